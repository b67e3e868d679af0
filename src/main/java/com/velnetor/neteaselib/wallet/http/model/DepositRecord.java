package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A province: its code (bankNo) and name (bankName).
 */
public class DepositRecord implements Serializable {
    public String bankNo;
    public String bankName;
}
