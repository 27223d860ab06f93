/*
 * Joins the streaming native-crash implementation it extends with the FlurryModule interface,
 * adding only a public version-string field.
 */
package com.flurry.android.nativecrash;

import com.flurry.android.FlurryModule;
import com.flurry.android.nativecrash.internal.FlurryNativeCrashModuleStreamingImpl;

/**
 * Flurry module for native crash reporting.
 */
public class FlurryNativeCrashModule extends FlurryNativeCrashModuleStreamingImpl implements FlurryModule {
    /**
     * The annotation silences unused-member warnings, since no code in this class reads the field.
     */
    @SuppressWarnings("unused")
    public static String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:nativeCrash:12.5.0";
}
