package com.renrenex.external;

public final class BuildConfig {
}
