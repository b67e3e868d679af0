/*
 * Holds the detail of one pub: its name, descriptions, district, type and status; budget and
 * distance as text; map coordinates; a header image; an image list; and nested base-info rows.
 * Getters and setters only store and return values, so nothing here formats or validates them.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOPubDetailInfo extends BaseDataTransferObject {

    /**
     * Kept as text, as price is in DTOPubListItem.
     */
    private String budget;
    private String distance;
    private String header_img;
    /**
     * Reads 0.0 until set, as does lng.
     */
    private double lat;
    private double lng;
    private String name;
    private String shop_desc;
    private String shop_district;
    private String shop_rome_name;
    private int shop_status;
    private String shop_type;
    /**
     * Each inner list is a row of strings whose size this class does not fix, and it may be empty;
     * check the size before calling get, since get(1) on a one-item row throws
     * IndexOutOfBoundsException.
     */
    private List<List<String>> base_info;
    /**
     * This list is named img here but imgs in DTOPubListItem and DTONightClubListItem, so code
     * copying between them can't rely on matching names.
     */
    private List<String> img;

    public List<List<String>> getBase_info() {
        return base_info;
    }

    public String getBudget() {
        return budget;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader_img() {
        return header_img;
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

    public String getShop_desc() {
        return shop_desc;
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

    public String getShop_type() {
        return shop_type;
    }

    public void setBase_info(List<List<String>> base_info) {
        this.base_info = base_info;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public void setShop_district(String shop_district) {
        this.shop_district = shop_district;
    }

    public void setShop_rome_name(String shop_rome_name) {
        this.shop_rome_name = shop_rome_name;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }
}
