package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * Road card of an order. image is a path under the image host.
 */
public class DTORoadCard extends BaseDataTransferObject {
    private String image;
    private String shop_name;
    private String shop_address;

    public String getImage() {
        return image;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_name() {
        return shop_name;
    }
}
