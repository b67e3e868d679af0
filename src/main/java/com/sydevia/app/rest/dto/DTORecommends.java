/*
 * Groups technicians under one recommendation name. The list is null until setTeches is called,
 * and the setter keeps the caller's list reference rather than a copy.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * 功能描述：推荐分类
 */
public class DTORecommends extends BaseDataTransferObject {

    private String name;
    private List<DTOTechnicianItem> teches;

    public String getName() {
        return name;
    }

    public List<DTOTechnicianItem> getTeches() {
        return teches;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeches(List<DTOTechnicianItem> teches) {
        this.teches = teches;
    }
}
