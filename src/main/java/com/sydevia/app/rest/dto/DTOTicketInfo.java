/*
 * Carries one order record through the REST layer: order identifiers and status codes, the service
 * day and hour range, the technician and shop it concerns, shop location and images, and a nested
 * DetailPricesBean that groups price breakdown lists. Each field has a plain getter and setter
 * that return or store it unchanged, with no validation and no field computed from another.
 * Amounts are held as Strings, and the class does no arithmetic on them. Primitive fields stay 0
 * or 0.0, and object fields null, until their setters run.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOTicketInfo extends BaseDataTransferObject {

    /**
     * Nested price breakdown; it stays null until setDetail_prices is called, so callers of
     * getDetail_prices must handle null.
     */
    private DetailPricesBean detail_prices;
    private String acc_id;
    private String appellation;
    /**
     * Cancel state is an int code held apart from order_status, and no code here keeps the two
     * consistent.
     */
    private int cancel_status;
    private String create_time;
    /**
     * The order amount and total_price are text, not numbers, and this class does not compute
     * totals from detail_prices.
     */
    private String order_amount;
    private int id;
    private int order_status;
    /**
     * The trade numbers out_trade_no and channel_trade_no are separate strings, and nothing here
     * links them.
     */
    private String out_trade_no;
    private String qr_code_url;
    /**
     * Service length is an int here, while DTOTechnicianItem stores server_min as a String.
     */
    private int server_min;
    private String service_day;
    /**
     * service_day_str is a second, text field beside service_day, and setting one leaves the other
     * unchanged.
     */
    private String service_day_str;
    /**
     * Start and end hours are plain ints with no range check and no check that the start is before
     * the end, so a pair such as 22 and 2 is stored as given.
     */
    private int service_end_hour;
    private int service_start_hour;
    private String tech_img;
    private String total_price;

    private String cancel_reason;
    private String channel_trade_no;

    /**
     * Guide and precaution are free text carried as given, with no formatting applied here.
     */
    private String guide;
    private String precaution;

    /**
     * Plain int supplied by the caller; the class does not count it down or relate it to
     * create_time.
     */
    private int left_time;
    private String consumer_intro;
    private String tech_name;
    private String tech_property;
    private String shop_name;
    private String shop_address;
    private String shop_map;
    private String shop_price;
    /**
     * Shop coordinates as doubles; an unset pair reads as 0.0, 0.0, which cannot be told apart
     * from a real point at that position.
     */
    private double shop_lat;
    private double shop_lng;
    /**
     * Shop images as a list of strings; setShop_img keeps the given list object, not a copy.
     */
    private List<String> shop_img;


    public String getAcc_id() {
        return acc_id;
    }

    public String getAppellation() {
        return appellation;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public String getChannel_trade_no() {
        return channel_trade_no;
    }

    public String getConsumer_intro() {
        return consumer_intro;
    }

    public String getCreate_time() {
        return create_time;
    }

    public DetailPricesBean getDetail_prices() {
        return detail_prices;
    }

    public String getGuide() {
        return guide;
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

    public String getQr_code_url() {
        return qr_code_url;
    }

    public int getServer_min() {
        return server_min;
    }

    public String getService_day() {
        return service_day;
    }

    public String getService_day_str() {
        return service_day_str;
    }

    public int getService_end_hour() {
        return service_end_hour;
    }

    public int getService_start_hour() {
        return service_start_hour;
    }

    public String getShop_address() {
        return shop_address;
    }

    public List<String> getShop_img() {
        return shop_img;
    }

    public double getShop_lat() {
        return shop_lat;
    }

    public double getShop_lng() {
        return shop_lng;
    }

    public String getShop_map() {
        return shop_map;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getTech_img() {
        return tech_img;
    }

    public String getTech_name() {
        return tech_name;
    }

    public String getTech_property() {
        return tech_property;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setChannel_trade_no(String channel_trade_no) {
        this.channel_trade_no = channel_trade_no;
    }

    public void setConsumer_intro(String consumer_intro) {
        this.consumer_intro = consumer_intro;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDetail_prices(DetailPricesBean detail_prices) {
        this.detail_prices = detail_prices;
    }

    public void setGuide(String guide) {
        this.guide = guide;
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

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public void setServer_min(int server_min) {
        this.server_min = server_min;
    }

    public void setService_day(String service_day) {
        this.service_day = service_day;
    }

    public void setService_day_str(String service_day_str) {
        this.service_day_str = service_day_str;
    }

    public void setService_end_hour(int service_end_hour) {
        this.service_end_hour = service_end_hour;
    }

    public void setService_start_hour(int service_start_hour) {
        this.service_start_hour = service_start_hour;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_img(List<String> shop_img) {
        this.shop_img = shop_img;
    }

    public void setShop_lat(double shop_lat) {
        this.shop_lat = shop_lat;
    }

    public void setShop_lng(double shop_lng) {
        this.shop_lng = shop_lng;
    }

    public void setShop_map(String shop_map) {
        this.shop_map = shop_map;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setTech_img(String tech_img) {
        this.tech_img = tech_img;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public void setTech_property(String tech_property) {
        this.tech_property = tech_property;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Groups the price breakdown as six lists of strings, one per kind of price; each list is
     * stored and returned as the same object, and nothing here requires the lists to have equal
     * lengths or to line up entry by entry.
     */
    public static class DetailPricesBean extends BaseDataTransferObject{

        private List<String> info_price;
        private List<String> name_price;
        private List<String> service_price;
        private List<String> tax_price;
        private List<String> tea_price;
        /**
         * This List-typed total_price is separate from the String total_price of the outer class,
         * and setting one never changes the other.
         */
        private List<String> total_price;

        public List<String> getInfo_price() {
            return info_price;
        }

        public List<String> getName_price() {
            return name_price;
        }

        public List<String> getService_price() {
            return service_price;
        }

        public List<String> getTax_price() {
            return tax_price;
        }

        public List<String> getTea_price() {
            return tea_price;
        }

        public List<String> getTotal_price() {
            return total_price;
        }

        public void setInfo_price(List<String> info_price) {
            this.info_price = info_price;
        }

        public void setName_price(List<String> name_price) {
            this.name_price = name_price;
        }

        public void setService_price(List<String> service_price) {
            this.service_price = service_price;
        }

        public void setTax_price(List<String> tax_price) {
            this.tax_price = tax_price;
        }

        public void setTea_price(List<String> tea_price) {
            this.tea_price = tea_price;
        }

        public void setTotal_price(List<String> total_price) {
            this.total_price = total_price;
        }
    }
}
