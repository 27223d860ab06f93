/*
 * Installs native crash handling: init makes sure a crash directory exists, loads the native
 * library and passes the directory path and a buffer to setupBreakpad. The session id then goes to
 * native code at once or, if not ready, from a session-start listener that unregisters itself.
 * Load failures are only logged.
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
	private File crashDir;

	// SessionId is not ready when NativeCrashModule initializes, need to register for callback
	private FlurryAgentListener sessionListener = new FlurryAgentListener() {
		// Runs once the id exists; removing itself afterwards keeps later session starts from
		// sending the id again.
		public final void onSessionStarted() {
			cy.a(Log.DEBUG, "FlurryNativeCrashModuleStreamingImpl", "Session Id is ready, set SessionId");

			setSessionId(n.a().k.a());

			// remove the listener after sending up sessionId
			if (sessionListener == null) {
				cy.a(Log.VERBOSE, "ReportingProvider", "Cannot remove a null listener");
				return;
			}
			n.a().k.f.remove(sessionListener);
		}
	};
	
	@Override
	public void init(Context context) throws da {
		crashDir = b.a().getFileStreamPath(".yflurrynativecrash");
		if (!crashDir.exists()) {
			crashDir.mkdirs();
		}
		
		try {
			// Catching Throwable also covers UnsatisfiedLinkError from a missing library, which is
			// an Error, not an Exception.
			System.loadLibrary("flurry-native-crash-lib");
			boolean success = setupBreakpad(crashDir.getAbsolutePath(), n.a().f.a.a, true);

			// set sessionId
			String sessionId = n.a().k.a();
			// The text form of Long.MIN_VALUE marks an id not yet assigned.
			if (!sessionId.equals(String.valueOf(Long.MIN_VALUE))) {
				cy.a(Log.DEBUG, "FlurryNativeCrashModuleStreamingImpl", "Set SessionId");

				setSessionId(sessionId);
			} else {
				cy.a(Log.DEBUG, "FlurryNativeCrashModuleStreamingImpl", "Session Id is not ready yet");
				n.a().k.a(sessionListener);
			}

			if (success) {
				cy.d("FlurryNativeCrashModuleStreamingImpl", "Flurry Native Crash Module successfully loaded.");
			} else {
				cy.b("FlurryNativeCrashModuleStreamingImpl", "There was an issue loading Flurry's native crash library.");
			}
		} catch (Throwable t) {
			cy.a("FlurryNativeCrashModuleStreamingImpl", "There was an issue loading Flurry's native crash library. ", t);
		}
	}

	@Override
	public void destroy() {

	}

    /**
     * Both resolve in the loaded library; calling them before loadLibrary succeeds throws
     * UnsatisfiedLinkError.
     */
    private native boolean setupBreakpad(String path, Buffer apiKey, boolean install);
    private native void setSessionId(String sessionId);

    /**
     * Only logs at VERBOSE under this class's tag; nothing is sent elsewhere.
     */
    public void postPrivateLogToFlurry(String message) {
    	cy.a(Log.VERBOSE, "FlurryNativeCrashModuleStreamingImpl", message);
    }
}
