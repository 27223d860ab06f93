/*
 * Public marketing module that an application builds with its marketing options and hands to the
 * SDK as a FlurryModule. Setup and teardown come from BaseMarketingModule, which receives the
 * options through this constructor.
 */
package com.flurry.android.marketing;

import com.flurry.android.FlurryModule;
import com.flurry.sdk.marketing.BaseMarketingModule;

/**
 * Flurry Marketing module.
 */
public final class FlurryMarketingModule extends BaseMarketingModule implements FlurryModule {

    //==========================================
    // Constants
    //==========================================

    /**
     * Flurry Marketing SDK version.
     * <p>!SDK-VERSION-STRING!:com.flurry.android:marketing:12.0.2
     */
    public static String VERSION_STRING = "!SDK-VERSION-STRING!:com.flurry.android:marketing:12.0.2";

    //==========================================
    // Constructors
    //==========================================

    @SuppressWarnings(value = "UnusedDeclaration") // Added to block default constructor
    private FlurryMarketingModule() {
    }

    public FlurryMarketingModule(FlurryMarketingOptions marketingOptions) {
        super(marketingOptions);
        // Java requires the super call first, so a null is stored in the base field before this
        // check throws; the half-built object is never returned to the caller.
        if (null == marketingOptions) {
            throw new IllegalArgumentException("Must pass in valid FlurryMarketingOptions to initialize Flurry Marketing.");
        }
    }
}
