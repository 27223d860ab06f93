package com.flurry.sdk;

/**
 * Stand-in for the core library that loads these modules: the streaming API key.
 */
public final class bi {
    private static final bi instance = new bi();

    public volatile String a;

    public static bi a() {
        return instance;
    }
}
