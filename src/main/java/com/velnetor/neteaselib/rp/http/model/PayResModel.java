package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The answer to a payment: paramStr to pay by Alipay, token_id by WeChat, hasCompInfo and realName
 * before adding a card, limitMoney when over the limit (R0015).
 */
public class PayResModel extends BaseModel {
    public String hasCompInfo;
    public String realName;
    public String paramStr;
    public String token_id;
    public String limitMoney;
}
