/*
 * Holds the Weixin openid, nickname and head image url and hands them out through the third-party
 * login interface, with the login type fixed at the Weixin constant.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;
import com.sydevia.app.usercenter.ThirdLoginInjectInterface;

/**
 * Weixin user info, handed to the third-party login as it is.
 */
public class DTOWeixinUserInfo extends BaseDataTransferObject implements ThirdLoginInjectInterface {

    /**
     * Login type 1 marks Weixin.
     */
    private static final int LOGINTYPE_WEIXIN = 1;

    /**
     * Each getter returns its field as is, with no null check, so an absent value reaches the
     * login as null.
     */
    private String openid;
    private String nickname;
    private String headimgurl;

    @Override
    public String getOpenId() {
        return openid;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    @Override
    public String getImg() {
        return headimgurl;
    }

    @Override
    public int getLoginType() {
        return LOGINTYPE_WEIXIN;
    }
}
