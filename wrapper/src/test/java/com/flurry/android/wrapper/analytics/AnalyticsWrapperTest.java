/*
 * Robolectric tests that call the static wrapper methods and then read the resulting values
 * straight from the classes they write to. Settings and a flush go through AnalyticsWrapper. A
 * report type is set and read back. destroyInstance is checked against a started session. The GUID
 * listener is registered once with a lambda and once with null.
 */
package com.flurry.android.wrapper.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.flurry.sdk.bi;
import com.flurry.sdk.d;
import com.flurry.sdk.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWrapperTest {

  @Test
  public void settingsReachTheCore() {
    AnalyticsWrapper.setLegacyReportUrl("https://legacy.test/report");
    AnalyticsWrapper.setStreamingWithProtocolReportUrl("https://protocol.test/report");
    AnalyticsWrapper.setStreamingWithFrameReportUrl("https://frame.test/report");
    AnalyticsWrapper.setInAppTestMode(true);
    AnalyticsWrapper.setStreamingApiKey("STREAMING_KEY");
    // The count is read just before flushing because the field is static and earlier tests may
    // already have flushed, so the test checks only for an increase of exactly one.
    int flushes = d.flushCount;
    AnalyticsWrapper.forceToFlush();

    assertEquals("https://legacy.test/report", d.legacyReportUrl);
    assertEquals("https://protocol.test/report", d.protocolReportUrl);
    assertEquals("https://frame.test/report", d.frameReportUrl);
    assertTrue(d.inAppTestMode);
    assertEquals("STREAMING_KEY", bi.a().a);
    assertEquals(flushes + 1, d.flushCount);
  }

  @Test
  public void reportTypeComesBack() {
    ReportTypeWrapper.setReportType(2);
    assertEquals(2, ReportTypeWrapper.getReportType());
  }

  @Test
  public void coreIsSupportedAndDestroyInstanceEndsTheSession() {
    assertTrue(CoreWrapper.isSupported());
    n.setUp(RuntimeEnvironment.getApplication(), "API_KEY");
    n core = n.a();
    // A session is started first so that destroyInstance has one to end. Afterwards the same
    // captured object reports Long.MIN_VALUE as text, and n.a() must return a different instance.
    core.k.startSession();

    CoreWrapper.destroyInstance();

    assertEquals(String.valueOf(Long.MIN_VALUE), core.k.a());
    assertNotSame(core, n.a());
  }

  @Test
  public void guidListenerReceivesTheGuidAndANullOneIsRefused() {
    String[] guid = new String[1];
    // A one-element array lets the lambda store its result. The assertion that follows requires
    // the callback to have run before registration returns.
    AnalyticsWrapper.registerOathGUIDFetchListener(fetched -> guid[0] = fetched);
    assertNotNull(guid[0]);
    assertThrows(NullPointerException.class,
        () -> AnalyticsWrapper.registerOathGUIDFetchListener(null));
  }
}
