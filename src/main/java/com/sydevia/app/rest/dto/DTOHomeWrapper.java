/*
 * Holds a response of three parts: an int left_time, a list of DTOModules, each carrying its own
 * list of DTODynamicContent ads, and a flat list of DTOTechnicianItem. The same technician shape
 * appears both in teches and nested as the tech object inside each ad. Fields are plain state with
 * matching accessors.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOHomeWrapper extends BaseDataTransferObject {

    /**
     * left_time : 0
     * modules : [{"ads":[{"ad_content":"string","ad_image":"string","ad_pos":0,"ad_title":"string","ad_type":0,"price":"string","shop_level":"string","shop_name":"string","tech":{"acc_id":"string","city_id":0,"city_name":"string","conns":0,"header":"string","is_hot":0,"is_online":0,"place":"string","status":1,"tech_id":0,"tech_title":"string","time_infos":"string","uid":"string","user_name":"string"},"tech_name":"string"}],"module_pos":0,"module_title":"string","module_type":0}]
     * teches : [{"acc_id":"string","city_id":0,"city_name":"string","conns":0,"header":"string","is_hot":0,"is_online":0,"place":"string","status":1,"tech_id":0,"tech_title":"string","time_infos":"string","uid":"string","user_name":"string"}]
     */

    private int left_time;
    /**
     * Null when absent; each module's ads list is one more level that can also be null, so walk
     * both with checks.
     */
    private List<DTOModules> modules;
    private List<DTOTechnicianItem> teches;

    public int getLeft_time() {
        return left_time;
    }

    public List<DTOModules> getModules() {
        return modules;
    }

    public List<DTOTechnicianItem> getTeches() {
        return teches;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setModules(List<DTOModules> modules) {
        this.modules = modules;
    }

    public void setTeches(List<DTOTechnicianItem> teches) {
        this.teches = teches;
    }
}
