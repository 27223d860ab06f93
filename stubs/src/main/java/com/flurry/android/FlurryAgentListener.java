package com.flurry.android;

/**
 * Stand-in for the core library that loads these modules: its session callback.
 */
public interface FlurryAgentListener {
    void onSessionStarted();
}
