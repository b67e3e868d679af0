/*
 * Carries login results: an account id, two tokens, a new-user flag and an int activation status.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOLoginInfo extends BaseDataTransferObject {
    /**
     * Two int codes, 0 and 1; nothing in this class compares them with active_status, so callers
     * do that themselves.
     */
    public static final int LICENSE_ACTIVED = 0;
    public static final int LICENSE_INACTIVE = 1;

    private String acc_id; //string 账户唯一标识符ID
    private String token; //string 访问唯一标识符

    private boolean is_new; //声明是否为新用户
    /**
     * Primitive, so it reads 0 when unset, which equals LICENSE_ACTIVED.
     */
    private int active_status; //声明当前账户是否激活
    private String acc_token; //string 获取数据唯一标识符

    public String getAcc_id() {
        return acc_id;
    }

    public String getAcc_token() {
        return acc_token;
    }

    public int getActive_status() {
        return active_status;
    }

    public String getToken() {
        return token;
    }

    /**
     * The boolean getter keeps the field's own name instead of the bean-style isIs_new.
     */
    public boolean is_new() {
        return is_new;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public void setAcc_token(String acc_token) {
        this.acc_token = acc_token;
    }

    public void setActive_status(int active_status) {
        this.active_status = active_status;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
