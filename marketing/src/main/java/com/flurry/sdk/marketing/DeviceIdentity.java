/*
 * Reads the device's ANDROID_ID from Settings.Secure through the context's content resolver.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id: ANDROID_ID.
 */
final class DeviceIdentity {
    static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
