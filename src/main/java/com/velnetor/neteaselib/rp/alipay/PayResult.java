package com.velnetor.neteaselib.rp.alipay;

/**
 * The answer of an Alipay payment, "resultStatus={9000};memo={...};result={...}": 9000 paid, 8000
 * waiting for the result, anything else not paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
