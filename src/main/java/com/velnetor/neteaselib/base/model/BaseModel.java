/*
 * Carries a server response's status code, response state and message, and reports success when
 * status is 1 or respstat is "0000".
 */
package com.velnetor.neteaselib.base.model;

import java.io.Serializable;

/**
 * @function 基本model ，包含 status、respstat 和 respmsg
 */

public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    public String respmsg;
    public String respstat;
    public int status;

    public boolean isSuccess() {
        if (status == 1 || "0000".equals(respstat)) return true;
        else return false;
    }

}
