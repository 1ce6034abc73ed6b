package com.quarovo.run_tx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
