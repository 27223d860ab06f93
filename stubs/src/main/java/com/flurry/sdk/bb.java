package com.flurry.sdk;

import com.flurry.android.FlurryAgentListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the core library that loads these modules: its sessions.
 */
public final class bb {
    private static final String NO_SESSION = String.valueOf(Long.MIN_VALUE);
    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    /**
     * Session listeners; a listener may remove itself while it is called.
     */
    public final List<FlurryAgentListener> f = new CopyOnWriteArrayList<>();
    private volatile String sessionId = NO_SESSION;

    public String a() {
        return sessionId;
    }

    public String d() {
        return sessionId;
    }

    public void a(FlurryAgentListener listener) {
        f.add(listener);
    }

    public void b(FlurryAgentListener listener) {
        f.remove(listener);
    }

    /**
     * The host's part: starts a session with a new id and tells each listener.
     */
    public void startSession() {
        sessionId = String.valueOf(lastId.incrementAndGet());
        for (FlurryAgentListener listener : f) {
            listener.onSessionStarted();
        }
    }

    void endSession() {
        sessionId = NO_SESSION;
    }
}
