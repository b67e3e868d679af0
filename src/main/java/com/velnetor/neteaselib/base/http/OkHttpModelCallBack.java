package com.velnetor.neteaselib.base.http;

/**
 * The answer to one request, on the main thread: the parsed model, or the reason it failed.
 */
public abstract class OkHttpModelCallBack<T> {
    public abstract void onSuccess(T model);

    public abstract void onFail(String msg);
}
