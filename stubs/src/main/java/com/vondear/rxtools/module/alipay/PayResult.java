/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.module.alipay.PayResult): reads the status and memo out of
 * a payment answer map.
 */
package com.vondear.rxtools.module.alipay;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
