/*
 * Public entry point for the native crash module; all behavior comes from the inherited streaming
 * implementation, and this class adds only a version string.
 */
package com.flurry.android.nativecrash;

import com.flurry.android.FlurryModule;
import com.flurry.android.nativecrash.internal.FlurryNativeCrashModuleStreamingImpl;

public class FlurryNativeCrashModule extends FlurryNativeCrashModuleStreamingImpl implements FlurryModule {
	
	/**
	 * SDK-Version-String 
	 */
	static public String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:nativeCrash:13.0.0";

}
