/*
 * Stand-in for the NetEase IM SDK's SDKOptions (com.netease.nimlib.sdk): the settings handed to NIMClient.init.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Plain settings holder; the in-process NIMClient.init here ignores all of them, though the real
 * SDK applies them.
 */
public class SDKOptions {

    public String appKey;
    public ServerAddresses serverConfig;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean sessionReadAck;
}
