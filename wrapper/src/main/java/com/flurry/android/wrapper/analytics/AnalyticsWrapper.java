/*
 * Exposes static entry points that pass report URLs, a test-mode flag, a streaming API key and a
 * flush request straight through to SDK internals, and adapts a caller's GUID listener to the Oath
 * agent's callback.
 */
package com.flurry.android.wrapper.analytics;

import android.util.Log;

import com.flurry.android.oath.OathAgent;
import com.flurry.sdk.bi;
import com.flurry.sdk.cy;
import com.flurry.sdk.d;

@SuppressWarnings("WeakerAccess")
public final class AnalyticsWrapper {

  public interface GUIDFetchListener {
    void onGUIDFetched(String guid);
  }

  public static void registerOathGUIDFetchListener(final GUIDFetchListener listener) {
    // The method reference is bound immediately, so a null listener throws NullPointerException
    // here rather than when a GUID arrives.
    OathAgent.registerGUIDFetchListener(listener::onGUIDFetched);
  }

  public static void setLegacyReportUrl(String url) {
    d.a(url);
  }

  public static void setStreamingWithProtocolReportUrl(String url) {
    d.b(url);
  }

  public static void setStreamingWithFrameReportUrl(String url) {
    d.c(url);
  }

  public static void setInAppTestMode(boolean inAppTestMode) {
    d.a(inAppTestMode);
  }

  public static void setStreamingApiKey(String apiKey) {
    cy.a(Log.DEBUG, "APIKeyProvider", "Setting streaming apikey");
    // The key is written to field a of the object bi.a() returns, and the log line before it
    // leaves the key out.
    bi.a().a = apiKey;
  }

  public static void forceToFlush() {
    d.d();
  }
}
