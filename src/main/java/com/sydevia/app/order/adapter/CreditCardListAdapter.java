/*
 * Shows the user's saved credit cards in a list, one row per card with a brand icon and the card
 * number. One row is drawn as selected. The selectedPosition field is shared between
 * setSelectedPosition(), which updates it and redraws the list, and convert(), which compares it
 * with each row's position.
 */
package com.sydevia.app.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOCreditCards;

import java.util.List;

public class CreditCardListAdapter extends BaseQuickAdapter<DTOCreditCards, BaseViewHolder> {

    public CreditCardListAdapter(@Nullable List<DTOCreditCards> data) {
        super(R.layout.credit_card_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTOCreditCards item) {

        // selectedPosition starts at the int default of 0, so the first row shows as selected
        // until setSelectedPosition is called.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.getConvertView().setSelected(true);
        } else {
            helper.getConvertView().setSelected(false);
        }

        // Only the four listed type strings set an icon; any other value leaves card_img as it
        // was.
        switch (item.getCard_type()) {
            case "MASTER":
                helper.setImageResource(R.id.card_img,R.mipmap.master_card_icon);
                break;
            case "VISA":
                helper.setImageResource(R.id.card_img,R.mipmap.visa_icon);
                break;
            case "JCB":
                helper.setImageResource(R.id.card_img,R.mipmap.jcb_icon);
                break;
            case "OTHER":
                helper.setImageResource(R.id.card_img,R.mipmap.other_icon);
        }


        helper.setText(R.id.card_number,item.getCard_number());
        // Registers the unbind view so taps on it reach the adapter's child-click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.unbind);
    }

    private int selectedPosition;

    /**
     * notifyDataSetChanged rebinds every row, so both the previously selected row and the newly
     * selected one are redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
