package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * Name and ID number checked: valiToken lets the pay password be reset.
 */
public class CheckUserInfoModel extends BaseModel {
    public String valiToken;
}
