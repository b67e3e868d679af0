/*
 * Holds the reply to an order creation: int left_time and order_id, a trade number string,
 * precaution text and a list of detail rows.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOCreateOrder extends BaseDataTransferObject {

    /**
     * details : [["key1","value1"],["key2","value2"],["key3","value3"]]
     * left_time : 0
     * order_id : 0
     * out_trade_no : 2014111010001234567890
     * precaution : string
     */

    private int left_time;
    /**
     * Primitive ints read 0 when never set, the same value the sample shows, so 0 cannot tell a
     * missing id from a real one.
     */
    private int order_id;
    private String out_trade_no;
    private String precaution;
    /**
     * Each inner list in the sample holds two strings, a key then a value; the type does not
     * enforce that length.
     */
    private List<List<String>> details;

    public List<List<String>> getDetails() {
        return details;
    }

    public int getLeft_time() {
        return left_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPrecaution() {
        return precaution;
    }

    public void setDetails(List<List<String>> details) {
        this.details = details;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }
}
