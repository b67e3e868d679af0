package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * A code was sent by SMS; mobileToken names it when it is checked.
 */
public class SendCodeResponse2 extends BaseModel {
    public String mobileToken;
}
