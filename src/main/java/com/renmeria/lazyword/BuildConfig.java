package com.renmeria.lazyword;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
