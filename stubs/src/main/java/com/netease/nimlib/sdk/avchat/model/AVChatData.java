/*
 * Stand-in for the NetEase IM SDK's AVChatData (com.netease.nimlib.sdk.avchat.model): an incoming audio or video
 * call. Calls are not rebuilt: none arrives in-process.
 */
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public class AVChatData implements Serializable {

    private long chatId;
    private String extra;

    public long getChatId() {
        return chatId;
    }

    public String getExtra() {
        return extra;
    }
}
