/*
 * Uploads one file as a multipart POST through Volley, turns the JSON reply into an object of the
 * caller's class, and reports the outcome through a RequestCallback. getHeaders and getBody build
 * the outgoing request from a session id kept in GlobalPreference and a boundary shared by every
 * instance. parseNetworkResponse stores any CAKEPHP session id from the reply in that same
 * preference, so the next request sends it back. Status codes in the reply become typed errors,
 * which deliverError maps to a status and message. It broadcasts an intent when
 * StatusErrorParser.isNotLoginStatus accepts the code.
 */
package com.renrenex.core.network;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.network.error.CashierStatusTokenError;
import com.renrenex.core.network.error.ErrorStatus;
import com.renrenex.core.network.error.IlleglStatusError;
import com.renrenex.core.network.error.NetErrorParser;
import com.renrenex.core.preferences.GlobalPreference;
import com.renrenex.core.utils.NetWorkUtil;
import com.renrenex.core.utils.Trace;
import com.vondear.rxtools.RxFileTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 文件上传类请求
 */
@Deprecated
public class FileRequest<T> extends Request<T>  {

    /**
     * 生成唯一的边界值
     */
    private static final String boundary = UUID.randomUUID().toString();

    /**
     * 请求URL
     */
    private String url;

    /**
     * Parses both the "data" field and whole bodies in parseNetworkResponse.
     */
    private Gson gson = new Gson();

    private Class<T> dataClass;

    private RequestCallback<T> callback;

    /**
     * Reused across calls: getHeaders adds entries to this map and returns it, not the map from
     * super.getHeaders().
     */
    private Map<String, String> headers = new HashMap<>();

    private File file;

    private String responseBody;


    private String serverVersion;

    /**
     * The file's bytes are the body of a POST. The error listener is null.
     */
    protected FileRequest(String url, File file, Class<T> dataClass, RequestCallback<T> callback) {
        super(Method.POST, url, null);
        this.url = url;
        this.file = file;
        this.dataClass = dataClass;
        this.callback = callback;
    }


    /**
     * Sends an app-wide broadcast with action "android.http.invalidToken" that carries the error
     * under the extra "data", so receivers registered elsewhere can react to a token failure.
     */
    private void broadcastInvalidToken(CashierStatusTokenError error) {
        Intent intent = new Intent("android.http.invalidToken");
        intent.putExtra("data", error);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Stores a session id only when Set-Cookie starts with "CAKEPHP=". For "CAKEPHP=abc; path=/"
     * the part before ";" is "CAKEPHP=abc", splitting it on "=" gives ["CAKEPHP", "abc"], and
     * "abc" is saved as "session". The prefix check guarantees the "=", so index 1 exists. The -1
     * limit keeps an empty value, so "CAKEPHP=;" saves "".
     */
    private void saveSessionCookie(
        NetworkResponse response) {
        if (response.headers.containsKey("Set-Cookie")
            && response.headers.get("Set-Cookie").startsWith(
            "CAKEPHP=")) {
            String cookie = response.headers.get("Set-Cookie");
            if (cookie.length() > 0) {
                String[] splitStr = cookie.split(";");
                splitStr = splitStr[0].split("=", -1);
                String sessionId = splitStr[1];
                GlobalPreference.getInstance().putString2(
                    "session", sessionId);
            }
        }
    }

    /**
     * The match ignores case: a body of "[null]" becomes an empty JSON array, and a quoted "null"
     * becomes empty text. Any other body passes through unchanged.
     */
    private String normalizeResponse(String s) {
        if ("[null]".equalsIgnoreCase(s)) {
            return "[]";
        }
        if ("\"null\"".equalsIgnoreCase(s)) {
            return "";
        }
        return s;
    }

    /**
     * Logs the full reply text with the URL given to the constructor.
     */
    private void logResponse(String response) {
        getUrl();
        Trace.debug("[" + url + "] Response:" + response);
    }

    /**
     * Decodes the body with the charset named in the reply headers. Encoding or JSON errors become
     * a ParseError.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String string = new String(response.data, HttpHeaderParser
                .parseCharset(response.headers));
            logResponse(string);

            // Runs before any status check, so a session cookie is saved even when the reply turns
            // out to be an error.
            saveSessionCookie(response);

            String jsonString = normalizeResponse(string);
            responseBody = jsonString;

            if (HttpHTMLFormatError.isHTMLFormat(jsonString)) {

                return Response.error(new HttpHTMLFormatError());
            }

            if (new JSONTokener(jsonString).nextValue() instanceof JSONObject) {

                final JSONObject obj = new JSONObject(jsonString);
                // A missing "code" reads as -99, which is not -1, so it is handled as a non-zero
                // status below; only an explicit -1 falls through to the whole-body parse.
                Integer code = obj.optInt("code", -99);
                String data = obj.optString("data");

                boolean hasCode = (code != -1);
                if (hasCode) {
                    if ((code) == 0) {
                        // Only the "data" field is parsed: for {"code":0,"data":{"id":1}} the
                        // object {"id":1} becomes the result, with cache headers taken from the
                        // reply.
                        return Response.success(
                            gson.fromJson(data, dataClass),
                            HttpHeaderParser.parseCacheHeaders(response));
                    } else {
                        if (StatusErrorParser.isNotLoginStatus(code)) {
                            return Response
                                .error(new CashierStatusTokenError(
                                    code,
                                    ""));
                        }
                        // Both error types carry the code and an empty message.
                        return Response
                            .error(new IlleglStatusError(code,
                                ""));
                    }
                }
            }

            // Reached for a code of -1 and for any body that is not a JSON object, such as an
            // array or the "[]" from normalizeResponse; the whole body is parsed into dataClass.
            return Response.success(gson.fromJson(jsonString, dataClass),
                HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException | JSONException e) {

            return Response.error(new ParseError(e));

        }
    }

    /**
     * Delivers a response to the client, using the provided Listener.
     */
    @Override
    protected final void deliverResponse(T response) {
        // With no callback the parsed result is dropped.
        if (callback != null) {

            callback.onSuccess(getTag(), response);
        }
    }


    /**
     * Delivers error message to the ErrorListener that the Request was
     * initialized with.
     *
     * @param volleyError Error details
     */
    @Override
    public final void deliverError(VolleyError volleyError) {

        super.deliverError(volleyError);

        if (callback != null) {

            NetErrorParser.getHttpStatusCode(volleyError);

            int status = 0;
            String msg = "";

            // Network availability is checked first. While offline, every error, a token error
            // included, is reported as the network status and no invalid-token broadcast is sent.
            if (!NetWorkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
                status = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE.getStatusCode();
                msg = ErrorStatus.ERROR_STATUS_NETWORK_AVALIABLE.getMsg();
            } else if (volleyError instanceof CashierStatusTokenError) {
                CashierStatusTokenError error = (CashierStatusTokenError) volleyError;
                status = error.getStatus();
                msg = error.getMsg();
                broadcastInvalidToken(error);
            } else if (volleyError instanceof IlleglStatusError) {
                IlleglStatusError error = (IlleglStatusError) volleyError;
                status = error.getStatus();
                msg = error.getMsg();
            } else if (volleyError instanceof HttpHTMLFormatError) {
                HttpHTMLFormatError error = (HttpHTMLFormatError) volleyError;
                status = error.getStatus();
                msg = error.getMsg();
            } else {
                // Errors of any other type get their code and message from NetErrorParser.
                status = NetErrorParser.parseApiErrorCode(volleyError);
                msg = NetErrorParser.parseErrorMessage(volleyError);

            }

            callback.onError(status, msg);
        }
    }


    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {

        // The map from super only decides whether an incoming Set-Cookie entry is appended to the
        // cookie; the headers actually returned are those in the instance map.
        Map<String, String> headers = super.getHeaders();

        if (headers == null
            || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        String sessionId = GlobalPreference.getInstance().getString(
            "session");
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("CAKEPHP");
            builder.append("=");
            // With session "abc" this gives "Cookie: CAKEPHP=abc". An empty stored session sends
            // no cookie.
            builder.append(sessionId);

            if (headers.containsKey("Set-Cookie")) {
                builder.append("; ");
                builder.append(headers.get("Set-Cookie"));
            }
            this.headers.put("Cookie", builder.toString());
        }

        // Uses the same boundary as getBody and getBodyContentType, so the server can find where
        // the part begins and ends.
        this.headers.put("Content-Type", "multipart/form-data;boundary=" + boundary);

        this.headers.put("serverVersion", serverVersion);

        return this.headers;
    }

    /**
     * 重写getBodyContentType，在请求头设置Content-Type，携带数据边界值，用于服务器解析数据边界。
     */
    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }


    /**
     * 重写getBody，上传文件数据: one part named "file" between the boundary lines, as FilesUploadTask
     * sends it.
     */
    @Override
    public byte[] getBody() {
        // The whole file is read into memory. With boundary B and file "a.jpg", the body is
        // "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n\r\n", then
        // the file bytes, then "\r\n--B--\r\n". The text parts are encoded with the platform
        // default charset.
        byte[] data = RxFileTool.readFile2Bytes(file);
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
            + file.getName() + "\"\r\n\r\n").getBytes();
        byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(head, 0, head.length);
        body.write(data, 0, data.length);
        body.write(end, 0, end.length);
        return body.toByteArray();
    }

    /**
     * Written in place of a body by BaseClientApi.logRequest.
     */
    String getLogTag() {
        return "FileRequest";
    }

    String getRequestUrl() {
        return url;
    }
}
