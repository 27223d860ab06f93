/*
 * Connects a native crash library to the SDK's session. init makes a private dump directory, loads
 * the native library, and passes that path and a buffer from n.a().f.b.a to setupBreakpad. It then
 * hands the session id to native code. If no id is assigned yet, the id is handed over later by
 * sessionListener when the session starts. Failures while loading are caught inside init.
 */
package com.flurry.android.nativecrash.internal;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryModule;
import com.flurry.sdk.b;
import com.flurry.sdk.cy;
import com.flurry.sdk.da;
import com.flurry.sdk.dc;
import com.flurry.sdk.n;

import java.io.File;
import java.nio.Buffer;

public class FlurryNativeCrashModuleStreamingImpl implements FlurryModule, dc {
    private static final String TAG = FlurryNativeCrashModuleStreamingImpl.class.getSimpleName();
    private File crashDir;
    /**
     * Runs when a session starts. It passes the now-ready id to native code, then passes itself to
     * k.b, pairing with the k.a registration in init.
     */
    private FlurryAgentListener sessionListener = new FlurryAgentListener() {
        public final void onSessionStarted() {
            cy.a(Log.DEBUG, TAG, "Session Id is ready, set SessionId");
            setSessionId(n.a().k.d());
            n.a().k.b(sessionListener);
        }
    };

    public void init(Context context) throws da {
        crashDir = b.a().getFileStreamPath(".yflurrynativecrash");
        if(!crashDir.exists()) {
            crashDir.mkdirs();
        }

        // Catching Throwable covers UnsatisfiedLinkError from loadLibrary, which is an Error, so
        // init still returns normally.
        try {
            System.loadLibrary("flurry-native-crash-lib");
            // Must follow loadLibrary. Native methods called before the library loads throw
            // UnsatisfiedLinkError.
            boolean loadSuccess = setupBreakpad(crashDir.getAbsolutePath(), n.a().f.b.a, true);
            String sessionId = n.a().k.d();
            // Long.MIN_VALUE marks a session id that has not been assigned yet
            if(!sessionId.equals(String.valueOf(Long.MIN_VALUE))) {
                cy.a(Log.DEBUG, TAG, "Set SessionId");
                setSessionId(sessionId);
            } else {
                cy.a(Log.DEBUG, TAG, "Session Id is not ready yet");
                // Deferred path: sessionListener sets the id once a session starts.
                n.a().k.a(sessionListener);
            }

            // The session id step above runs whether or not the setup succeeded.
            if(loadSuccess) {
                cy.d(TAG, "Flurry Native Crash Module successfully loaded.");
            } else {
                cy.b(TAG, "There was an issue loading Flurry's native crash library.");
            }
        } catch (Throwable throwable) {
            cy.a(TAG, "There was an issue loading Flurry's native crash library. ", throwable);
        }

    }

    /**
     * Empty, so nothing set up by init is undone here.
     */
    public void destroy() {
    }

    private native boolean setupBreakpad(String dumpPath, Buffer apiKey, boolean enabled);

    private native void setSessionId(String sessionId);

    /**
     * Forwards the message at Log.VERBOSE level with this class's tag.
     */
    public void postPrivateLogToFlurry(String message) {
        cy.a(Log.VERBOSE, TAG, message);
    }
}
