package com.renrenex.core.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures the generic type Map<String, String> so that Gson can read a JSON object into a map of
 * strings.
 */
final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
