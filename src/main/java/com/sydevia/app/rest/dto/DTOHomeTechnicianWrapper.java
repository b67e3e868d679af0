/*
 * Holds a response with an int left_time, a list of DTORecommends and a list of DTOTechnicianItem.
 * It is marked @Deprecated, so any use draws a compiler warning. In the sample, each technician's
 * status is 1 while the other ints are 0.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

@Deprecated
public class DTOHomeTechnicianWrapper extends BaseDataTransferObject {

    /**
     * left_time : 0
     * recommends : []
     * teches : [{"acc_id":"string","city_id":0,"city_name":"string","conns":0,"header":"string","is_hot":0,"is_online":0,"place":"string","status":1,"tech_id":0,"tech_title":"string","time_infos":"string","uid":"string","user_name":"string"}]
     */

    private int left_time;
    /**
     * Null when absent; the sample shows this key as an empty array.
     */
    private List<DTORecommends> recommends;
    private List<DTOTechnicianItem> teches;

    public int getLeft_time() {
        return left_time;
    }

    public List<DTORecommends> getRecommends() {
        return recommends;
    }

    public List<DTOTechnicianItem> getTeches() {
        return teches;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setRecommends(List<DTORecommends> recommends) {
        this.recommends = recommends;
    }

    public void setTeches(List<DTOTechnicianItem> teches) {
        this.teches = teches;
    }

    /**
     * Builds text from left_time and teches only; teches prints through its List's toString, and
     * recommends does not appear in the result.
     */
    @Override
    public String toString() {
        return "DTOHomeTechnicianWrapper{" +
                "left_time=" + left_time +
                ", teches=" + teches +
                '}';
    }
}
