/*
 * Stand-in for the NetEase IM SDK's MsgService (com.netease.nimlib.sdk.msg): the recent chats, unread counts and
 * message filters of the in-process client (NIMClient.getService(MsgService.class)).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {

    int getTotalUnreadCount();

    void registerIMMessageFilter(IMMessageFilter filter);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact(RecentContact recent);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);
}
