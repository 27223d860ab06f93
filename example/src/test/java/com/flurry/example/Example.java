/*
 * Runs the modules and wrappers end to end under Robolectric and prints what each step leaves
 * behind. It resets the core with n.setUp and starts a session, so an id is assigned before the
 * marketing and native crash modules initialize. Most wrapper calls are followed by a print of the
 * d or bi field that holds the value. A purchase is then pushed through RevenueAnalyticsWrapper
 * against a product added to bt. The core is destroyed next, and the modules last.
 */
package com.flurry.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.nativecrash.FlurryNativeCrashModule;
import com.flurry.android.wrapper.analytics.AnalyticsWrapper;
import com.flurry.android.wrapper.analytics.CoreWrapper;
import com.flurry.android.wrapper.analytics.ReportTypeWrapper;
import com.flurry.android.wrapper.analytics.RevenueAnalyticsWrapper;
import com.flurry.sdk.bi;
import com.flurry.sdk.bt;
import com.flurry.sdk.d;
import com.flurry.sdk.n;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part under Robolectric, the Android host here, and prints what each
 * job gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // cy logs through android.util.Log, so pointing Robolectric's log stream at stdout puts
        // module log lines in the output next to the printed results.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // setUp keeps the application context for b.a() and clears the core instance, so the next
        // n.a() builds a core whose bb has no session yet.
        n.setUp(app, "EXAMPLE_API_KEY");
        // Starting the session first means the modules see an assigned id rather than the
        // Long.MIN_VALUE no-session value when they initialize.
        n.a().k.startSession();
        String sessionId = n.a().k.a();

        FlurryMarketingModule marketing = new FlurryMarketingModule(new FlurryMarketingOptions());
        FlurryNativeCrashModule nativeCrash = new FlurryNativeCrashModule();
        marketing.init(app);
        nativeCrash.init(app);
        // Same directory that the native crash module creates; the print puts its session_id
        // contents beside sessionId so the two can be compared.
        File crashDir = app.getFileStreamPath(".yflurrynativecrash");
        System.out.println("native crash: session " + sessionId + " delivered as "
                + Files.readString(new File(crashDir, "session_id").toPath()));

        AnalyticsWrapper.setLegacyReportUrl("https://legacy.example/report");
        AnalyticsWrapper.setStreamingWithProtocolReportUrl("https://protocol.example/report");
        AnalyticsWrapper.setStreamingWithFrameReportUrl("https://frame.example/report");
        System.out.println("report urls: " + d.legacyReportUrl + " " + d.protocolReportUrl + " "
                + d.frameReportUrl);
        AnalyticsWrapper.setInAppTestMode(true);
        System.out.println("in-app test mode: " + d.inAppTestMode);
        ReportTypeWrapper.setReportType(1);
        System.out.println("report type: " + ReportTypeWrapper.getReportType());
        AnalyticsWrapper.setStreamingApiKey("EXAMPLE_STREAMING_KEY");
        System.out.println("streaming api key: " + bi.a().a);
        // d counts flushes in flushCount under a lock and sends nothing, so the print below shows
        // only a count.
        AnalyticsWrapper.forceToFlush();
        System.out.println("flushes asked: " + d.flushCount);
        AnalyticsWrapper.registerOathGUIDFetchListener(
                guid -> System.out.println("guid: " + guid));

        // The store's part: it offers the product that the purchase names.
        bt.addProduct("coins", new bt.c("inapp", 2_490_000L, "EUR", "Coins"));
        // RESPONSE_CODE 0 and a productId of coins, which matches the product added above. bt's
        // look-up answers 0 with those details (2_490_000 micros, that is 2.49 EUR) for a known
        // id, and ITEM_UNAVAILABLE, 4, with null details for an unknown one.
        Intent purchase = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\",\"orderId\":\"GPA.1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
        RevenueAnalyticsWrapper.getSkuDetails("Example", Activity.RESULT_OK, purchase,
                Collections.singletonMap("source", "example"),
                new RevenueAnalyticsWrapper.SkuDetailsCallback() {
                    @Override public void updateFlurryParamsText(String paramsText) {
                        System.out.println("purchase params: " + paramsText);
                    }

                    @Override public void updateDataSignatureText(String dataSignatureText) {
                        System.out.println("purchase signature: " + dataSignatureText);
                    }

                    @Override public void updatePurchaseDataText(String purchaseDataText) {
                        System.out.println("purchase data: " + purchaseDataText);
                    }
                });

        System.out.println("supported: " + CoreWrapper.isSupported());
        // Keeping the old reference lets the print show that core's session id after
        // destroyInstance. Because n.a() creates an instance only when none is held, the
        // comparison also shows whether a fresh core was built.
        n core = n.a();
        CoreWrapper.destroyInstance();
        System.out.println("after destroyInstance: session " + core.k.a() + ", new core "
                + (core != n.a()));

        nativeCrash.destroy();
        marketing.destroy();
        System.out.println("modules destroyed");
    }
}
