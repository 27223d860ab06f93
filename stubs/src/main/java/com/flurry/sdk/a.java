package com.flurry.sdk;

/**
 * Stand-in for the core library that loads these modules: ends its session and instance.
 */
public final class a {
    public static void a() {
        n.a().k.endSession();
    }

    public static void h() {
        n.drop();
    }
}
