package com.jalmevik.bots;

/**
 * Simple class with one constant to indicate whether this is a debug build or a release (distributable) build.
 *
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
}
