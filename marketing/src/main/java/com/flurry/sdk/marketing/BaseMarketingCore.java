package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.sdk.cy;
import com.flurry.sdk.dc;
import com.flurry.sdk.dw;

/**
 * Core of the Flurry Marketing module: sets up push messaging.
 */
public abstract class BaseMarketingCore implements dc {
    /**
     * Log tag.
     */
    private static final String TAG = BaseMarketingCore.class.getCanonicalName();
    /**
     * Amazon Device Messaging Enable Flag.
     */
    private static boolean admEnabled = false;
    /**
     * Static, so it is shared by every instance. Once any instance has initialized, init on the
     * others is skipped until destroy clears it.
     */
    private static boolean initialized = false;
    /**
     * Set by initFCM on each full init and read within this package.
     */
    static boolean fcmEnabled;

    @Override synchronized public void init(Context applicationContext) {
        if (applicationContext == null) {
            cy.b(TAG, "context can not be null");
            return;
        }

        // Repeat calls return without repeating module registration, FCM setup or ADM setup.
        if (initialized) {
            cy.a(Log.WARN, TAG, "Ignore redundant Flurry initialization");
            return;
        }

        // register flurry module version
        dw.a("marketingCore", "12.0.2");

        initFCM(applicationContext);
        initADM(applicationContext);

        // Set only after both setups finish. A null context returns before this line, so a later
        // call with a valid context still runs the full setup.
        initialized = true;
    }

    /**
     * Set up Firebase Cloud Messaging for push messaging.
     *
     * @param applicationContext application's Context.
     */
    private void initFCM(final Context applicationContext) {
        cy.a(Log.INFO, TAG, "Init FCM");

        // prepare push registration
        PushRegistration.prepare();
        // check whether fcm is available
        fcmEnabled = PushRegistration.isFcmAvailable(applicationContext);
        // set up fcm availability for push registration
        PushRegistration.prepare();
        PushRegistration.setFcmEnabled(fcmEnabled);
        // A stored token is passed on only when FCM is available; otherwise the background task
        // clears it.
        if (fcmEnabled) { // Firebase available, see if token stored, and pass it on for push registration
            String token = TokenStore.getStoredToken();
            if (token != null) {
                PushRegistration.prepare();
                PushRegistration.setToken(token);
            }
        }

        // background work with the application context
        AsyncTask.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // This runs later on a background thread, so it reads the current FCM
                        // flag, not the local value.
                        if (!PushRegistration.isFcmEnabled()) {
                            TokenStore.clearToken(applicationContext);
                        }
                    }
                }
        );
    }

    /**
     * Set up Amazon Device Messaging for push messaging.
     *
     * @param applicationContext application's Context.
     */
    private void initADM(Context applicationContext) {
        cy.a(Log.INFO, TAG, "Init ADM");
        PushRegistration.prepare();
        PushRegistration.setAdmEnabled(admEnabled);
        PushRegistration.prepare();
        PushRegistration.setDeviceId(DeviceIdentity.getId(applicationContext));
    }

    @Override synchronized public void destroy() {
        // Clears the shared flag so the next init runs the full setup again.
        initialized = false;
    }
}
