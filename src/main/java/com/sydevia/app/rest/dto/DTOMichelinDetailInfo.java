/*
 * Holds the detail of one shop with budget text, distance, header image, image list, base info
 * rows, coordinates, name, description, district, an int shop_level and an int shop_status. It
 * matches DTOMichelinListItem field for field, except that it has no id, food_type or price, adds
 * budget and base_info, and has img in place of imgs. Accessors only store and return values.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOMichelinDetailInfo extends BaseDataTransferObject{


    /**
     * base_info : []
     * budget : string
     * distance : string
     * header_img : string
     * img : []
     * lat : 0
     * lng : 0
     * name : string
     * shop_desc : string
     * shop_district : string
     * shop_level : 1
     * shop_rome_name : string
     * shop_status : 0
     */

    private String budget;
    private String distance;
    private String header_img;
    /**
     * lat and lng default to 0.0 when missing, the value the sample also shows.
     */
    private double lat;
    private double lng;
    private String name;
    private String shop_desc;
    private String shop_district;
    /**
     * An int here, where DTODynamicContent holds shop_level as a String; the sample shows 1, and a
     * missing key reads 0.
     */
    private int shop_level;
    private String shop_rome_name;
    private int shop_status;
    /**
     * Rows of strings with no fixed length; null when absent, empty when the array is empty.
     */
    private List<List<String>> base_info;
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

    public int getShop_level() {
        return shop_level;
    }

    public String getShop_rome_name() {
        return shop_rome_name;
    }

    public int getShop_status() {
        return shop_status;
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
