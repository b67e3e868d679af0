/*
 * Maps each order status code from the server to a display string resource, a view type and a
 * status icon. The static lookups walk values() in declaration order and return the first constant
 * whose code matches. A code that isn't listed gets 0, or an empty string for the message. Codes 4
 * and 5 share one message and icon, as do 20 and 21.
 */
package com.sydevia.app.order;

import android.content.Context;

import com.sydevia.app.R;

public enum OrderStatus {

    //0:初始状态/待支付定单 1:等待商务确认之定单 2:等待顾客到店之定单 3:顾客到店之定单 4:支付完成之定单
    ORDER_STATUS_REMIND(-1, R.string.order_status_remind, 3, R.mipmap.icon_remind),
    ORDER_STATUS_UNPAY(0, R.string.order_status_wait_customer_pay, 1, R.mipmap.icon_wait_for_pay),
    ORDER_STATUS_TO_BE_COMFIRM(1, R.string.order_status_wait_busness_sure, 1, R.mipmap.icon_wait_for_pay),
    ORDER_STATUS_TO_BE_SERVICE(2, R.string.order_status_wait_customer_arrive, 1, R.mipmap.icon_comfirm),
    ORDER_STATUS_ARRIVE(3, R.string.order_status_customer_arrived, 2, R.mipmap.icon_service_start),
    ORDER_STATUS_COMPlETED(4, R.string.order_status_order_completed, 1, R.mipmap.icon_completed),
    ORDER_STATUS_COMPlETED_ORVER_TIME(5, R.string.order_status_order_completed, 1, R.mipmap.icon_completed),
    ORDER_STATUS_BACK_BANK(6, R.string.order_status_check_back_bank, 3, R.mipmap.icon_cancel),
    ORDER_STATUS_SUCCESS_BACKBANK(7, R.string.order_status_success_back_bank, 3, R.mipmap.icon_cancel),

    ORDER_STATUS_ORDER_CANCLE_BACK_BANK_SUCCESS(8, R.string.order_status_order_cancel_back_bank_success, 3, R.mipmap.icon_cancel),
    ORDER_STATUS_ORDER_CANCLE_BACK_BANK_FAILED(9, R.string.order_status_order_cancel_back_bank_failed, 3, R.mipmap.icon_cancel),
    ORDER_STATUS_ORDER_CANCEL_UNPAY(20, R.string.order_status_order_canceled, 3, R.mipmap.icon_cancel),//顾客在付款前主动取消
    ORDER_STATUS_OPERATION_FROM_PERSON_CANCEL_ORDER(21, R.string.order_status_order_canceled, 3, R.mipmap.icon_cancel);

    /**
     * Numeric status as sent by the server; no two constants share a value.
     */
    private int statusCode;
    /**
     * String resource id, resolved against a Context by getMsgByCode.
     */
    private int msg;
    /**
     * Layout selector; the constants use only 1, 2 and 3.
     */
    private int viewType;
    private int statusImgResource;
    private int viewTypeInOrderList;

    OrderStatus(int code, int msg, int viewType, int imgResource) {
        this.statusCode = code;
        this.msg = msg;
        this.viewType = viewType;
        this.statusImgResource = imgResource;
        this.viewTypeInOrderList = viewTypeInOrderList;
    }

    /**
     * Linear scan. For example, code 6 gives the cancel icon, while code 10 gives 0, which is
     * never a valid resource id.
     */
    public static int getImgResourceByCode(int code) {
        OrderStatus[] status = OrderStatus.values();
        for (OrderStatus sta : status) {
            if (sta.getStatusCode() == code) {
                return sta.getImgResouce();
            }
        }

        return 0;
    }

    /**
     * Returns the text for a known code, or "" for an unknown one.
     */
    public static String getMsgByCode(Context context, int code) {
        OrderStatus[] status = OrderStatus.values();
        for (OrderStatus sta : status) {
            if (sta.getStatusCode() == code) {
                return context.getString(sta.getMsg());
            }
        }
        return "";
    }

    /**
     * Returns 1, 2 or 3 for a known code and 0 otherwise, so callers can tell an unknown code
     * apart.
     */
    public static int getViewTypeByCode(int code) {
        OrderStatus[] status = OrderStatus.values();
        for (OrderStatus sta : status) {
            if (sta.getStatusCode() == code) {
                return sta.getViewType();
            }
        }
        return 0;
    }

    public int getImgResouce() {
        return statusImgResource;
    }

    public int getMsg() {
        return msg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getViewType() {
        return viewType;
    }

    public int getViewTypeInOrderList() {
        return viewTypeInOrderList;
    }
}
