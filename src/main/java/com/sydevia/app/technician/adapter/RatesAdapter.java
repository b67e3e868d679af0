/*
 * Lists conversions of one yen price: each row shows the Japan icon with the price, then the row's
 * target country icon with the price times that row's exchange rate. setPrice must be called
 * before rows bind, since convert parses the stored price for every row.
 */
package com.sydevia.app.technician.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTORates;
import com.sydevia.app.widget.rates.Rates;
import com.renrenex.core.utils.DoubleUtils;

import java.util.List;

public class RatesAdapter extends BaseQuickAdapter<DTORates, BaseViewHolder> {

    private String price = "";

    public RatesAdapter(@Nullable List<DTORates> data) {
        super(R.layout.adapter_rates_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTORates item) {
        helper.setImageResource(R.id.from_image, R.mipmap.jp_pic)
                .setText(R.id.from_text, Rates.JP.getCountry() + " " + price.replace("円", ""))
                .setImageResource(R.id.to_pic, Rates.getIconByCountry(item.getTo()));

        // Commas and the yen sign are removed before parsing, so "12,000円" becomes 12000.0; the
        // label above keeps the commas.
        double originPrice = Double.parseDouble(price.replace(",", "").replace("円", ""));

        // Target amount is price × rate, e.g. 12000 × 0.0065 = 78, formatted by DoubleUtils.
        helper.setText(R.id.to_text, item.getTo() + " " + DoubleUtils.format(originPrice * item.getExchange()));
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
