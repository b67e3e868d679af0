/*
 * Stand-in for the NetEase IM SDK's RecentContact (com.netease.nimlib.sdk.msg.model): one entry of the recent-chats
 * list, with its last message text and unread count.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    String getContent();

    int getUnreadCount();

    long getTag();
}
