package com.sydevia.app.notifyevent;

/**
 * Posted when the IM unread total changes, for the list that shows it. tabId and moduleId
 * name the bottom tab and the module inside it; unreadNum is the new total.
 */
public class RefreshUnReadEvent {

    private int tabId;
    private int moduleId;
    private int unreadNum;

    public RefreshUnReadEvent(int tabId, int moduleId, int unreadNum) {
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
