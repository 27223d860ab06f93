package com.flurry.android;

/**
 * Stand-in for the core library that loads these modules: a module that the core loads.
 */
public interface FlurryModule {
    /**
     * The core's private log hook; modules that don't override it log nothing.
     */
    default void postPrivateLogToFlurry(String message) {
    }
}
