/*
 * Holds one order as shown in a list, plus string constants for an order-status filter and the key
 * it is stored under. The fields largely match DTOOrderDetail, but the tech is flattened into four
 * text fields and the class adds a service day, start and end hours, a notice and an account id.
 * As with the other DTOs, setters store whatever they receive without checks.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * 功能描述：订单项基本信息
 */
public class DTOOrderInfo extends BaseDataTransferObject {

    /**
     * Key text under which one of the ORDER_STATUS_* values below is stored; changing it breaks
     * any reader that looks the value up under the old key.
     */
    public static final String BUNDLE_ORDER_STATUS = "order_status";
    /**
     * Filter values are the Strings "0" to "5" while the order_status field is an int, so
     * comparing needs a conversion; for example,
     * String.valueOf(getOrder_status()).equals(ORDER_STATUS_FINISHED) is true for a stored 3. Each
     * value must stay distinct from the others.
     */
    public static final String ORDER_STATUS_ALL = "0";
    public static final String ORDER_STATUS_TO_BE_COMFIRM = "1";
    public static final String ORDER_STATUS_COMFIRMED = "2";
    public static final String ORDER_STATUS_FINISHED = "3";
    public static final String ORDER_STATUS_TO_BE_REFUNDS = "4";
    public static final String ORDER_STATUS_CANCEL = "5";

    private String cancel_reason;
    private int cancel_status;
    private int comment_status;
    private String create_time;
    private int id;
    /**
     * A plain int whose unit this class does not fix.
     */
    private int left_time;
    private String notice;
    private String order_amount;
    private int order_status;
    private String out_trade_no;
    private String precaution;
    private int server_min;
    private String service_day;
    private String service_day_str;
    /**
     * This and service_start_hour are separate ints stored as given; the class imposes no range or
     * order on them.
     */
    private int service_end_hour;
    private int service_start_hour;
    private String shop_address;
    private double shop_lat;
    private double shop_lng;
    private String shop_name;
    /**
     * The tech's id is text here, while TechBean.id in DTOOrderDetail is an int, so moving a value
     * between the two needs parsing.
     */
    private String tech_id;
    private String tech_img;
    private String tech_name;
    private String tech_property;
    /**
     * Null until set.
     */
    private String acc_id;
    /**
     * Rows are String arrays of unfixed length; check the length before indexing.
     */
    private List<String[]> details;

    public String getAcc_id() {
        return acc_id;
    }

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

    public String getNotice() {
        return notice;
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

    public double getShop_lat() {
        return shop_lat;
    }

    public double getShop_lng() {
        return shop_lng;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTech_id() {
        return tech_id;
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

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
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

    public void setNotice(String notice) {
        this.notice = notice;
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

    public void setShop_lat(double shop_lat) {
        this.shop_lat = shop_lat;
    }

    public void setShop_lng(double shop_lng) {
        this.shop_lng = shop_lng;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTech_id(String tech_id) {
        this.tech_id = tech_id;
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
}
