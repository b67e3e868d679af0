package com.velnetor.neteaselib.rp.http.model;

/**
 * A red packet created and waiting to be paid; isVailPwd "1" when paying asks for the pay password.
 */
public class SendEnvelopeModel extends PayTypeModel {
    public String isVailPwd;
}
