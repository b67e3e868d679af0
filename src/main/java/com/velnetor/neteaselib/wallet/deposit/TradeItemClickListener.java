package com.velnetor.neteaselib.wallet.deposit;

import android.view.View;
import android.widget.AdapterView;

import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;

/**
 * A tap on the footer row loads the next page of trades, if one is left and none is loading.
 */
class TradeItemClickListener implements AdapterView.OnItemClickListener {
    final TradeDetailFragment fragment;

    TradeItemClickListener(TradeDetailFragment tradeDetailFragment) {
        fragment = tradeDetailFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) instanceof LoadMoreItem && !fragment.loading
                && fragment.pageIndex <= fragment.maxPage) {
            fragment.loadData();
        }
    }
}
