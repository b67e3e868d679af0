package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * The ways to pay: bound cards, and "1" where Alipay, WeChat pay or more cards are supported.
 */
public class PayInfo extends BaseModel {
    public List<BankCard> myBankcards;
    public String isSupportAliPay;
    public String isSupportWeChatPay;
    public String isSupportMulCard;
}
