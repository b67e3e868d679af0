package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The red-packet settings of the partner: the most one packet may hold, the most packets, the
 * blessing hint and the packets name.
 */
public class EnvelopeConfigModel extends BaseModel {
    public float maxLimitMoney;
    public int maxCount;
    public String summary;
    public String envelopeName;
}
