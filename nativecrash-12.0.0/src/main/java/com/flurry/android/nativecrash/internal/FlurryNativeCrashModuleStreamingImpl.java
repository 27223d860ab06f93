/*
 * Loads a native crash library, sets it up with a crash directory in app file storage and a buffer
 * taken from the SDK, then hands it the current session id. If that id is still the Long.MIN_VALUE
 * placeholder, sessionListener is registered and pushes the id once a session starts. Errors from
 * library loading and setup are caught in init, not rethrown.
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

    private static final String LOG_TAG = FlurryNativeCrashModuleStreamingImpl.class.getSimpleName();

    private File crashDir;

    /*
        Session Listener: for delivering session ID to Breakpad Module
     */
    private FlurryAgentListener sessionListener = new FlurryAgentListener() {
        // Only registered by init when no id was assigned yet; it pushes the fresh id to native
        // code, then passes itself to the same holder it was registered with.
        @Override
        public final void onSessionStarted() {
            cy.a(LOG_TAG, "Session Id is ready, set SessionId");
            setSessionId(n.a().k.d());
            n.a().k.b(sessionListener);
        }
    };

    @Override
    public void init(Context context) throws da {
        //Create cache dir
        crashDir = b.a().getFileStreamPath(".yflurrynativecrash");
        // Created before native setup so the path given to setupBreakpad already exists.
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        try {
            // Must precede every native call; a missing library throws UnsatisfiedLinkError,
            // caught below, so no session id is set.
            System.loadLibrary("flurry-native-crash-lib");
            boolean libres = setupBreakpad(crashDir.getAbsolutePath(), n.a().f.b.a, true);
            // Deliver session ID to Breakpad module
            String sid = n.a().k.d();
            if (!sid.equals(String.valueOf(Long.MIN_VALUE))) { // Long.MIN_VALUE marks a session id that is not assigned yet
                cy.a(LOG_TAG, "Set SessionId");
                setSessionId(sid);
            } else {
                cy.a(LOG_TAG, "Session Id is not ready yet");
                // Deferred path: setSessionId is later called from sessionListener instead.
                n.a().k.a(sessionListener);
            }

            // libres reflects only setupBreakpad; session-id delivery above happens either way.
            if (libres) {
                cy.d(LOG_TAG, "Flurry Native Crash Module successfully loaded.");
            } else {
                cy.b(LOG_TAG, "There was an issue loading Flurry's native crash library.");
            }
        } catch (Throwable t) {
            //catch errors from the native loader
            cy.a(LOG_TAG, "There was an issue loading Flurry's native crash library. ", t);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void postPrivateLogToFlurry(String str) {
        cy.a(Log.VERBOSE, LOG_TAG, str);
    }

    // Native method
    private native boolean setupBreakpad(String dir, Buffer apiKey, boolean isAvail);
    private native void setSessionId(String sessionId);
}
