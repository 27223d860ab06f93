/*
 * Holds the marketing options in one volatile static field, which MarketingStateReset sets back to
 * null.
 */
package com.flurry.sdk.marketing;

import com.flurry.android.marketing.FlurryMarketingOptions;

/**
 * Keeps the marketing options in force.
 */
final class MarketingOptionsConfigurator {
    static volatile FlurryMarketingOptions options;

    static void configure(FlurryMarketingOptions marketingOptions) {
        options = marketingOptions;
    }
}
