package com.sydevia.app.common;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class WebViewProtocolInterceptor {

    /**
     * 解析 js://webview 协议
     * code=0 回调成功，其他值回调失败
     */
    public void dispatchUrl(String url, ProtocolParseCallback callback) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // URLs with any other scheme are ignored without calling the callback.
        if (!scheme.equals("js"))
            return;
        String authority = uri.getAuthority();
        if (!authority.equals("webview"))
            return;
        String code = uri.getQueryParameter("code");
        String dataStr = uri.getQueryParameter("data");
        // The data is checked as JSON first, so malformed text yields a null DTO instead of a Gson
        // parse exception.
        BaseWebInterceptorDTO data = isValidJson(dataStr) ? new Gson().fromJson(dataStr, BaseWebInterceptorDTO.class) : null;
        // Only the exact string "0" counts as success. Any other code, including "00", is reported
        // as a failure.
        if (!code.equals("0")) {
            callback.onFailure(data);
            return;
        }
        callback.onSuccess(data);
    }

    /**
     * Any exception thrown while parsing is treated as invalid input.
     */
    private static boolean isValidJson(String jsonStr) {
        try {
            JSONObject.parseObject(jsonStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
