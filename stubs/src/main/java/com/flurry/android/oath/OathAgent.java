package com.flurry.android.oath;

import java.util.UUID;

/**
 * Stand-in for the core library that loads these modules: the identity service, which makes one
 * random GUID for the process and hands it to each listener.
 */
public final class OathAgent {
    private static final String GUID = UUID.randomUUID().toString();

    public interface GUIDFetchListener {
        void onGUIDFetched(String guid);
    }

    public static void registerGUIDFetchListener(GUIDFetchListener listener) {
        listener.onGUIDFetched(GUID);
    }
}
