package com.flurry.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the core library that loads these modules: the API key as a direct buffer, for
 * native code.
 */
public final class u {
    public final Buffer a;

    u(String apiKey) {
        byte[] bytes = apiKey.getBytes(StandardCharsets.UTF_8);
        a = ByteBuffer.allocateDirect(bytes.length).put(bytes).flip();
    }
}
