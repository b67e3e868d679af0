package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.util.List;

/**
 * The cities of a province.
 */
public class CityListModel extends BaseModel {
    public List<CityInfo> cityList;
}
