package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * A card bound; isHasPwd 1 when the user has a pay password.
 */
public class BindCardResModel extends BaseModel {
    public int isHasPwd;
}
