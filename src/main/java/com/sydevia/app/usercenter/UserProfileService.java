/*
 * Holds the signed-in user's session and settings as static state backed by GlobalPreference. Each
 * setter updates its static field and writes the same value under a fixed key. The object getters
 * (login info, Weixin token, host resolver, third-party info) return the field and reload it from
 * preferences only while it is null. The scalar getters, such as login type, language and country
 * number, read preferences every time and ignore the fields. clearLoginData and logout reset the
 * stored session, and logout also signs out of the NIM IM service.
 */
package com.sydevia.app.usercenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.rest.dto.DTOHostResolver;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.rest.dto.DTOWeixinToken;
import com.renrenex.core.preferences.GlobalPreference;

public class UserProfileService {

    private static DTOWeixinToken weixinToken;
    private static DTOLoginInfo loginInfo;
    private static boolean userLogin;
    private static int loginType;
    private static DTOHostResolver hostResolver;
    private static int language;
    private static String countryNumber;
    private static ThirdLoginInjectInterface thirdInfo;

    /**
     * Defaults to +86 when no country number has been saved.
     */
    public static String getCountryNumber() {
        return GlobalPreference.getInstance().get("countryNumber", "+86");
    }

    public static void setLanguage(int language) {
        UserProfileService.language = language;
        GlobalPreference.getInstance().put("mLanguage", UserProfileService.language);
    }

    public static void setHostResolver(DTOHostResolver response) {
        UserProfileService.hostResolver = response;
        GlobalPreference.getInstance().put("hostresolver", UserProfileService.hostResolver);
    }

    public static void setLoginInfo(DTOLoginInfo response) {
        UserProfileService.loginInfo = response;
        GlobalPreference.getInstance().put("logininfo", UserProfileService.loginInfo);
    }

    public static void setWeixinToken(DTOWeixinToken token) {
        UserProfileService.weixinToken = token;
        GlobalPreference.getInstance().put("weixintoken", token);
    }

    public static void setThirdInfo(ThirdLoginInjectInterface info) {
        UserProfileService.thirdInfo = info;
        // Called by thirdPartyLogin before the server login, and with null from clearLoginData.
        GlobalPreference.getInstance().put("thirdInfo", UserProfileService.thirdInfo);
    }

    public static void setCountryNumber(String countryNumber) {
        UserProfileService.countryNumber = countryNumber;
        GlobalPreference.getInstance().put("countryNumber", countryNumber);
    }

    public static void setUserLogin(boolean isUserLogin) {
        UserProfileService.userLogin = isUserLogin;
        GlobalPreference.getInstance().put("userLogin", UserProfileService.userLogin);
    }

    public static DTOHostResolver getHostResolver() {
        if (hostResolver == null) {
            // Loaded only while the field is null; a non-null result is reused by later calls.
            hostResolver = (DTOHostResolver)GlobalPreference.getInstance().getObject("hostresolver");
        }
        return hostResolver;
    }

    public static void setHasBindingPhone(int hasPhone) {
        // Only 1 counts as bound; 0 or any other value stores false.
        if (hasPhone == 1) {
            GlobalPreference.getInstance().put("hasBindingPhone", true);
        } else {
            GlobalPreference.getInstance().put("hasBindingPhone", false);
        }
    }

    public static void setNotification(boolean hasNotification) {
        GlobalPreference.getInstance().put("notification", hasNotification);
    }

    public static int getLanguage() {
        // Defaults to 0 when no language has been saved; UserRuleActivity turns this value into a
        // lang code.
        return GlobalPreference.getInstance().get("mLanguage", 0);
    }

    public static void setLoginType(int loginType) {
        UserProfileService.loginType = loginType;
        GlobalPreference.getInstance().put("loginType", UserProfileService.loginType);
    }

    public static int getLoginType() {
        // Read from preferences, not the static field, with 0 (no login type) as the default.
        return GlobalPreference.getInstance().get("loginType", 0);
    }


    public static boolean isUserLogin() {
        // Defaults to false, so a fresh install counts as logged out.
        return GlobalPreference.getInstance().get("userLogin", false);
    }

    public static boolean isNotification() {
        return GlobalPreference.getInstance().get("notification", true);
    }

    public static DTOLoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = (DTOLoginInfo)GlobalPreference.getInstance().getObject("logininfo");
        }
        return loginInfo;
    }

    public static DTOWeixinToken getWeixinToken() {
        if (weixinToken == null) {
            weixinToken = (DTOWeixinToken)GlobalPreference.getInstance().getObject("weixintoken");
        }
        return weixinToken;
    }

    public static boolean isHasBindingPhone() {
        return GlobalPreference.getInstance().get("hasBindingPhone", false);
    }

    public static String getToken() {
        // Returns an empty string, not null, when there is no login info; the Weixin token getters
        // below return null instead.
        return ((getLoginInfo() != null) ? getLoginInfo().getToken() : "");
    }

    public static String getAccessToken() {
        return (getWeixinToken() != null ? getWeixinToken().getAccess_token() : null );
    }

    public static String getRefreshToken() {
        return (getWeixinToken() != null ? getWeixinToken().getRefresh_token() : null );
    }

    public static String getOpenid() {
        return (getWeixinToken() != null ? getWeixinToken().getOpenid() : null );
    }

    public static void clearLoginData() {
        // Each reset goes through its setter, so both the cached field and the stored key are
        // overwritten.
        setWeixinToken(null);
        setLoginInfo(null);
        setUserLogin(false);
        setHasBindingPhone(0);
        // 0 is the same value as UserCenterController.loginTypeNone.
        setLoginType(0);
        setThirdInfo(null);
    }

    /**
     * Logs out of the app and of IM: the login data is cleared, the IM client logs out, and the IM
     * account and token saved for the next start are forgotten.
     */
    public static void logout() {
        clearLoginData();
        NIMClient.getService(AuthService.class).logout();
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
    }

    public static ThirdLoginInjectInterface getThirdInfo() {
        if (thirdInfo == null) {
            // The cast requires whatever was saved under thirdInfo to implement
            // ThirdLoginInjectInterface.
            thirdInfo = (ThirdLoginInjectInterface)GlobalPreference.getInstance().getObject("thirdInfo");
        }
        return thirdInfo;
    }
}
