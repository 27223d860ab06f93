package com.flurry.android.wrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String LIBRARY_PACKAGE_NAME = "com.flurry.android.wrapper";
  /**
   * @deprecated For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public final static String APPLICATION_ID = "com.flurry.android.wrapper";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "";
  public final static int VERSION_CODE = 12030000;
  public final static String VERSION_NAME = "12.3.0-SNAPSHOT";
}
