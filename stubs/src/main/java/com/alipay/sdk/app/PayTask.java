/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Alipay is a billing service that is not rebuilt: every
 * payment answers unpaid, with result status 4000 (payment failed), never 9000. Only code among the tests may set
 * another status, through setResultStatusForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "4000";
    private static final String MEMO = "Alipay is not available";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Tests only: the status the next payments answer; null restores unpaid.
     */
    public static void setResultStatusForTests(String status) {
        resultStatus = status == null ? UNPAID : status;
    }

    /**
     * @return the answer as "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={" + MEMO + "};result={}";
    }

    /**
     * @return the answer with the keys resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("memo", MEMO);
        answer.put("result", "");
        return answer;
    }
}
