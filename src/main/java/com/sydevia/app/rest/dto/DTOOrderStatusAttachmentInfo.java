/*
 * Holds the extra display data attached to an order-status progress step: an image, a service
 * time, a shop name and a tech name, all as text. The field servcie_time and its accessors
 * getServcie_time and setServcie_time share one spelling, so renaming any one of them alone breaks
 * the bean pair.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOOrderStatusAttachmentInfo extends BaseDataTransferObject {

    private String img;
    private String servcie_time;
    private String shop_name;
    private String tech_name;

    public String getImg() {
        return img;
    }

    public String getServcie_time() {
        return servcie_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setServcie_time(String servcie_time) {
        this.servcie_time = servcie_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }
}
