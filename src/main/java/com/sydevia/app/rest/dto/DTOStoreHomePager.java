package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One card of the store home page. ad_type is the store type the card opens; ad_content picks the
 * card shape, 1 square and 2 rectangle.
 */
public class DTOStoreHomePager extends BaseDataTransferObject {
    private int ad_type;
    private String ad_title;
    private String ad_image;
    private int ad_content;

    public int getAd_content() {
        return ad_content;
    }

    public String getAd_image() {
        return ad_image;
    }

    public String getAd_title() {
        return ad_title;
    }

    public int getAd_type() {
        return ad_type;
    }
}
