package com.meldaren.shortcutsfornoteedge;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
