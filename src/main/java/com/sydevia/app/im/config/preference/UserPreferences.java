package com.sydevia.app.im.config.preference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.renrenex.core.preferences.GlobalPreference;

/**
 * The user's IM notification settings: notifications on or off (on until changed), the stored
 * status-bar config, and whether team-icon updates and call messages are ignored (off).
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";
    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";

    public static boolean getNotificationToggle() {
        return GlobalPreference.getInstance().get(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        GlobalPreference.getInstance().put(KEY_NOTIFICATION_TOGGLE, on);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        return (StatusBarNotificationConfig) GlobalPreference.getInstance().getObject(KEY_STATUS_BAR_NOTIFICATION_CONFIG);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        GlobalPreference.getInstance().put(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config);
    }

    public static boolean getMsgIgnore() {
        return GlobalPreference.getInstance().get(KEY_MSG_IGNORE, false);
    }
}
