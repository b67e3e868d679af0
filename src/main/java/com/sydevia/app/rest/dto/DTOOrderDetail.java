/*
 * Carries the full detail of one order: status codes for the order, its cancellation and its
 * comment, money values as text, the shop's address and location, a list of detail rows, and two
 * nested beans, one for the price breakdown and one for the assigned tech. Each member is a plain
 * field with a getter and setter, and nothing is validated or derived, so the object is only as
 * complete as whatever filled it. The nested classes are static, so they can be created and filled
 * without an outer DTOOrderDetail instance.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * 功能描述：订单详情
 */
public class DTOOrderDetail extends BaseDataTransferObject {

    /**
     * Null until set; nothing here gives it a default.
     */
    private String cancel_reason;
    /**
     * The int status codes on this and the next field, and order_status below, read 0 if never
     * set, the same value as an explicitly set 0.
     */
    private int cancel_status;
    private int comment_status;
    private String create_time;
    private int id;
    /**
     * A plain int whose unit this class does not fix; negative values are stored as given.
     */
    private int left_time;
    /**
     * Kept as text, so no rounding or currency handling happens here.
     */
    private String order_amount;
    private int order_status;
    private String out_trade_no;
    private String precaution;
    /**
     * Null until setPrices; the getter hands back the same PricesBean instance, so edits to it
     * change this order's prices.
     */
    private PricesBean prices;
    private String service_day_str;
    private String shop_address;
    /**
     * Reads 0.0 until set, like shop_lng.
     */
    private double shop_lat;
    private double shop_lng;
    private String shop_name;
    private TechBean tech;
    /**
     * Each row is a String array whose length this class doesn't fix, so readers must check the
     * length before indexing; for example, row[1] on a one-element row throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<String[]> details;

    public String getCancel_reason() {
        return cancel_reason;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public int getComment_status() {
        return comment_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String[]> getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public int getLeft_time() {
        return left_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPrecaution() {
        return precaution;
    }

    public PricesBean getPrices() {
        return prices;
    }

    public String getService_day_str() {
        return service_day_str;
    }

    public String getShop_address() {
        return shop_address;
    }

    public double getShop_lat() {
        return shop_lat;
    }

    public double getShop_lng() {
        return shop_lng;
    }

    public String getShop_name() {
        return shop_name;
    }

    public TechBean getTech() {
        return tech;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDetails(List<String[]> details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public void setPrices(PricesBean prices) {
        this.prices = prices;
    }

    public void setService_day_str(String service_day_str) {
        this.service_day_str = service_day_str;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_lat(double shop_lat) {
        this.shop_lat = shop_lat;
    }

    public void setShop_lng(double shop_lng) {
        this.shop_lng = shop_lng;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTech(TechBean tech) {
        this.tech = tech;
    }

    /**
     * Price breakdown held as three text amounts; nothing here checks that total matches order and
     * shop, so total is only what the setter was given.
     */
    public static class PricesBean extends BaseDataTransferObject {

        private String order;
        private String shop;
        private String total;

        public String getOrder() {
            return order;
        }

        public String getShop() {
            return shop;
        }

        public String getTotal() {
            return total;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Profile of the tech on the order: numeric traits are ints or a double that read 0 until set,
     * labels is a list of DTOTagLabels, and the rest is text.
     */
    public static class TechBean extends BaseDataTransferObject {

        private int age;
        private String blood_type;
        private String bwh;
        private String header_image;
        private int height;
        private int hot;
        private int id;
        /**
         * Bean naming on a field that already starts with is_ yields isIs_favorite and
         * setIs_favorite; renaming the field without its accessors breaks that pairing. As a
         * primitive it reads false until set.
         */
        private boolean is_favorite;
        /**
         * Null until setLabels; the setter stores the caller's list reference rather than a copy.
         */
        private List<DTOTagLabels> labels;
        private String name;
        private String price;
        private String property;
        /**
         * A double that reads 0.0 if unset, the same as a real score of zero.
         */
        private double score;
        private int server_min;
        private int shop_id;
        private int status;
        private String status_str;
        private String tech_img;

        public int getAge() {
            return age;
        }

        public String getBlood_type() {
            return blood_type;
        }

        public String getBwh() {
            return bwh;
        }

        public String getHeader_image() {
            return header_image;
        }

        public int getHeight() {
            return height;
        }

        public int getHot() {
            return hot;
        }

        public int getId() {
            return id;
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

        public double getScore() {
            return score;
        }

        public int getServer_min() {
            return server_min;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getTech_img() {
            return tech_img;
        }

        public boolean isIs_favorite() {
            return is_favorite;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
        }

        public void setBwh(String bwh) {
            this.bwh = bwh;
        }

        public void setHeader_image(String header_image) {
            this.header_image = header_image;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setLabels(List<DTOTagLabels> labels) {
            this.labels = labels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setServer_min(int server_min) {
            this.server_min = server_min;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public void setTech_img(String tech_img) {
            this.tech_img = tech_img;
        }
    }
}
