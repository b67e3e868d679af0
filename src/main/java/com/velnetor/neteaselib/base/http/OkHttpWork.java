/*
 * Sends form POSTs whose JSON answers Gson parses into a model, and plain GETs whose body comes
 * back as bytes, through one shared OkHttp client. Answers are posted to a main-looper handler.
 * For posts, both the success path and deliverFail check the call's cancelled flag only when that
 * Runnable runs, so cancelRequest, matching on the tag given to post, can still silence an answer
 * that was already parsed.
 */
package com.velnetor.neteaselib.base.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client of the library. Requests run on OkHttp's threads, and every answer is handed to
 * its callback on the main thread, unless the request was cancelled first.
 */
public class OkHttpWork {

    private static OkHttpWork instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized OkHttpWork getInstance() {
        if (instance == null) {
            instance = new OkHttpWork();
        }
        return instance;
    }

    /**
     * Posts params as a form to url. The JSON answer is parsed into modelClass; tag is what
     * cancelRequest matches.
     */
    public <T> void post(Object tag, String url, Map<String, String> params, final Class<T> modelClass,
                         final OkHttpModelCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped, so {name=null} still
            // posts the key name.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            // not a URL, e.g. no server address is set
            deliverFail(null, e.getMessage(), callBack);
            // The call never reached OkHttp, so deliverFail gets a null call, which it always
            // delivers.
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp reports a cancelled call here too; deliverFail's cancelled check keeps it
                // from the callback.
                deliverFail(call, e.getMessage(), callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Any status outside 200–299 fails without parsing; a 404 reaches onFail
                        // as "HTTP 404".
                        deliverFail(call, "HTTP " + response.code(), callBack);
                        return;
                    }
                    // Read and parsed on OkHttp's thread before the finally closes the response; a
                    // read or parse error falls into the catch and is reported as a failure.
                    final T model = gson.fromJson(response.body().string(), modelClass);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                callBack.onSuccess(model);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverFail(call, e.getMessage(), callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches url; the callback gets the body as a byte[].
     */
    public void downloadFile(String url, final DownLoadCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL is reported at once on the caller's thread, not through the handler.
            callBack.onFail(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike post, no cancelled check is made before onFail here.
                        callBack.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null for a non-2xx status or a failed read; the main-thread step turns
                // that null into "download failed".
                byte[] bytes = null;
                try {
                    if (response.isSuccessful()) {
                        bytes = response.body().bytes();
                    }
                } catch (IOException e) {
                    bytes = null;
                } finally {
                    response.close();
                }
                // A final copy, because bytes is reassigned above and the Runnable can only
                // capture effectively final locals.
                final byte[] body = bytes;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null) {
                            callBack.onFail("download failed");
                        } else {
                            callBack.onSuccess(body);
                        }
                    }
                });
            }
        });
    }

    /**
     * Cancels the requests sent with this tag; their callbacks are not called.
     */
    public void cancelRequest(Object tag) {
        // Queued calls are searched as well as running ones, since a request may still wait for a
        // dispatcher slot; a null tag matches nothing.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private <T> void deliverFail(final Call call, final String msg, final OkHttpModelCallBack<T> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    callBack.onFail(msg);
                }
            }
        });
    }
}
