package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet and one page of who took it. type 1 is a lucky one; hasLeft 0 means all was taken.
 */
public class RpInfoModel extends BaseModel {
    public int hasLeft;
    public String username;
    public String avatar;
    public String content;
    public int type;
    public String grabMoney;
    public int isGroup;
    public int isSelf;
    public int total;
    public String totalMoney;
    public int receTotal;
    public String recTotalMoney;
    public String grabTimes;
    public int pageCount;
    public List<RpItemModel> receiveHistory;

    public static class RpItemModel implements Serializable {
        public String nickname;
        public String activateTime;
        public String moneyYuan;
        public int isBLuck;
    }
}
