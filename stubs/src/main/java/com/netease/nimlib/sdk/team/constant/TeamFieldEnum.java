/*
 * Stand-in for the NetEase IM SDK's TeamFieldEnum (com.netease.nimlib.sdk.team.constant): the fields of a team
 * (group chat) that an update can change.
 */
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
