/*
 * Stand-in for the NetEase IM SDK's OnlineClient (com.netease.nimlib.sdk.auth): another client logged in on the
 * same account.
 */
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {

    int getClientType();
}
