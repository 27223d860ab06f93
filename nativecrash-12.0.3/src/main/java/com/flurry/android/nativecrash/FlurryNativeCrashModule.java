/*
 * Public module type; all behavior is inherited from FlurryNativeCrashModuleStreamingImpl, adding
 * only a version string.
 */
package com.flurry.android.nativecrash;

import com.flurry.android.FlurryModule;
import com.flurry.android.nativecrash.internal.FlurryNativeCrashModuleStreamingImpl;

public class FlurryNativeCrashModule extends FlurryNativeCrashModuleStreamingImpl implements FlurryModule {
    /**
     * Static but not final, so code can reassign it.
     */
    public static String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:nativeCrash:12.0.3";
}
