package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A sent red packet: status 1 means all of it was taken.
 */
public class SendRpItem implements Serializable {
    public int rpType;
    public String sendTime;
    public String money;
    public int status;
    public int receivedCount;
    public int totalCount;
    public String envelopeId;
}
