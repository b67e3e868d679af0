/*
 * Carries the order id and message extracted from a web page's "data" JSON. Gson fills it by
 * matching the field names orderId and msg, and it is then passed to a ProtocolParseCallback.
 */
package com.sydevia.app.common;

import com.renrenex.core.base.BaseDataTransferObject;

public class BaseWebInterceptorDTO extends BaseDataTransferObject {

    private String orderId;
    private String msg;

    /**
     * The no-argument constructor lets JSON parsing create an empty instance before filling the
     * fields.
     */
    public BaseWebInterceptorDTO() {
    }

    public BaseWebInterceptorDTO(String orderId, String msg) {
        this.orderId = orderId;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "BaseWebInterceptorDTO{" +
                "orderId='" + orderId + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
