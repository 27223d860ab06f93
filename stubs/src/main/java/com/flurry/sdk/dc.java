package com.flurry.sdk;

import android.content.Context;

/**
 * Stand-in for the core library that loads these modules: the lifecycle that the core calls.
 */
public interface dc {
    void init(Context context) throws da;

    void destroy();
}
