package com.velnetor.neteaselib.rp.http.model;

import java.io.Serializable;

/**
 * A bound card; mobileNo is the phone the bank has for it.
 */
public class BankCard implements Serializable {
    public String bankName;
    public String bankCardNo;
    public String bankCardNoDesc;
    public String logo_url;
    public String mobileNo;
}
