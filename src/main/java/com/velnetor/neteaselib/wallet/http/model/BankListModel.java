package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * The banks whose cards the wallet takes.
 */
public class BankListModel extends BaseModel {
    public List<BankCard> bankList;
}
