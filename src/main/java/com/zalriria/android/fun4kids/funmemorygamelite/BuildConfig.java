package com.zalriria.android.fun4kids.funmemorygamelite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
