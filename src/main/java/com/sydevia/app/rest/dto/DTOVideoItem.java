/*
 * Holds two path strings for a video entry, target_path and img_path, each stored and returned
 * unchanged by its setter and getter.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOVideoItem extends BaseDataTransferObject {
    private String target_path;
    private String img_path;

    public String getImg_path() {
        return img_path;
    }

    public String getTarget_path() {
        return target_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setTarget_path(String target_path) {
        this.target_path = target_path;
    }
}
