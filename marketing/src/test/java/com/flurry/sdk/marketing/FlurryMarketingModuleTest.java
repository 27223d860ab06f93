/*
 * Tests the marketing module's init and destroy against the shared push state. Each test resets
 * the core with n.setUp and builds a new module. tearDown waits for background work and then
 * destroys the module, which the tests expect to null PushRegistration.current, so no registration
 * carries into the next test.
 */
package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.sdk.n;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FlurryMarketingModuleTest {
    private Application app;
    private FlurryMarketingModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        n.setUp(app, "API_KEY");
        module = new FlurryMarketingModule(new FlurryMarketingOptions());
    }

    @After
    public void tearDown() throws Exception {
        // Waiting first lets any task that init queued finish before destroy drops the state.
        awaitBackgroundTask();
        module.destroy();
    }

    /**
     * Robolectric's package manager lists no Play services unless the package is installed, so
     * this decides whether PushRegistration.isFcmAvailable returns true.
     */
    private void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    /**
     * commit writes synchronously, so the token is stored before init reads it.
     */
    private void storeToken(String token) {
        app.getSharedPreferences(TokenStore.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(TokenStore.TOKEN_KEY, token).commit();
    }

    private String storedToken() {
        return app.getSharedPreferences(TokenStore.PREFERENCES, Context.MODE_PRIVATE)
                .getString(TokenStore.TOKEN_KEY, null);
    }

    /** AsyncTask.execute runs one task at a time, so this one ends after init's. */
    private static void awaitBackgroundTask() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.execute(done::countDown);
        // The ten-second bound makes a stuck queue fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void initWithPlayServicesPassesTheStoredTokenOn() throws Exception {
        installPlayServices();
        storeToken("token-1");
        module.init(app);
        awaitBackgroundTask();
        assertTrue(PushRegistration.current.fcmEnabled);
        assertEquals("token-1", PushRegistration.current.token);
        assertEquals("token-1", storedToken());
    }

    @Test
    public void initWithoutPlayServicesClearsTheStoredToken() throws Exception {
        storeToken("token-1");
        module.init(app);
        awaitBackgroundTask();
        // No package was installed, so the test expects FCM to be off and the stored token to be
        // removed from preferences too.
        assertFalse(PushRegistration.current.fcmEnabled);
        assertNull(PushRegistration.current.token);
        assertNull(storedToken());
    }

    @Test
    public void initTurnsAdmOffAndTakesTheDeviceId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        module.init(app);
        // These are asserted without awaiting the background task, so the ADM flag and the device
        // id are expected to be set during init itself.
        assertFalse(PushRegistration.current.admEnabled);
        assertEquals("device-1", PushRegistration.current.deviceId);
    }

    @Test
    public void secondInitIsIgnoredAndDestroyAllowsTheWholeSetupAgain() throws Exception {
        module.init(app);
        installPlayServices();
        module.init(app);
        // Play services were installed only after the first init, and the flag staying false shows
        // that the second init changed nothing.
        assertFalse(PushRegistration.current.fcmEnabled);
        module.destroy();
        assertNull(PushRegistration.current);
        module.init(app);
        assertTrue(PushRegistration.current.fcmEnabled);
    }

    @Test
    public void nullOptionsAreRefusedAndANullContextIsLoggedAndSetsNothing() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new FlurryMarketingModule(null));
        module.init(null);
        assertNull(PushRegistration.current);
        assertTrue(ShadowLog.getLogsForTag(BaseMarketingCore.class.getCanonicalName()).stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.equals("context can not be null")));
        // A later init with a real context must still set up, so the null-context call did not
        // count as a first init.
        module.init(app);
        assertNotNull(PushRegistration.current);
    }
}
