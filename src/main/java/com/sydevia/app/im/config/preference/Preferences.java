package com.sydevia.app.im.config.preference;

import com.renrenex.core.preferences.GlobalPreference;

/**
 * The IM account and token of the last IM login, kept so that the IM client logs in by itself at
 * the next start.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        GlobalPreference.getInstance().put(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return GlobalPreference.getInstance().get(KEY_USER_ACCOUNT, "");
    }

    public static void saveUserToken(String token) {
        GlobalPreference.getInstance().put(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return GlobalPreference.getInstance().get(KEY_USER_TOKEN, "");
    }
}
