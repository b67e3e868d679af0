/*
 * Describes one advertised item: text, image and title strings, an int ad type and position,
 * price, shop name and level, a nested technician object and a technician name. Instances form the
 * ads list of DTOModules, which DTOHomeWrapper nests in its modules list. All fields are plain
 * state with matching accessors and no checks.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTODynamicContent extends BaseDataTransferObject{

    /**
     * ad_content : string
     * ad_image : string
     * ad_title : string
     * ad_type : 0
     * price : string
     * shop_level : string
     * shop_name : string
     * tech : {"acc_id":"string","city_id":0,"city_name":"string","header":"string","tech_id":0,"tech_title":"string","uid":"string","user_name":"string"}
     * tech_name : string
     */

    private String ad_content;
    private String ad_image;
    private String ad_title;
    private int ad_type;
    private String price;
    /**
     * shop_level is a String here, while the Michelin types hold shop_level as an int, so values
     * cannot be copied between them without parsing.
     */
    private String shop_level;
    private String shop_name;
    /**
     * Null when the tech key is absent; check it before reading technician fields.
     */
    private DTOTechnicianItem tech;
    private String tech_name;
    /**
     * ad_pos is not in the sample above, so it reads 0 whenever the key is absent.
     */
    private int ad_pos;

    public String getAd_content() {
        return ad_content;
    }

    public String getAd_image() {
        return ad_image;
    }

    public int getAd_pos() {
        return ad_pos;
    }

    public String getAd_title() {
        return ad_title;
    }

    public int getAd_type() {
        return ad_type;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_level() {
        return shop_level;
    }

    public String getShop_name() {
        return shop_name;
    }

    public DTOTechnicianItem getTech() {
        return tech;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setAd_content(String ad_content) {
        this.ad_content = ad_content;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public void setAd_pos(int ad_pos) {
        this.ad_pos = ad_pos;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTech(DTOTechnicianItem tech) {
        this.tech = tech;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }
}
