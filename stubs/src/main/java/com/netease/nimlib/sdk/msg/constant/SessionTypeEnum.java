/*
 * Stand-in for the NetEase IM SDK's SessionTypeEnum (com.netease.nimlib.sdk.msg.constant): the kinds of chat session.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
