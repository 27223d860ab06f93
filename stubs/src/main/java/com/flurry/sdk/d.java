package com.flurry.sdk;

/**
 * Stand-in for the core library that loads these modules: its report settings. There is no
 * report server here, so a flush only counts.
 */
public final class d {
    public static volatile String legacyReportUrl;
    public static volatile String protocolReportUrl;
    public static volatile String frameReportUrl;
    public static volatile boolean inAppTestMode;
    public static volatile int flushCount;
    private static volatile int reportType;

    public static void a(String url) {
        legacyReportUrl = url;
    }

    public static void b(String url) {
        protocolReportUrl = url;
    }

    public static void c(String url) {
        frameReportUrl = url;
    }

    public static void a(boolean testMode) {
        inAppTestMode = testMode;
    }

    public static void a(int type) {
        reportType = type;
    }

    public static int a() {
        return reportType;
    }

    public static synchronized void d() {
        flushCount++;
    }
}
