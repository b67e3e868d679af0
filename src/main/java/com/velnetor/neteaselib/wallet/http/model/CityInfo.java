package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A city: its id and name.
 */
public class CityInfo implements Serializable {
    public String id;
    public String areaName;
}
