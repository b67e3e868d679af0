/*
 * Stand-in for the SwiftPass payment SDK's RequestMsg (com.switfpass.pay.bean): a payment request (its token from
 * the merchant's server, trade type and WeChat app id).
 */
package com.switfpass.pay.bean;

import java.io.Serializable;

public class RequestMsg implements Serializable {

    private String tokenId;
    private String tradeType;
    private String appId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
