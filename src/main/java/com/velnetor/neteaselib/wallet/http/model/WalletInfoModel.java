package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The wallet home: the balance, whether a pay password is set (isHasPwd 1), whether there are
 * frozen records (freezeExist), and the user's real name and ID number.
 */
public class WalletInfoModel extends BaseModel {
    public String balance;
    public int isHasPwd;
    public boolean freezeExist;
    public String realName;
    public String identityNo;
}
