/*
 * Stand-in for the NetEase IM SDK's AuthServiceObserver (com.netease.nimlib.sdk.auth): observers of the online
 * status and of the account's other clients (there are none in-process).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public interface AuthServiceObserver {

    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);
}
