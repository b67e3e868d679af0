/*
 * Holds one page of trades from the server and the highest page number available.
 */
package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * One page of trades.
 */
public class TradeHistoryModel extends BaseModel {
    public int maxPage;
    public List<TradeItemDetail> tradeList;
}
