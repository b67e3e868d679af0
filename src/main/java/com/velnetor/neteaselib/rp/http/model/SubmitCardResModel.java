package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The card number checked: its bank, and the holder on record; isAuthentication "0" means not yet
 * authenticated.
 */
public class SubmitCardResModel extends BaseModel {
    public String isAuthentication;
    public String bankName;
    public String bankCardNo;
    public String realName;
    public String identityNo;
    public String bankNo;
}
