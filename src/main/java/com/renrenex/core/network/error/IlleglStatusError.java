package com.renrenex.core.network.error;

import com.android.volley.VolleyError;

/**
 * A reply whose status code marks an error, with the server's message.
 */
public class IlleglStatusError extends VolleyError {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public IlleglStatusError(int status, String msg) {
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
