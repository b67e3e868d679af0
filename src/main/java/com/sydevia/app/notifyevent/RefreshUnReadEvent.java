package com.sydevia.app.notifyevent;

/**
 * Posted when the IM unread total changes, for the list that shows it; unreadNum is the new total.
 * The bottom tab and module it is posted with do not change where the list shows it.
 */
public class RefreshUnReadEvent {

    private int unreadNum;

    public RefreshUnReadEvent(int tabId, int moduleId, int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
