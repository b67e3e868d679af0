/*
 * Holds everything a technician's detail screen shows: identity and status, the shop with its id
 * and level, price and service time, description texts, tags, two image lists, info rows, videos,
 * recommended technicians and user comments. Every field is private with a plain getter and no
 * setter, so a received object is read-only to its users. Because the object is put into a Bundle
 * whole, every type held in its lists must stay Serializable.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * A technician's detail page. It travels to payment in a Bundle, so it and everything in it are
 * Serializable. Each base_info row is [key, title, value].
 */
public class DTOTechnicianDetailInfo extends BaseDataTransferObject {
    private int id;
    /**
     * shop_id links the technician to its shop, while shop_name and shop_level are copies of the
     * shop's details for display.
     */
    private int shop_id;
    private String name;
    private String header_image;
    private String status_str;
    private String property;
    private String server_min;
    private String price;
    private String shop_name;
    private String shop_level;
    private String serial_num;
    private String description;
    private String talk_desc;
    /**
     * The getter keeps the field's own name, hence isIs_favorite.
     */
    private boolean is_favorite;
    private List<DTOTagLabels> labels;
    /**
     * compress_img and img are separate lists; nothing here ties their lengths or order together.
     */
    private List<String> compress_img;
    private List<String> img;
    /**
     * Each row is a raw String[] with no length check, so code reading the value at index 2 must
     * first make sure the row is long enough.
     */
    private List<String[]> base_info;
    private List<DTOVideoItem> videoList;
    /**
     * Recommended technicians use DTOTechnicianItem, the same row type as a shop's technician
     * list.
     */
    private List<DTOTechnicianItem> recommend;
    /**
     * Each comment carries its own score as a double along with the commenter's name and image.
     */
    private List<DTOTechnicianComments> comments;

    public List<String[]> getBase_info() {
        return base_info;
    }

    public List<DTOTechnicianComments> getComments() {
        return comments;
    }

    public List<String> getCompress_img() {
        return compress_img;
    }

    public String getDescription() {
        return description;
    }

    public String getHeader_image() {
        return header_image;
    }

    public int getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public List<DTOTagLabels> getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProperty() {
        return property;
    }

    public List<DTOTechnicianItem> getRecommend() {
        return recommend;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public String getServer_min() {
        return server_min;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_level() {
        return shop_level;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getTalk_desc() {
        return talk_desc;
    }

    public List<DTOVideoItem> getVideoList() {
        return videoList;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}
