/*
 * Stand-in for the NetEase IM SDK's InvocationFuture (com.netease.nimlib.sdk): a pending request of the in-process
 * client; its callback runs on the main thread.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
