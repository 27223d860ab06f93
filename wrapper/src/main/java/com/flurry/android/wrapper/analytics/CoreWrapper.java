/*
 * Static helpers: an Android API-level check and an instance teardown that calls a.a() then a.h().
 */
package com.flurry.android.wrapper.analytics;

import android.os.Build;

import com.flurry.sdk.a;

@SuppressWarnings("unused")
public final class CoreWrapper {

  /**
   * For example, SDK_INT 15 yields false, and 16 or higher yields true.
   */
  @SuppressWarnings("WeakerAccess")
  public static boolean isSupported() {
    // Flurry is supported on Android API level 16+
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
  }

  public static void destroyInstance() {
    a.a();
    a.h();
  }
}
