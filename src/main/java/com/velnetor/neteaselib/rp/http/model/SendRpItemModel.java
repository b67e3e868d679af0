package com.velnetor.neteaselib.rp.http.model;

/**
 * Plain data holder for one item. All fields are public and nothing validates them.
 */
public class SendRpItemModel {
    public String itemAmount;
    public int itemNum;
    public String itemTitle;
    public String itemTag;
    public String itemNote;
    public int itemStatus;
}
