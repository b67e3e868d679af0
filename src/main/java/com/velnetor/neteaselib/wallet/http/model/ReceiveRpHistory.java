package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * One page of the red packets the user received, with the totals on page 1.
 */
public class ReceiveRpHistory extends BaseModel {
    public String nickName;
    public String receiveMoney;
    public int receiveCount;
    public int receiceLuckCount;
    public String avatar;
    public int maxPage;
    public List<ReceiveRpItem> receiveHistoryList;
}
