package com.melritra.humanbody.atlas;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
