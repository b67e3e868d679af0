/*
 * Adapts a Facebook login result to the app's third-party login interface. The user id comes from
 * the access token, while the display name and a 60×60 profile picture URI come from the SDK's
 * current profile.
 */
package com.sydevia.app.common;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.sydevia.app.usercenter.ThirdLoginInjectInterface;

import java.util.Set;

public class FacebookLoginResult extends LoginResult implements ThirdLoginInjectInterface {

    /**
     * The value is returned unchanged by getLoginType.
     */
    private int LOGINTYPE_FACEBOOK = 2;

    public FacebookLoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        super(accessToken, recentlyGrantedPermissions, recentlyDeniedPermissions);
    }

    @Override
    public AccessToken getAccessToken() {
        return super.getAccessToken();
    }

    @Override
    public Set<String> getRecentlyDeniedPermissions() {
        return super.getRecentlyDeniedPermissions();
    }

    @Override
    public Set<String> getRecentlyGrantedPermissions() {
        return super.getRecentlyGrantedPermissions();
    }

    @Override
    public int getLoginType() {
        return LOGINTYPE_FACEBOOK;
    }

    @Override
    public String getImg() {
        // Depends on the SDK already holding a current profile when this is called.
        return Profile.getCurrentProfile().getProfilePictureUri(60, 60).toString();
    }

    @Override
    public String getNickName() {
        return Profile.getCurrentProfile().getName();
    }

    @Override
    public String getOpenId() {
        // The open id is the Facebook user id carried by the access token, not a profile field.
        return getAccessToken().getUserId();
    }
}
