package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * A code sent by SMS: mobileToken for a card or password check, trade_id for a card payment.
 */
public class SendCodeResModel extends BaseModel {
    public String mobileToken;
    public String trade_id;
}
