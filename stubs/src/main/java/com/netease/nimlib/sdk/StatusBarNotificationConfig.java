/*
 * Stand-in for the NetEase IM SDK's StatusBarNotificationConfig (com.netease.nimlib.sdk): how IM notifications look
 * (the screen a tap opens, icon, colour, sound, LED, folding). Serializable so that the app can store it.
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {

    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public String notificationSound;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean notificationFolded = true;
}
