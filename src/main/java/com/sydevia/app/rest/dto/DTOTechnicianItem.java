/*
 * Holds one technician record for the REST layer, along with details of the shop it belongs to,
 * such as shop name, opening and closing hours and shop status. Each field is private and has a
 * matching getter and setter that return or store it unchanged, with no checks or conversions. No
 * field is derived from another, so callers must set related values, such as status and
 * status_str, themselves. Primitive fields read as 0, 0.0 or false, and other fields as null,
 * until a setter runs.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOTechnicianItem extends BaseDataTransferObject {
    private int id;
    private int shop_id;
    private String name;
    private int age;
    private int height;
    private String blood_type;
    private String bush;
    private String waist;
    private String hips;

    /**
     * Image references are kept as a plain String array, and the getter and setter pass the same
     * array object, so a change to its elements after setImg is visible through getImg.
     */
    private String img[];
    /**
     * Held apart from img, with no rule tying the two arrays' lengths or order; code that pairs
     * entries by index must keep them aligned itself.
     */
    private String compress_img[];

    /**
     * Numeric status; status_str is a separate field that setStatus does not touch, so both must
     * be set for them to agree.
     */
    private int status;
    private String status_str;

    private int check_status;
    private String description;
    private List<DTOTagLabels> labels;
    private int hot;
    /**
     * Price and distance are stored as text, not numbers, so sorting or arithmetic on them needs
     * parsing first; score, by contrast, is a double.
     */
    private String price;
    private double score;
    private boolean is_favorite;
    private String distance;

    private String shop_name;
    /**
     * Opening and closing hours are free text, with no parsing and no check that open_hour comes
     * before close_hour.
     */
    private String open_hour;
    private String close_hour;

    /**
     * Status of the shop, kept separately from the technician's own status field.
     */
    private int shop_status;
    private String tech_img;
    private String talk_desc;

    /**
     * Stored on its own; no code here builds it from bush, waist or hips, so the two forms can
     * differ.
     */
    private String bwh;

    private String property;

    /**
     * Held as a String here, unlike the int server_min in DTOTicketInfo, so copying between the
     * two needs a conversion.
     */
    private String server_min;

    private String rome_name;

    private String header_image;
    private int recommend_img;


    public int getAge() {
        return age;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getBush() {
        return bush;
    }

    public String getBwh() {
        return bwh;
    }

    public int getCheck_status() {
        return check_status;
    }

    public String getClose_hour() {
        return close_hour;
    }

    public String[] getCompress_img() {
        return compress_img;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader_image() {
        return header_image;
    }

    public int getHeight() {
        return height;
    }

    public String getHips() {
        return hips;
    }

    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String[] getImg() {
        return img;
    }

    public List<DTOTagLabels> getLabels() {
        return labels;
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

    public String getProperty() {
        return property;
    }

    public int getRecommend_img() {
        return recommend_img;
    }

    public String getRome_name() {
        return rome_name;
    }

    public double getScore() {
        return score;
    }

    public String getServer_min() {
        return server_min;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getTalk_desc() {
        return talk_desc;
    }

    public String getTech_img() {
        return tech_img;
    }

    public String getWaist() {
        return waist;
    }

    /**
     * Both isIs_favorite and is_favorite return the same field, so either name reads the value
     * stored by setIs_favorite.
     */
    public boolean isIs_favorite() {
        return is_favorite;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public void setBush(String bush) {
        this.bush = bush;
    }

    public void setBwh(String bwh) {
        this.bwh = bwh;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public void setClose_hour(String close_hour) {
        this.close_hour = close_hour;
    }

    public void setCompress_img(String[] compress_img) {
        this.compress_img = compress_img;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String[] img) {
        this.img = img;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Stores the caller's list itself, so later additions or removals on that list show up through
     * getLabels.
     */
    public void setLabels(List<DTOTagLabels> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_hour(String open_hour) {
        this.open_hour = open_hour;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setRecommend_img(int recommend_img) {
        this.recommend_img = recommend_img;
    }

    public void setRome_name(String rome_name) {
        this.rome_name = rome_name;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServer_min(String server_min) {
        this.server_min = server_min;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setTalk_desc(String talk_desc) {
        this.talk_desc = talk_desc;
    }

    public void setTech_img(String tech_img) {
        this.tech_img = tech_img;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    /**
     * Builds a one-line summary from a subset of the fields: strings such as name and description
     * are wrapped in single quotes while price, distance, blood_type and the hours are not, and
     * fields such as labels, compress_img, bwh and header_image are left out, so they never appear
     * in any output that relies on this method.
     */
    @Override
    public String toString() {
        return "DTOTechnicianItem{" +
                "id=" + id +
                ", shop_id=" + shop_id +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", height=" + height +
                ", blood_type=" + blood_type +
                ", bush='" + bush + '\'' +
                ", waist='" + waist + '\'' +
                ", hips='" + hips + '\'' +
                ", img='" + img + '\'' +
                ", status=" + status +
                ", check_status=" + check_status +
                ", description='" + description + '\'' +
                ", hot=" + hot +
                ", price=" + price +
                ", score=" + score +
                ", is_favorite=" + is_favorite +
                ", distance=" + distance +
                ", shop_name='" + shop_name + '\'' +
                ", open_hour=" + open_hour +
                ", close_hour=" + close_hour +
                ", shop_status=" + shop_status +
                '}';
    }
}
