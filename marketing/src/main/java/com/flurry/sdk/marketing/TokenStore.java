/*
 * Reads and removes the FCM token in a private SharedPreferences file. getStoredToken opens it
 * through b.a(), the context that n.setUp keeps, and returns null when no token is stored.
 * clearToken uses the context it is given and writes asynchronously with apply.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.SharedPreferences;

import com.flurry.sdk.b;

/**
 * The FCM token, kept in the app's SharedPreferences.
 */
final class TokenStore {
    static final String PREFERENCES = "com.flurry.sdk.marketing";
    static final String TOKEN_KEY = "fcm_token";

    static String getStoredToken() {
        return preferences(b.a()).getString(TOKEN_KEY, null);
    }

    static void clearToken(Context context) {
        preferences(context).edit().remove(TOKEN_KEY).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
