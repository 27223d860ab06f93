package com.flurry.sdk;

/**
 * Stand-in for the core library that loads these modules: a module's init failed.
 */
public class da extends Exception {
}
