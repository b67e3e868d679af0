package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * What the withdraw page needs: the cards, the limits and fee, and the provinces for a sub-branch.
 */
public class DepositInfoModel extends BaseModel {
    public List<BankCard> accountList;
    public int isSetPwd;
    public String redeemDesc;
    public String charge;
    public String balance;
    public String maxRedeemMoney;
    public List<DepositRecord> provinceList;
}
