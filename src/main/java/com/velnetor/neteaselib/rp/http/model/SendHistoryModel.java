package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * One page of the red packets sent, and their totals.
 */
public class SendHistoryModel extends BaseModel {
    public String nickName;
    public String sendMoney;
    public int sendCount;
    public String avatar;
    public int totalPages;
    public List<SendRpItemModel> sendHistoryList;
}
