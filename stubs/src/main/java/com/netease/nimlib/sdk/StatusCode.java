/*
 * Stand-in for the NetEase IM SDK's StatusCode (com.netease.nimlib.sdk): the online status of the in-process client.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT;

    /**
     * True when the client will not log in again by itself (it was kicked out).
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
