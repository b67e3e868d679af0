package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-branches of the card's bank in a city.
 */
public class BankBranch extends BaseModel {
    public List<Branch> bankArea;

    public static class Branch implements Serializable {
        public String name;
    }
}
