package com.sydevia.app.im.team;

/**
 * Team (group) call state. The app starts no team call, so none is ever going on.
 */
public class TeamAVChatHelper {

    private static final TeamAVChatHelper instance = new TeamAVChatHelper();

    public static TeamAVChatHelper sharedInstance() {
        return instance;
    }

    public boolean isTeamAVChatting() {
        return false;
    }
}
