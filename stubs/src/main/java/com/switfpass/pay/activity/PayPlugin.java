/*
 * Stand-in for the SwiftPass payment SDK's PayPlugin (com.switfpass.pay.activity). WeChat pay through SwiftPass is a
 * billing service that is not rebuilt, and the WeChat app is not installed here: a payment request is only
 * recorded, and nothing is ever paid.
 */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    private static RequestMsg lastRequest;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
    }

    /**
     * Stand-in only: the last payment request, null before any.
     */
    public static RequestMsg getLastRequest() {
        return lastRequest;
    }
}
