package com.sydevia.app.im.avchat;

import android.util.Log;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Whether an audio/video call is going on. The app ships no call screen (the IM call UI is not part
 * of it), so an incoming call that is let through is logged and not taken up, and the profile is
 * free again for the next call.
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    private boolean isAVChatting;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    public void launchActivity(AVChatData data, int source) {
        Log.i("AVChatProfile", "incoming call " + data.getChatId() + " from source " + source + ": no call screen");
        setAVChatting(false);
    }
}
