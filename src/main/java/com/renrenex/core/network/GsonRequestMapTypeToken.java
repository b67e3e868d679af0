/*
 * Named Gson TypeToken capturing the Map<String, String> type at runtime.
 */
package com.renrenex.core.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class GsonRequestMapTypeToken extends TypeToken<Map<String, String>> {
}
