package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A received red packet: rpType 1 is a lucky one, bestFlag 1 the best luck.
 */
public class ReceiveRpItem implements Serializable {
    public int rpType;
    public String receiveTime;
    public String money;
    public int bestFlag;
    public String envelopeId;
}
