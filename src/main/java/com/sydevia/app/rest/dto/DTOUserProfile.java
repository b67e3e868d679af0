/*
 * Holds a user's profile for transfer, made up of appellation, user name, image, a phone-binding
 * flag and labels, each behind a plain getter and setter.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

public class DTOUserProfile extends BaseDataTransferObject {
    /**
     * Value of is_bind_phone that marks a bound phone; a new object holds 0 there, so it does not
     * read as bound until set to 1.
     */
    public static final int HAS_BIND_PHONE = 1;

    private String appellation;
    private String user_name;
    private String user_img;
    private int is_bind_phone;
    /**
     * Labels are untyped Object arrays, and the class puts no limit on their length or element
     * types.
     */
    private List<Object[]> labels;


    public String getAppellation() {
        return appellation;
    }

    public int getIs_bind_phone() {
        return is_bind_phone;
    }

    public List<Object[]> getLabels() {
        return labels;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public void setIs_bind_phone(int is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public void setLabels(List<Object[]> labels) {
        this.labels = labels;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
