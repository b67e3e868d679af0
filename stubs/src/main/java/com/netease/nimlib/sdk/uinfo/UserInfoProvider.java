/*
 * Stand-in for the NetEase IM SDK's UserInfoProvider (com.netease.nimlib.sdk.uinfo): supplies names and avatars to
 * the IM notifications. The in-process client shows no notifications, so it asks nothing of it.
 */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
