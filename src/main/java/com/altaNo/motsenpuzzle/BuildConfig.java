package com.altaNo.motsenpuzzle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
