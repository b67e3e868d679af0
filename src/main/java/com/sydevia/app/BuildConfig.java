package com.sydevia.app;

public final class BuildConfig {
}
