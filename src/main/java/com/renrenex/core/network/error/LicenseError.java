/*
 * A Volley error holding the reply's status code and message, both set once in the constructor and
 * read back by getStatus and getMsg.
 */
package com.renrenex.core.network.error;

import com.android.volley.VolleyError;

/**
 * The account-not-activated reply; delivering it broadcasts android.http.invalidToken.
 */
public class LicenseError extends VolleyError {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public LicenseError(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
