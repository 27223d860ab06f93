package com.flurry.android.marketing;

/**
 * The options that an app passes to the Flurry Marketing module.
 */
public class FlurryMarketingOptions {
}
