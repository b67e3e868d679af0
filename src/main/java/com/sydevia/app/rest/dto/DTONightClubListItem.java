/*
 * Holds one night-club entry for a list: display text, a header image and a gallery, map
 * coordinates, a status code and a type. Every field is written by a plain setter and read back by
 * a getter, with no checks or conversion in between. Distance and price are kept as text, so their
 * formatting is whatever the setter received.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * 功能描述：夜店列表项
 */
public class DTONightClubListItem extends BaseDataTransferObject {

    /**
     * Stored as a String rather than a number, so sorting or arithmetic on it needs parsing first.
     */
    private String distance;
    private String header_img;
    private int id;
    /**
     * Primitive coordinates read 0.0 until set, which a caller can't tell apart from a real zero.
     */
    private double lat;
    private double lng;
    private String name;
    private String price;
    private String shop_desc;
    private String shop_district;
    private String shop_rome_name;
    /**
     * Reads 0 if never set, the same value as an explicit 0.
     */
    private int shop_status;
    private String shop_type;
    /**
     * Null until setImgs is called; the setter keeps the caller's list reference, so later changes
     * to that list show through getImgs.
     */
    private List<String> imgs;

    public String getDistance() {
        return distance;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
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

    public String getPrice() {
        return price;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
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

    public void setPrice(String price) {
        this.price = price;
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
