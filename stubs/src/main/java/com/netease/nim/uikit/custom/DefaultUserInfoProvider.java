/*
 * Stand-in for the NetEase NIM UIKit's DefaultUserInfoProvider (com.netease.nim.uikit.custom): the UIKit's supplier
 * of names and avatars to the IM SDK, which asks nothing of it in-process.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {

    /**
     * The real UIKit would read names and avatars through this context; the stand-in only accepts it.
     */
    public DefaultUserInfoProvider(Context context) {
    }
}
