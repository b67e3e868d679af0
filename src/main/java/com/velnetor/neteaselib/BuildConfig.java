package com.velnetor.neteaselib;

public final class BuildConfig {
}
