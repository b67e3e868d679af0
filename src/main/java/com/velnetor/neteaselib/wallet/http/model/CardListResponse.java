/*
 * Reply of the cardList request: the user's bound bank cards, in accountList.
 */
package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * The user's bound cards.
 */
public class CardListResponse extends BaseModel {
    public List<BankCard> accountList;
}
