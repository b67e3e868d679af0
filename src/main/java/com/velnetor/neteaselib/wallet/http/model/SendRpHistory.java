package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * One page of the red packets the user sent, with the totals on page 1.
 */
public class SendRpHistory extends BaseModel {
    public String nickName;
    public String sendMoney;
    public String avatar;
    public int sendCount;
    public int maxPage;
    public List<SendRpItem> sendHistoryList;
}
