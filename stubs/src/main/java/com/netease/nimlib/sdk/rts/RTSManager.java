/*
 * Stand-in for the NetEase IM SDK's RTSManager (com.netease.nimlib.sdk.rts). Real-time (whiteboard) sessions are not
 * rebuilt: observers of incoming sessions are only registered.
 */
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSData;

import java.util.ArrayList;
import java.util.List;

public class RTSManager {

    private static final RTSManager INSTANCE = new RTSManager();

    private final List<Observer<RTSData>> incomingSessionObservers = new ArrayList<>();

    public static RTSManager getInstance() {
        return INSTANCE;
    }

    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
        if (register) {
            incomingSessionObservers.add(observer);
        } else {
            incomingSessionObservers.remove(observer);
        }
    }
}
