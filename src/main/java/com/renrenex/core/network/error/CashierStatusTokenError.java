/*
 * A Volley error holding the server's status code and message, both set once in the constructor
 * and read back through getStatus and getMsg, so handlers can show them or branch on them.
 */
package com.renrenex.core.network.error;

import com.android.volley.VolleyError;

/**
 * The server's not-logged-in reply (token invalid); delivering it broadcasts android.http.invalidToken.
 */
public class CashierStatusTokenError extends VolleyError {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public CashierStatusTokenError(int status, String msg) {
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
