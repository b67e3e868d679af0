/*
 * Response model for the bank list call: BaseModel's status plus entries holding each bank's name
 * and logo address.
 */
package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The banks whose cards can be bound.
 */
public class BankListResModel extends BaseModel {
    public List<BankInfo> bankList;

    public static class BankInfo implements Serializable {
        public String bankname;
        public String logo_url;
    }
}
