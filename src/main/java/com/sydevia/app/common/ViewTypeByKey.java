/*
 * Maps a detail-field key to the view type used to display it.
 */
package com.sydevia.app.common;

/**
 * 不同字段对应不同视图（不同类型）
 */

public enum ViewTypeByKey {

    PHONE_VIEW("shop_telephone", 1),
    ADDRESS_VIEW("shop_address", 2),
    REST_PRICE_VIEW("rest_price", 3),
    /**
     * Shares type 3 with REST_PRICE_VIEW, so both price keys are displayed with the same kind of
     * view.
     */
    SLEEP_PRICE_VIEW("sleep_price", 3);

    private int type;
    private String key;

    ViewTypeByKey(String key, int type) {
        this.type = type;
        this.key = key;
    }

    /**
     * Scans the constants in declaration order and returns the first match. An unknown key gives
     * -1, so "rest_price" returns 3 and "fax" returns -1.
     */
    public static int getTypeByKey(String key) {
        for (ViewTypeByKey type : values()) {
            if (key.equals(type.getViewKey())) {
                return type.getViewType();
            }
        }
        return -1;
    }

    public String getViewKey() {
        return this.key;
    }

    public int getViewType() {
        return this.type;
    }

}
