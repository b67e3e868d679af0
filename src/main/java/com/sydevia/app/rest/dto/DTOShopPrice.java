package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

import java.util.List;

/**
 * Prices of a shop for a new order. Each details row is [label, value].
 */
public class DTOShopPrice extends BaseDataTransferObject {
    private DTOOrderDetail.PricesBean prices;
    private String precaution;
    private List<List<String>> details;

    public List<List<String>> getDetails() {
        return details;
    }

    public String getPrecaution() {
        return precaution;
    }

    public DTOOrderDetail.PricesBean getPrices() {
        return prices;
    }
}
