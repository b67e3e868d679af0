/*
 * Holds one module of the home response: an int position, a title, an int type and a list of
 * DTODynamicContent ads. DTOHomeWrapper keeps a list of these, so ads reach callers through two
 * levels of lists, each of which can be null.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOModules extends BaseDataTransferObject{

    /**
     * ads : [{"ad_content":"string","ad_image":"string","ad_pos":0,"ad_title":"string","ad_type":0,"price":"string","shop_level":"string","shop_name":"string","tech":{"acc_id":"string","city_id":0,"city_name":"string","conns":0,"header":"string","is_hot":0,"is_online":0,"place":"string","status":1,"tech_id":0,"tech_title":"string","time_infos":"string","uid":"string","user_name":"string"},"tech_name":"string"}]
     * module_pos : 0
     * module_title : string
     * module_type : 0
     */

    private int module_pos;
    private String module_title;
    private int module_type;
    /**
     * Null when the ads key is absent; each element carries its own nullable tech object.
     */
    private List<DTODynamicContent> ads;

    public List<DTODynamicContent> getAds() {
        return ads;
    }

    public int getModule_pos() {
        return module_pos;
    }

    public String getModule_title() {
        return module_title;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setAds(List<DTODynamicContent> ads) {
        this.ads = ads;
    }

    public void setModule_pos(int module_pos) {
        this.module_pos = module_pos;
    }

    public void setModule_title(String module_title) {
        this.module_title = module_title;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }


}
