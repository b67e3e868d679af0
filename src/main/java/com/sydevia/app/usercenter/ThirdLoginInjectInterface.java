/*
 * Serializable account data from a third-party provider that thirdPartyLogin sends to the server.
 */
package com.sydevia.app.usercenter;

import java.io.Serializable;

public interface ThirdLoginInjectInterface extends Serializable{

    String getOpenId();

    String getNickName();

    String getImg();

    int getLoginType();
}
