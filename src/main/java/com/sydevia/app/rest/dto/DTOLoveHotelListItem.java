/*
 * Holds one entry of a shop list: an int id, names, description, district, header image, an image
 * list, coordinates, distance and price text, and int no_eighteen and shop_status values. The id
 * lives only here, because DTOLoveHotelDetailInfo has no id field, so an id for a detail must come
 * from outside that type, such as from this item. Fields are plain state behind matching
 * accessors.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOLoveHotelListItem extends BaseDataTransferObject {

    /**
     * distance : string
     * header_img : string
     * id : 0
     * imgs : []
     * lat : 0
     * lng : 0
     * name : string
     * no_eighteen : 0
     * price : string
     * shop_desc : string
     * shop_district : string
     * shop_rome_name : string
     * shop_status : 0
     */

    private String distance;
    private String header_img;
    /**
     * Primitive, so an entry without id reads 0 and cannot be told from a real id of 0.
     */
    private int id;
    /**
     * Coordinates are doubles, unlike distance and price, which arrive as strings.
     */
    private double lat;
    private double lng;
    private String name;
    /**
     * Reads 0 when absent, as in the sample; this class gives no meaning to 0 or to any other
     * value.
     */
    private int no_eighteen;
    private String price;
    private String shop_desc;
    private String shop_district;
    private String shop_rome_name;
    private int shop_status;
    /**
     * Named imgs here and img in the detail types, so code that moves data between them must map
     * the name.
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

    public int getNo_eighteen() {
        return no_eighteen;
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

    public void setNo_eighteen(int no_eighteen) {
        this.no_eighteen = no_eighteen;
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
}
