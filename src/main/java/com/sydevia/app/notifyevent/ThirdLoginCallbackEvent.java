/*
 * Carries a success flag and optional login info. The shorter constructors leave fields at their
 * defaults, so success stays false and loginInfo stays null unless they are passed in.
 */
package com.sydevia.app.notifyevent;

import com.sydevia.app.rest.dto.DTOLoginInfo;

public class ThirdLoginCallbackEvent {

    private boolean success;
    private DTOLoginInfo loginInfo;

    public ThirdLoginCallbackEvent() {

    }

    public ThirdLoginCallbackEvent(boolean success) {
        this.success = success;
    }

    public ThirdLoginCallbackEvent(boolean success, DTOLoginInfo loginInfo) {
        this.success = success;
        this.loginInfo = loginInfo;
    }

    public boolean getSuccess() {
        return success;
    }

    public DTOLoginInfo getLoginInfo() {
        return loginInfo;
    }
}
