package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The code checked: valiToken lets the pay password be reset.
 */
public class CheckCodeResModel extends BaseModel {
    public String valiToken;
}
