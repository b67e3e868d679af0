/*
 * Maps numeric payment codes 1 to 4 to a label string resource and an icon resource. The two
 * static lookups scan all values for a matching code.
 */
package com.sydevia.app.widget;

import com.sydevia.app.R;

public enum PayType {
    /**
     * Both Alipay entries use the same icon and differ only in code and label.
     */
    PAY_TYPE_ALIPAY(1, R.string.alipay, R.mipmap.alipay_icon), PAY_TYPE_ALIPAY_MDK(2, R.string.alipay_international, R.mipmap.alipay_icon), PAY_TYPE_CREDIT_CARD(3, R.string.visa_pay, R.mipmap.visa_icon), PAY_TYPE_UNIONPAY(4, R.string.union_pay, R.mipmap.union_pay_icon);

    /**
     * Returns the icon of the first entry with this code, or -1 for an unknown code such as 0 or
     * 5.
     */
    public static int getImageByType(int type) {
        for (PayType payType : PayType.values()) {
            if (payType.getPayType() == type) {
                return payType.getImageId();
            }
        }
        return -1;
    }

    /**
     * Same scan as getImageByType, returning the label resource, or -1 when no entry matches.
     */
    public static int getStringIdByType(int type) {
        for (PayType payType : PayType.values()) {
            if (payType.getPayType() == type) {
                return payType.getStringId();
            }
        }
        return -1;
    }

    private int type;
    private int imageId;
    private int stringId;

    /**
     * Arguments come as code, label, icon, while the fields are declared with the icon before the
     * label.
     */
    PayType(int type, int stringId, int imageId) {
        this.type = type;
        this.imageId = imageId;
        this.stringId = stringId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getPayType() {
        return type;
    }

    public int getStringId() {
        return stringId;
    }
}
