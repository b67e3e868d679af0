package com.renrenex.core;

public final class BuildConfig {
}
