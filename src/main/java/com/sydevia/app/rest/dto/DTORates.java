/*
 * Pairs a currency rate, held as a double, with the target it converts to, given as text. Because
 * the rate is a double, amounts computed with it carry binary floating-point rounding.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * 功能描述：汇率
 */
public class DTORates extends BaseDataTransferObject {

    private double exchange;
    private String to;

    public double getExchange() {
        return exchange;
    }

    public String getTo() {
        return to;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
