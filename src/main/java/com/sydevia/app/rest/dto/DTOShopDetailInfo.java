/*
 * Holds a shop's detail data: names, opening and closing hours, price and description as text, its
 * images, its map position and the technicians sent with it. Every member is a private field with
 * a plain getter and no setter.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * A shop with one page of its technicians. cnt is the technician count.
 */
public class DTOShopDetailInfo extends BaseDataTransferObject {
    private String name;
    private String shop_rome_name;
    /**
     * Opening and closing hours are kept as separate strings as sent; nothing here parses them.
     */
    private String open_hour;
    private String close_hour;
    private String price;
    private String shop_desc;
    private int cnt;
    private List<String> img;
    /**
     * lat and lng are primitive doubles, so a position the response leaves out reads as 0.0.
     */
    private double lat;
    private double lng;
    /**
     * Because only one page arrives, technicians.size() can be smaller than cnt, so cnt and not
     * the list size gives the count.
     */
    private List<DTOTechnicianItem> technicians;

    public String getClose_hour() {
        return close_hour;
    }

    public int getCnt() {
        return cnt;
    }

    public List<String> getImg() {
        return img;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getOpen_hour() {
        return open_hour;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public String getShop_rome_name() {
        return shop_rome_name;
    }

    public List<DTOTechnicianItem> getTechnicians() {
        return technicians;
    }
}
