/*
 * Stand-in for the NetEase IM SDK's AVChatManager (com.netease.nimlib.sdk.avchat). Audio and video calls are not
 * rebuilt: no call ever comes in or is current.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * The real SDK would report incoming calls to the observer; the stand-in only accepts the call.
     */
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
    }

    /**
     * @return the id of the call in progress, 0 when there is none (always, here).
     */
    public long getCurrentChatId() {
        return 0;
    }

    /**
     * There is no call to send a command to; a given callback is told so (code 404).
     */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        if (callback != null) {
            callback.onFailed(404);
        }
    }
}
