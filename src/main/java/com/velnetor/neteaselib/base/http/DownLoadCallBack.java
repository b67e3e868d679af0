package com.velnetor.neteaselib.base.http;

/**
 * The answer to one download, on the main thread: the bytes (a byte[]), or the reason it failed.
 */
public interface DownLoadCallBack {
    void onFail(String msg);

    void onSuccess(Object object);
}
