/*
 * Stand-in for the SwiftPass payment SDK's RequestMsg (com.switfpass.pay.bean): a payment request (its token from
 * the merchant's server, trade type and WeChat app id).
 */
package com.switfpass.pay.bean;

import java.io.Serializable;

public class RequestMsg implements Serializable {

    private String tradeType;

    /**
     * The real SDK would pay with this token from the merchant's server; the stand-in only accepts it.
     */
    public void setTokenId(String tokenId) {
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * The real SDK would hand the payment to the WeChat app of this app id; the stand-in only accepts it.
     */
    public void setAppId(String appId) {
    }
}
