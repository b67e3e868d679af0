/*
 * Stand-in for the NetEase IM SDK's RTSManager (com.netease.nimlib.sdk.rts). Real-time (whiteboard) sessions are not
 * rebuilt: none ever comes in.
 */
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSData;

public class RTSManager {

    private static final RTSManager INSTANCE = new RTSManager();

    public static RTSManager getInstance() {
        return INSTANCE;
    }

    /**
     * The real SDK would report incoming sessions to the observer; the stand-in only accepts the call.
     */
    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
    }
}
