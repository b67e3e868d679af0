package com.velnetor.neteaselib.wallet.http.model;

import java.io.Serializable;

/**
 * A bank card: one the user bound (recharge and withdraw) or a bank the wallet supports.
 */
public class BankCard implements Serializable {
    public String id;
    public String accountId;
    public String cardId;
    public String name;
    public String bankName;
    public String cardType;
    public String limit;
    public String logoUrl;
    public String iconUrl;
}
