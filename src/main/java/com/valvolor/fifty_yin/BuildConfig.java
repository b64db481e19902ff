package com.valvolor.fifty_yin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
