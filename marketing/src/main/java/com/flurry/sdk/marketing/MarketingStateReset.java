package com.flurry.sdk.marketing;

/**
 * Drops the marketing state: the options in force and the push registration.
 */
final class MarketingStateReset {
    static void reset() {
        MarketingOptionsConfigurator.options = null;
        PushRegistration.current = null;
    }
}
