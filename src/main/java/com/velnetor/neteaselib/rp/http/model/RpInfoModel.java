package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the red packets received, and their totals.
 */
public class RpInfoModel extends BaseModel {
    public String nickName;
    public String receiveMoney;
    public int receiveCount;
    public int luckCount;
    public String avatar;
    public int totalPages;
    public List<RpItemModel> receiveHistoryList;

    /**
     * A packet received: type 1 lucky; isBLuck 1 when it was the largest share.
     */
    public static class RpItemModel implements Serializable {
        public int type;
        public String activateTime;
        public String moneyYuan;
        public int isBLuck;
    }
}
