package com.velnetor.neteaselib.rp.http.model;

/**
 * A red packet sent: rpType 1 lucky; status 1 when all of it was taken.
 */
public class SendRpItemModel {
    public String sendTime;
    public int rpType;
    public String totalCount;
    public String money;
    public String receivedCount;
    public int status;
}
