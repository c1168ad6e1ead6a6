package com.alvonor.kupontakip;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
