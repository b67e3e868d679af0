package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A trade: direction "in" is money received.
 */
public class TradeItemDetail implements Serializable {
    public String month;
    public String state;
    public String tradeName;
    public String tradeTime;
    public String direction;
    public String money;
}
