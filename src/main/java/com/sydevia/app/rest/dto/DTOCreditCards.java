package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One saved credit card. card_type is one of MASTER, VISA, JCB or OTHER, and card_number is shown
 * as sent, so it comes already masked.
 */
public class DTOCreditCards extends BaseDataTransferObject {
    private int id;
    private String card_type;
    private String card_number;

    public String getCard_number() {
        return card_number;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getId() {
        return id;
    }
}
