/*
 * Static pass-throughs that hand the int report type to d.a(int) and return d.a().
 */
package com.flurry.android.wrapper.analytics;

import com.flurry.sdk.d;

@SuppressWarnings("SameParameterValue")
public class ReportTypeWrapper {

  public static void setReportType(int reportType) {
    d.a(reportType);
  }

  public static int getReportType() {
    return d.a();
  }
}
