package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One user comment on a technician. user_img is a path under the image host.
 */
public class DTOTechnicianComments extends BaseDataTransferObject {
    private String user_name;
    private String user_img;
    private String create_time;
    private String content;
    private double score;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public double getScore() {
        return score;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }
}
