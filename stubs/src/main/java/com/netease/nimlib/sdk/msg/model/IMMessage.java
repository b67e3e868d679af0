/*
 * Stand-in for the NetEase IM SDK's IMMessage (com.netease.nimlib.sdk.msg.model): one chat message.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getContent();

    MsgAttachment getAttachment();
}
