package com.flurry.sdk.marketing;

import android.content.Context;

/**
 * The core marketing module: set up as it is created.
 */
final class MarketingCoreModule extends BaseMarketingCore {
    MarketingCoreModule(Context context) {
        init(context);
    }
}
