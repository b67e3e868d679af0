package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The user proved who they are; valiToken lets them set a new pay password.
 */
public class ValiTokenResponse extends BaseModel {
    public String valiToken;
}
