/*
 * Holds one store-list row as sent by the server, with a plain getter for each field and no
 * setters.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One row of the store list. shop_status 0 means the shop is resting.
 */
public class DTOStoreListItem extends BaseDataTransferObject {
    private int id;
    private String header_img;
    private String name;
    private String shop_rome_name;
    /**
     * As an int this field defaults to 0, so a row whose response omits it also reads as resting.
     */
    private int shop_status;
    private int tech_num;
    private int cnt;
    private String shop_district;
    /**
     * distance and price are strings shown as sent; nothing here formats them or turns them into
     * numbers.
     */
    private String distance;
    private String price;

    public int getCnt() {
        return cnt;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_district() {
        return shop_district;
    }

    public String getShop_rome_name() {
        return shop_rome_name;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getTech_num() {
        return tech_num;
    }
}
