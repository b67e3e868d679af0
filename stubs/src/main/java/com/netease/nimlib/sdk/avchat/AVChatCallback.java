/*
 * Stand-in for the NetEase IM SDK's AVChatCallback (com.netease.nimlib.sdk.avchat): the outcome of a call command.
 */
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
