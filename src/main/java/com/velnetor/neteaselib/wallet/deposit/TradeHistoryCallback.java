/*
 * Handles the reply to one trade-history page request by writing straight into
 * TradeDetailFragment's fields, then refreshes its adapter. Both paths first clear the fragment's
 * loading flag and the loading dialog, so the footer tap can ask for another page. The items list
 * keeps the LoadMoreItem footer last, and each page's rows are inserted just ahead of it.
 */
package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.TradeHistoryModel;

import java.util.ArrayList;

/**
 * Applies one page of trades: the rows go in ahead of the footer, and the page counter moves on.
 * A failed request shows the reload view in place of the list.
 */
class TradeHistoryCallback extends OkHttpModelCallBack<TradeHistoryModel> {

    private final TradeDetailFragment fragment;

    TradeHistoryCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TradeHistoryModel response) {
        // This is cleared before anything else, so TradeItemClickListener can start another
        // request whatever the outcome.
        fragment.loading = false;
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        // A null body is treated as a network failure: it shows the toast and switches to the
        // reload view.
        if (response == null) {
            onFail(null);
            return;
        }
        // A refusal from the server shows its message but leaves the rows, page counter and
        // displayed child unchanged.
        if (!response.isSuccess()) {
            ToastUtil.showShortToast(fragment.activity, response.respmsg);
            return;
        }
        // Child 0 is the list; onFail switches to child 1.
        fragment.animator.setDisplayedChild(0);
        fragment.maxPage = response.maxPage;
        // This counts successful pages. TradeItemClickListener asks for more only while pageIndex
        // <= maxPage.
        fragment.pageIndex++;
        if (fragment.items == null) {
            fragment.items = new ArrayList<Object>();
        }
        if (response.tradeList != null && response.tradeList.size() > 0) {
            // a full page (more than 9 rows) leaves the footer spinning for the next one
            if (fragment.loadingFooter == null) {
                fragment.loadingFooter = new LoadMoreItem();
            }
            // For example, a page of 10 rows keeps the spinner going, while a page of 4 stops it.
            fragment.loadingFooter.loading = response.tradeList.size() > 9;
            // The footer is added once, on the first page that has rows, so it stays the final
            // item.
            if (!fragment.items.contains(fragment.loadingFooter)) {
                fragment.items.add(fragment.loadingFooter);
            }
            // Inserting at size - 1 places the rows just before the footer. For example, with 10
            // rows plus the footer (size 11), the next page starts at index 10.
            fragment.items.addAll(fragment.items.size() - 1, response.tradeList);
        } else if (fragment.loadingFooter != null) {
            // An empty page stops the spinner and adds no rows.
            fragment.loadingFooter.loading = false;
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        fragment.loading = false;
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        ToastUtil.showShortToast(fragment.activity, fragment.activity.getString(R.string.jrmf_w_net_error_l));
        // Shows the reload view in place of the list, even if earlier pages had loaded.
        fragment.animator.setDisplayedChild(1);
    }
}
