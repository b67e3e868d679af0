package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * A recharge code was sent by SMS; trade_id names the recharge.
 */
public class SendCodeResponse extends BaseModel {
    public String trade_id;
}
