/*
 * Exposes the native crash module under a public type, adding only a version string to the
 * inherited streaming implementation.
 */
package com.flurry.android.nativecrash;

import com.flurry.android.FlurryModule;
import com.flurry.android.nativecrash.internal.FlurryNativeCrashModuleStreamingImpl;

/**
 * The NativeCrash module
 */
public class FlurryNativeCrashModule extends FlurryNativeCrashModuleStreamingImpl implements FlurryModule {

    public static String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:nativeCrash:12.3.0";

    /**
     * Empty constructor, so any setup comes from the superclass's no-argument constructor, which
     * Java calls implicitly.
     */
    public FlurryNativeCrashModule() {
    }

}
