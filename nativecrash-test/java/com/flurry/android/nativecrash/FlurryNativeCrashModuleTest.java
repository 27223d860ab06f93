/*
 * Checks the native crash module against a core that n.setUp builds fresh for each test. It reads
 * the delivered session id from the session_id file in the crash directory and the log lines from
 * ShadowLog.
 */
package com.flurry.android.nativecrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.flurry.sdk.bb;
import com.flurry.sdk.n;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each native crash part (12.0.0 to 13.0.0) runs this test against its own FlurryNativeCrashModule.
 */
@RunWith(RobolectricTestRunner.class)
public class FlurryNativeCrashModuleTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        n.setUp(app, "API_KEY");
    }

    private File crashDir() {
        return app.getFileStreamPath(".yflurrynativecrash");
    }

    private String deliveredSessionId() throws Exception {
        return new String(Files.readAllBytes(new File(crashDir(), "session_id").toPath()),
                StandardCharsets.UTF_8);
    }

    private static boolean logged(int priority, String message) {
        return ShadowLog.getLogs().stream()
                .anyMatch(log -> log.type == priority && log.msg.equals(message));
    }

    @Test
    public void initWithASessionRunningSetsUpAndDeliversItsId() throws Exception {
        n.a().k.startSession();
        new FlurryNativeCrashModule().init(app);

        assertTrue(crashDir().isDirectory());
        // cy.d logs at INFO, so this message shows that setup reported success.
        assertTrue(logged(Log.INFO, "Flurry Native Crash Module successfully loaded."));
        assertEquals(n.a().k.a(), deliveredSessionId());
    }

    @Test
    public void initWithNoSessionDeliversTheNextSessionsIdOnce() throws Exception {
        new FlurryNativeCrashModule().init(app);
        bb sessions = n.a().k;
        // With no session running, init is expected to register exactly one listener in bb's list.
        assertEquals(1, sessions.f.size());

        sessions.startSession();
        String first = sessions.a();
        // The second start gives a new id, but the listener already removed itself during the
        // first. The file must therefore still hold the first id, and the list must be empty.
        sessions.startSession();

        assertNotEquals(first, sessions.a());
        assertEquals(first, deliveredSessionId());
        assertTrue(sessions.f.isEmpty());
    }

    @Test
    public void privateLogIsVerbose() {
        new FlurryNativeCrashModule().postPrivateLogToFlurry("private line");
        // postPrivateLogToFlurry goes through cy.a with Log.VERBOSE, which Log.println writes at
        // that priority.
        assertTrue(logged(Log.VERBOSE, "private line"));
    }
}
