/*
 * Stand-in for the NetEase IM SDK's IMMessageFilter (com.netease.nimlib.sdk.team.model): a message it ignores is not
 * counted in the recent chats or unread counts.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {

    boolean shouldIgnore(IMMessage message);
}
