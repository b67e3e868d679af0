/*
 * Volley request that sends a JSON string as its body and turns each reply into an object of the
 * caller's class with Gson, reporting through a RequestCallback. A reply passes through
 * parseNetworkResponse, which saves the session cookie, rejects HTML pages and unwraps a {code,
 * data} envelope; Volley then hands the result to deliverResponse or deliverError, which forward
 * it to the callback. getHeaders sends the saved session back as a cookie along with fixed client
 * headers, so a session stored from one response is sent on later requests. setAppVersion must run
 * before sending and setCallback before delivery, or the header is null and results are dropped.
 */
package com.renrenex.core.network;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renrenex.core.GlobalContext;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.network.error.CashierStatusTokenError;
import com.renrenex.core.network.error.ErrorStatus;
import com.renrenex.core.network.error.IlleglStatusError;
import com.renrenex.core.network.error.LicenseError;
import com.renrenex.core.network.error.NetErrorParser;
import com.renrenex.core.preferences.GlobalPreference;
import com.renrenex.core.utils.NetWorkUtil;
import com.renrenex.core.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GsonRequest<T> extends Request<T> {

    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private RequestCallback<T> callback;

    /**
     * Stays empty for the body-string constructor; the map constructor fills it, which also
     * decides the branch taken in getBody.
     */
    private Map<String, String> params = Maps.newHashMap();
    private Map<String, String> headers = new HashMap<>();
    private Class<T> responseClass;
    private String bodyString = null;
    private String appVersion;
    private String lastResponse;
    private String requestTag;

    /**
     * A specific request gets a 2000 ms timeout and keeps Volley's default caching; any other gets
     * 15000 ms with caching off. The null listener means results reach only the RequestCallback
     * set later.
     */
    public GsonRequest(int method, String url, String httpTag, String body, Class<T> response, boolean isSpecificRequest) {
        super(method, url, null);
        responseClass = response;
        requestTag = httpTag;
        bodyString = body;
        if (isSpecificRequest) {
            setTimeout(2000);
        } else {
            setTimeout(15000);
            setShouldCache(false);
        }
    }


    /**
     * Method -1 is Volley's deprecated get-or-post constant. The map is serialized once as the
     * JSON body, then parsed back so params holds the same keys with string values; for example
     * {"page":1} is sent as {"page":1} and params maps page to "1".
     */
    public GsonRequest(String url, String TAG, Map<String, Object> param,
                       Class<T> clazz, boolean isSpecificRequest) {
        this(-1, url, TAG, "", clazz, isSpecificRequest);
        bodyString = gson.toJson(param);
        params = gson.fromJson(bodyString, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * With a non-empty map this ignores the map's contents and sends the JSON body string; it
     * returns null (no body) only for a null or empty map.
     */
    private byte[] encodeParams(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        } else {
            return encodeBody();
        }
    }

    /**
     * set request timeout
     *
     * @param timeout timeout in milliseconds
     */
    private void setTimeout(int timeout) {

        // Zero retries with backoff 1.0 means a single attempt that fails once the timeout passes.
        setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0F));
    }

    private void storeSessionCookie(NetworkResponse response) {
        // Only a cookie named CAKEPHP is kept. Example: "CAKEPHP=abc123; path=/" splits on ';' to
        // "CAKEPHP=abc123", then on '=' to ["CAKEPHP","abc123"], storing "abc123" under "session",
        // which getHeaders later sends back.
        if (response.headers.containsKey("Set-Cookie") && response.headers.get("Set-Cookie").startsWith("CAKEPHP=")) {
            String cookie = response.headers.get("Set-Cookie");
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                // The startsWith check guarantees an '=', and limit -1 keeps a trailing empty
                // part, so index 1 exists; "CAKEPHP=" stores an empty session, which getHeaders
                // then skips.
                String[] splitSessionId = splitCookie[0].split("=", -1);
                cookie = splitSessionId[1];
                GlobalPreference.getInstance().putString2("session", cookie);
            }
        }
    }

    private void broadcastInvalidToken(VolleyError volleyError){
        // HttpInvalidTokenReceiver listens for this action and reads the error back from the
        // "data" extra; VolleyError is an Exception and so serializable, which lets it travel as
        // an extra.
        Intent intent = new Intent("android.http.invalidToken");
        intent.putExtra("data", volleyError);
        BaseApplication.getInstance().sendBroadcast(intent);

    }

    /**
     * "[null]" becomes an empty array; a quoted "null" becomes "", which JSONTokener then rejects,
     * so that reply ends as a ParseError.
     */
    private String fixNullResponse(String json) {
        if ("[null]".equalsIgnoreCase(json)) {
            json = "[]";
        }
        if ("\"null\"".equalsIgnoreCase(json)) {
            json = "";
        }
        return json;
    }

    private void logResponse(String json) {
        Trace.debug("[" + getUrl() + "] Response:" + json);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header, which HttpHeaderParser
            // replaces with ISO-8859-1 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            logResponse(json);
            // The cookie is stored before any parsing, so a session is kept even when the body
            // later fails as HTML or as a status error.
            storeSessionCookie(response);
            json = fixNullResponse(json);
            lastResponse = json;
            if (HttpHTMLFormatError.isHTMLFormat(json)) {
                return Response.error(new HttpHTMLFormatError());
            } else {
                // Only a top-level JSON object is checked for an envelope; an array or bare value
                // falls through and the whole text is parsed as responseClass.
                Object jsonObject = new JSONTokener(json).nextValue();
                if (jsonObject instanceof JSONObject) {
                    JSONObject jsonObj = new JSONObject(json);
                    // A missing code reads as -99, which takes the non-zero status path, not the
                    // success path.
                    Integer status = jsonObj.optInt("code", -99);
                    // Both msg and data read the "data" field; msg differs only by its fallback
                    // text when the field is absent.
                    String msg = jsonObj.optString("data", "系统错误");
                    String data = jsonObj.optString("data");
                    // 如果status不为-1的情况下， data做特殊处理了
                    boolean isAppStatusResponse = !(status == -1);
                    if (isAppStatusResponse) {
                        if (status == 0) {
                            // For a String target the data field is returned raw, so
                            // {"code":0,"data":"ok"} yields "ok", while {"code":0,"data":{"id":1}}
                            // has its data text parsed by Gson into responseClass.
                            if (responseClass.getName().equals(String.class.getName())) {
                                return (Response<T>) Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
                            }
                            T obj = gson.fromJson(data, responseClass);
                            return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
                        } else {
                            // Non-zero codes choose the error type: the not-login and
                            // license-inactive codes get their own errors, which deliverError
                            // broadcasts, and every other code becomes IlleglStatusError.
                            if (StatusErrorParser.isNotLoginStatus(status)) {
                                return Response.error(new CashierStatusTokenError(status, msg));
                            } else if (StatusErrorParser.isLicenseInactiveStatus(status)) {
                                return Response.error(new LicenseError(status, msg));
                            } else {
                                return Response.error(new IlleglStatusError(status, msg));
                            }
                        }
                    }
                }
                T obj = gson.fromJson(json, responseClass);
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error((new ParseError(e)));
        }
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected final void deliverResponse(T response) {
        // The result goes to the callback with Volley's tag from getTag, not requestTag; with no
        // callback the result is dropped.
        if (callback != null) {
            callback.onSuccess(getTag(), response);
        }
    }

    @Override
    public final void deliverError(VolleyError volleyError) {
        super.deliverError(volleyError);
        if (callback != null) {
            NetErrorParser.getHttpStatusCode(volleyError);
            int status;
            String msg;
            //CashierStatusTokenError自定义异常
            if (!NetWorkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
                status = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE.getStatusCode();
                msg = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE.getMsg();
            } else if (volleyError instanceof CashierStatusTokenError) {
                CashierStatusTokenError tokenError = (CashierStatusTokenError) volleyError;
                status = tokenError.getStatus();
                msg = tokenError.getMsg();
                broadcastInvalidToken(tokenError);
            } else if (volleyError instanceof IlleglStatusError) {
                IlleglStatusError webStatusError = (IlleglStatusError) volleyError;
                status = webStatusError.getStatus();
                msg = webStatusError.getMsg();
            } else if (volleyError instanceof LicenseError) {
                LicenseError licenseError = (LicenseError) volleyError;
                status = licenseError.getStatus();
                msg = licenseError.getMsg();
                broadcastInvalidToken(licenseError);
            } else if (volleyError instanceof HttpHTMLFormatError) {
                HttpHTMLFormatError httpHTMLFormatError = (HttpHTMLFormatError) volleyError;
                status = httpHTMLFormatError.getStatus();
                msg = httpHTMLFormatError.getMsg();
            } else {
                status = NetErrorParser.parseApiErrorCode(volleyError);
                msg = NetErrorParser.parseErrorMessage(volleyError);
            }
            callback.onError(status, msg);
        }
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base getHeaders gives an empty map; that map is only checked for a Set-Cookie
        // entry, while the returned headers come from the field.
        Map<String, String> headers = super.getHeaders();
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        // Builds "CAKEPHP=<session>" from the value storeSessionCookie saved, so session "abc123"
        // gives the Cookie header "CAKEPHP=abc123".
        String session = GlobalPreference.getInstance().getString("session", new String[0]);
        if (session.length() > 0) {
            StringBuilder cookieValue = new StringBuilder();
            cookieValue.append("CAKEPHP").append("=").append(session);
            if (headers.containsKey("Set-Cookie")) {
                cookieValue.append("; ").append(headers.get("Set-Cookie"));
            }
            // Headers build up in the field, so repeated calls, as on each send, overwrite the
            // same keys rather than starting from an empty map.
            this.headers.put("Cookie", cookieValue.toString());
        }

        this.headers.put("Content-Type", "application/x-www-form-urlencoded");
        // appVersion is null unless setAppVersion ran before the request was sent.
        this.headers.put("APPVERSION", appVersion);
        this.headers.put("OS", "ANDROID");
        this.headers.put("CHANNELID", GlobalContext.getDeviceId());
        this.headers.put("LANG", GlobalContext.getLanguage());
        return this.headers;
    }


    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public byte[] getBody() {

        // For this class's getParams, both branches end in encodeBody, so the body sent is the
        // JSON string rather than form-encoded pairs.
        if (params.isEmpty()) {
            return encodeBody();
        } else {
            return encodeParams(getParams());
        }
    }

    /**
     * convert
     *
     * @return byte[]
     */
    private byte[] encodeBody() {
        // Unquotes a JSON array that was passed as a string. Example: {"ids":"[\"a\"]"} loses the
        // quote before '[' and after ']' to give {"ids":[\"a\"]}, and the backslash pass turns
        // that into {"ids":["a"]}. Only the first '[' and first ']' are tested, but replace then
        // rewrites every matching pair in the body.
        boolean flag = false;
        if (bodyString.contains("[")) {
            int index = bodyString.indexOf('[');
            //判断左边双引号是否对称
            String sign = index > 0 ? String.valueOf(bodyString.charAt(index - 1)) : "";
            if (sign.equals("\"")) {
                bodyString = bodyString.replace("\"[", "[");
                flag = true;
            }
        }
        if (bodyString.contains("]")) {
            int index2 = bodyString.indexOf(']');
            String sign2 = index2 + 1 < bodyString.length() ? String.valueOf(bodyString.charAt(index2 + 1)) : "";
            if (sign2.equals("\"")) {
                bodyString = bodyString.replace("]\"", "]");
                flag = true;
            }
        }

        // Only a body whose array was unquoted above drops its backslashes: the escapes of that
        // array's strings.
        if (flag) {
            bodyString = bodyString.replaceAll("\\\\", "");
            Trace.error("SPECIFIC REQUEST DEBUG："
                    + bodyString);
        }
        // getBytes uses the platform default charset.
        return bodyString.getBytes();
    }

    /**
     * Returns the body as last rewritten by encodeBody, or the raw string if no body has been
     * built yet.
     */
    String getBodyString() {
        return bodyString;
    }

    String getRequestTag() {
        return requestTag;
    }
}
