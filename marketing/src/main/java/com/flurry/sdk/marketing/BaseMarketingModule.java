/*
 * Keeps the marketing options given at construction. On init it registers the module version,
 * applies those options, and then creates a MarketingCoreModule from the context. On destroy it
 * resets marketing state and tears that core module down.
 */
package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.sdk.da;
import com.flurry.sdk.dc;
import com.flurry.sdk.dw;

/**
 * Base of the Flurry Marketing module.
 */
public class BaseMarketingModule implements dc {
    /**
     * Log tag.
     */
    private static final String TAG = BaseMarketingModule.class.getCanonicalName();
    /**
     * Key passed with the version string to dw.a in init.
     */
    private static final String MARKETING_MODULE_NAME = "marketing";

    /**
     * Null when built through the no-argument constructor; passed unchanged to
     * MarketingOptionsConfigurator in init.
     */
    private FlurryMarketingOptions flurryMarketingOptions;
    private FlurryMarketingModule flurryMarketingModule;
    private MarketingCoreModule flurryMarketingCoreModule;

    protected BaseMarketingModule() {
    }

    protected BaseMarketingModule(FlurryMarketingOptions marketingOptions) {
        this.flurryMarketingOptions = marketingOptions;
    }

    @Override public void init(Context context) throws da {
        // register flurry module version
        dw.a(MARKETING_MODULE_NAME, "12.0.2");

        // Initialize Marketing Options first.
        MarketingOptionsConfigurator.configure(this.flurryMarketingOptions);

        // Initialize the core marketing module.
        flurryMarketingCoreModule = new MarketingCoreModule(context);
    }

    @Override public void destroy() {
        MarketingStateReset.reset();
        // Requires a prior init, since only init assigns this field and the next line clears it,
        // so a second destroy finds it null.
        flurryMarketingCoreModule.destroy();
        flurryMarketingCoreModule = null;
    }
}
