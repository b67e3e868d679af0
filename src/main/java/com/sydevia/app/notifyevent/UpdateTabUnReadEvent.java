package com.sydevia.app.notifyevent;

/**
 * Posted when the IM unread total changes, for the badge of the bottom tab. tabId and moduleId
 * name the bottom tab and the module inside it; unreadNum is the new total.
 */
public class UpdateTabUnReadEvent {

    private int tabId;
    private int moduleId;
    private int unreadNum;

    public UpdateTabUnReadEvent(int tabId, int moduleId, int unreadNum) {
        this.tabId = tabId;
        this.moduleId = moduleId;
        this.unreadNum = unreadNum;
    }

    public int getTabId() {
        return tabId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
