/*
 * Stand-in for the NetEase IM SDK's AuthService (com.netease.nimlib.sdk.auth): log in and out of the in-process
 * client (NIMClient.getService(AuthService.class)).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /**
     * @return the ClientType of the client that last kicked this one out, 0 when none did.
     */
    int getKickedClientType();
}
