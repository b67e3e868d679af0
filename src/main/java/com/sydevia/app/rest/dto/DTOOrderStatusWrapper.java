/*
 * Wraps an order's status timeline together with its current status codes, its shop name and
 * location, and an account id. The progress list holds DTOOrderStatusProgress steps, and each step
 * derives its row type from its own order_status, which is separate from the order_status kept
 * here.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOOrderStatusWrapper extends BaseDataTransferObject {

    private int cancel_status;
    private int comment_status;
    private int order_status;
    private String shop_address;
    /**
     * Reads 0.0 until set, as does shop_lng.
     */
    private double shop_lat;
    private double shop_lng;
    private String shop_name;
    private String acc_id;
    /**
     * Null until setProgress; the getter returns the stored list itself, so adding or removing
     * steps through it changes this wrapper's contents.
     */
    private List<DTOOrderStatusProgress> progress;

    public String getAcc_id() {
        return acc_id;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public int getComment_status() {
        return comment_status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public List<DTOOrderStatusProgress> getProgress() {
        return progress;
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

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setProgress(List<DTOOrderStatusProgress> progress) {
        this.progress = progress;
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
}
