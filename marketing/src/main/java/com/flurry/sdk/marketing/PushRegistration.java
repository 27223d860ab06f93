/*
 * Holds one shared push registration in the static field current, which prepare creates lazily and
 * MarketingStateReset sets to null. Each static setter writes straight to current, so prepare must
 * run before any of them.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's push registration.
 */
final class PushRegistration {
    /**
     * FCM needs Google Play services.
     */
    private static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";

    static volatile PushRegistration current;

    volatile boolean fcmEnabled;
    volatile String token;
    volatile boolean admEnabled;
    volatile String deviceId;

    static synchronized void prepare() {
        if (current == null) {
            current = new PushRegistration();
        }
    }

    static void setFcmEnabled(boolean enabled) {
        current.fcmEnabled = enabled;
    }

    static void setToken(String fcmToken) {
        current.token = fcmToken;
    }

    static void setAdmEnabled(boolean enabled) {
        current.admEnabled = enabled;
    }

    static void setDeviceId(String id) {
        current.deviceId = id;
    }

    static boolean isFcmEnabled() {
        // Reading current into a local once means a reset to null between the check and the field
        // read cannot cause a NullPointerException; no registration gives false.
        PushRegistration registration = current;
        return registration != null && registration.fcmEnabled;
    }

    /**
     * Looks up the Google Play services package: finding it gives true, and NameNotFoundException
     * gives false.
     */
    static boolean isFcmAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
