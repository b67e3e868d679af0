/*
 * Stand-in for the NetEase NIM UIKit's NimUIKit (com.netease.nim.uikit): the entry of the IM screens. Login goes to
 * the in-process IM client (NIMClient); the chat screens are not rebuilt, so opening a chat only records the request.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NimUIKit {

    private static String lastP2PSessionAccount;

    /**
     * The real UIKit would set itself up for the app; the stand-in only accepts the call.
     */
    public static void init(Context appContext) {
    }

    public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    /**
     * The real UIKit would ask this provider for positions of location messages; the stand-in only accepts the call.
     */
    public static void setLocationProvider(LocationProvider provider) {
    }

    /**
     * The real UIKit would ask this provider for the online-state texts; the stand-in only accepts the call.
     */
    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
    }

    /**
     * Would open the one-to-one chat with the account; here the request is only recorded.
     */
    public static void startP2PSession(Context from, String account) {
        lastP2PSessionAccount = account;
    }

    /**
     * Stand-in only: the account of the last chat asked for by startP2PSession, null before any.
     */
    public static String getLastP2PSessionAccount() {
        return lastP2PSessionAccount;
    }
}
