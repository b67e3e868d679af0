/*
 * Turns a Volley request failure into values the app can act on: a display message, the raw HTTP
 * status, or an API error code read from the JSON error body. The public methods are independent
 * static helpers that read the same VolleyError and its networkResponse. None of them keeps state,
 * so they can be called in any order and as many times as needed.
 */
package com.renrenex.core.network.error;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renrenex.core.utils.Trace;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class NetErrorParser {

    /**
     * Starts from a fixed fallback message and returns it when there is no server response or when
     * a step throws; when a response is present, it returns whatever describeHttpError produces
     * instead.
     */
    public static String parseErrorMessage(VolleyError volleyError) {
        String errorMessage = "接口请求出错";
        try {
            // The cause is logged only when the error wraps one, so errors without a cause produce
            // no log line here.
            if (volleyError != null && volleyError.getCause() != null) {
                Trace.d("Volley Request Error Caused By: " + volleyError.getCause().getClass().getSimpleName() + ", message: " + volleyError.getMessage());
                volleyError.printStackTrace();
            }

            if(volleyError != null && volleyError.getCause() != null){
                boolean isIoError = volleyError.getCause() instanceof IOException;
            }

            if(volleyError != null){
                boolean isTimeout = volleyError instanceof TimeoutError;
            }

            if (volleyError != null && volleyError.networkResponse != null) {
                return describeHttpError(volleyError);
            }
        } catch (Exception ex) {
            // Exceptions from logging or describing are printed and swallowed, so the caller still
            // gets the fallback text.
            ex.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * A result of 0 means no HTTP response at all, as when the request fails before the server
     * replies; real HTTP statuses are three-digit numbers, so the two cases stay distinct.
     */
    public static int getHttpStatusCode(VolleyError volleyError) {
        if (volleyError != null && volleyError.networkResponse != null) {
            return volleyError.networkResponse.statusCode;
        }

        return 0;
    }

    /**
     * Decodes the body with the charset named in the response headers, parses it as a map from
     * string keys to DTOApiError, and returns one entry's error code. A returned code such as
     * -1202 can then be passed to ErrorStatus.getMsgByCode.
     */
    public static int parseApiErrorCode(VolleyError volleyError) {
        try {
            if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                String jsonString = new String(volleyError.networkResponse.data,
                        HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));

                Trace.d("Error API Response:" + jsonString);

                Gson gson = new Gson();

                HashMap<String, DTOApiError> errorHash = (HashMap<String, DTOApiError>) gson.fromJson(
                        jsonString,
                        new TypeToken<HashMap<String, DTOApiError>>() {
                        }.getType()
                );

                // only the first entry of the response is used
                for (String key : errorHash.keySet()) {
                    // HashMap iteration order does not follow the JSON order, so with several
                    // top-level keys the chosen entry is not fixed; an empty object skips the
                    // loop.
                    return errorHash.get(key).getErrorCode();
                }
            }

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
        }

        // A result of 0 covers every failure path: no response or body, an empty map, malformed
        // JSON, and other exceptions such as a null map from an empty body.
        return 0;
    }

    private static String describeHttpError(VolleyError volleyError) {
        if (volleyError != null && volleyError.networkResponse != null) {
            int statusCode = volleyError.networkResponse.statusCode;
            if (statusCode != 404) {
                switch (statusCode) {
                    default:
                        break;
                }
            }
        }
        return null;
    }
}
