package com.flurry.sdk;

import android.util.Log;

/**
 * Stand-in for the core library that loads these modules: its log, through android.util.Log.
 */
public final class cy {
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void d(String tag, String message) {
        Log.i(tag, message);
    }

    public static void a(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
