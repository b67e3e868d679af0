/*
 * Holds the detail of one shop: name, shop_rome_name, description, district, header image, an
 * image list, base info rows, coordinates, distance, minimum cost text and two int values. Each
 * field has a plain getter and setter with no checks or conversion. Compared with
 * DTOLoveHotelListItem, it has no id, names the image list img instead of imgs, adds base_info,
 * and has mini_cost where the list item has price.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOLoveHotelDetailInfo extends BaseDataTransferObject {

    /**
     * base_info : []
     * distance : string
     * header_img : string
     * img : []
     * lat : 0
     * lng : 0
     * mini_cost : string
     * name : string
     * no_eighteen : 0
     * shop_desc : string
     * shop_district : string
     * shop_rome_name : string
     * shop_status : 0
     */

    private String distance;
    private String header_img;
    /**
     * Doubles, so a missing lat or lng reads 0.0, the same as the sample's 0; a point at 0,0 looks
     * the same as no coordinates.
     */
    private double lat;
    private double lng;
    /**
     * Cost and distance are text, not numbers, so any sorting or arithmetic needs parsing first.
     */
    private String mini_cost;
    private String name;
    private int no_eighteen;
    private String shop_desc;
    private String shop_district;
    private String shop_rome_name;
    private int shop_status;
    /**
     * Each inner list is one row of strings; the sample shows an empty outer list and gives no row
     * length.
     */
    private List<List<String>> base_info;
    private List<String> img;

    public List<List<String>> getBase_info() {
        return base_info;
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

    public String getMini_cost() {
        return mini_cost;
    }

    public String getName() {
        return name;
    }

    public int getNo_eighteen() {
        return no_eighteen;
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

    public void setBase_info(List<List<String>> base_info) {
        this.base_info = base_info;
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

    public void setMini_cost(String mini_cost) {
        this.mini_cost = mini_cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo_eighteen(int no_eighteen) {
        this.no_eighteen = no_eighteen;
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
}
