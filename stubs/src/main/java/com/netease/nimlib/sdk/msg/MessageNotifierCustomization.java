/*
 * Stand-in for the NetEase IM SDK's MessageNotifierCustomization (com.netease.nimlib.sdk.msg): custom texts of the
 * IM notifications (null keeps the SDK's own). The in-process client shows no notifications.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {

    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
