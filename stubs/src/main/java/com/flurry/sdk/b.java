package com.flurry.sdk;

import android.content.Context;

/**
 * Stand-in for the core library that loads these modules: the application Context.
 */
public final class b {
    private static Context context;

    public static Context a() {
        return context;
    }

    static void a(Context applicationContext) {
        context = applicationContext;
    }
}
