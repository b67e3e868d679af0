package com.sydevia.app.notifyevent;

/**
 * Posted when the IM unread total changes, for the badge of the bottom tab that tabId names;
 * unreadNum is the new total.
 */
public class UpdateTabUnReadEvent {

    private int tabId;
    private int unreadNum;

    public UpdateTabUnReadEvent(int tabId, int moduleId, int unreadNum) {
        this.tabId = tabId;
        this.unreadNum = unreadNum;
    }

    public int getTabId() {
        return tabId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
