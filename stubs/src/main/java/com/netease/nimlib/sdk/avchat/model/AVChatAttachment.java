/*
 * Stand-in for the NetEase IM SDK's AVChatAttachment (com.netease.nimlib.sdk.avchat.model): the record of an audio
 * or video call carried by a message.
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
}
