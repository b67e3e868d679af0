/*
 * Holds one entry of a shop list with an id, food type, price and distance text, coordinates,
 * names, description, district, an image list and int shop_level and shop_status values. Four int
 * constants give sort modes numbered 1 to 4. No field of this class stores a sort mode, so only
 * code outside the class uses them.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOMichelinListItem extends BaseDataTransferObject {
    public static final int SHOP_SORT_TYPE_DISTANCE = 2;       //距离优先
    public static final int SHOP_SORT_TYPE_NORMAL = 1;         //智能排序
    /**
     * The constants are declared in the order 2, 1, 4, 3, so never derive a mode from its place in
     * this list; use the constant by name.
     */
    public static final int SHOP_SORT_TYPE_PRICE_DOWN = 4;
    public static final int SHOP_SORT_TYPE_PRICE_UP = 3;

    /**
     * distance : string
     * food_type : string
     * header_img : string
     * id : 0
     * imgs : []
     * lat : 0
     * lng : 0
     * name : string
     * price : string
     * shop_desc : string
     * shop_district : string
     * shop_level : 1
     * shop_rome_name : string
     * shop_status : 0
     */

    private String distance;
    private String food_type;
    private String header_img;
    /**
     * A primitive id reads 0 when the key is absent, so 0 cannot tell a missing id from a real
     * one.
     */
    private int id;
    private double lat;
    private double lng;
    private String name;
    /**
     * price and distance are Strings, so sorting them in code compares text, where "10" comes
     * before "9", unless they are parsed to numbers first.
     */
    private String price;
    private String shop_desc;
    private String shop_district;
    /**
     * An int here; 1 in the sample, and 0 when missing.
     */
    private int shop_level;
    private String shop_rome_name;
    private int shop_status;
    /**
     * Null when absent; an empty list when the array is empty, as in the sample.
     */
    private List<String> imgs;

    public String getDistance() {
        return distance;
    }

    public String getFood_type() {
        return food_type;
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

    public int getShop_level() {
        return shop_level;
    }

    public String getShop_rome_name() {
        return shop_rome_name;
    }

    public int getShop_status() {
        return shop_status;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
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

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public void setShop_rome_name(String shop_rome_name) {
        this.shop_rome_name = shop_rome_name;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

}
