package com.weldalor.simulatorlaseranimation;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
