package com.flurry.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the core library that loads these modules: the registered module versions.
 */
public final class dw {
    private static final Map<String, String> versions = new ConcurrentHashMap<>();

    public static void a(String name, String version) {
        versions.put(name, version);
    }
}
