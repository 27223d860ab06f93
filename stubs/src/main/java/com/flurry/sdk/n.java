package com.flurry.sdk;

import android.content.Context;

/**
 * Stand-in for the core library that loads these modules: the core singleton.
 */
public final class n {
    private static String apiKey;
    private static n instance;

    public final ApiKeys f = new ApiKeys(new u(apiKey));
    public final bb k = new bb();

    /**
     * The API key for native code, which the parts read under two names.
     */
    public static final class ApiKeys {
        public final u a;
        public final u b;

        ApiKeys(u key) {
            a = key;
            b = key;
        }
    }

    /**
     * The host's part: keeps the application context and the API key for the core instances.
     */
    public static synchronized void setUp(Context context, String key) {
        b.a(context.getApplicationContext());
        apiKey = key;
        instance = null;
    }

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    static synchronized void drop() {
        instance = null;
    }
}
