/*
 * Handles the server reply for one page of received red packets and writes it into the shared
 * fields of RedPacketHistoryFragment. Every outcome first dismisses the loading dialog and clears
 * requesting, so onScroll may ask again. On the first page it also fills the summary header and
 * maxPage. Each successful reply advances page and inserts its records just ahead of a single
 * LoadMoreItem footer. That footer is kept as the last entry of items, which the adapter relies on
 * to choose the footer view type.
 */
package com.velnetor.neteaselib.wallet.deposit;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.ReceiveRpHistory;

import java.util.ArrayList;

class ReceiveHistoryCallback extends OkHttpModelCallBack {

    private final RedPacketHistoryFragment fragment;

    ReceiveHistoryCallback(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null response is reported as a network error. A reply that is not successful shows its
     * respmsg, and page is left unchanged, so the same page is asked for next time.
     */
    public void handleReceiveHistory(ReceiveRpHistory response){
        DialogDisplay.getInstance().dismissLoading(this.fragment.activity);
        this.fragment.requesting = false;
        if (response == null) {
            ToastUtil.showShortToast(this.fragment.activity,
                    this.fragment.getString(R.string.jrmf_w_net_error_l));
            return;
        }
        if (response.isSuccess()) {
            // page is still 1 only while handling the first reply, because it is incremented just
            // below, so the header and maxPage are written once.
            if (this.fragment.page == 1) {
                if (StringUtil.isMeaningful(response.nickName)) {
                    this.fragment.receiveNameView.setText(response.nickName);
                }
                this.fragment.receiveMoneyView.setText(StringUtil.formatAmount(response.receiveMoney));
                this.fragment.receiveCountView.setText(response.receiveCount+"");
                this.fragment.receiveBestCountView.setText(response.receiceLuckCount+"");
                if (StringUtil.isNotEmpty(response.avatar)) {
                    ImageLoader2.getInstance().displayImage(this.fragment.receiveAvatarView, response.avatar);
                }
                this.fragment.maxPage = response.maxPage;
            }
            // page advances on every successful reply, even an empty one, so the next scroll
            // request asks for the following page.
            this.fragment.page++;
            if (response.receiveHistoryList!= null && response.receiveHistoryList.size()>0) {
                // The footer is created once, with the first non-empty page. More than 9 records,
                // which is a full page of 10, starts it with the spinner; fewer starts it without
                // one.
                if (this.fragment.loadingFooter == null) {
                    this.fragment.loadingFooter = new LoadMoreItem();
                    if (response.receiveHistoryList.size() > 9) {
                        this.fragment.loadingFooter.loading = true;
                    }else {
                        this.fragment.loadingFooter.loading = false;
                    }
                }
                if (this.fragment.items == null) {
                    this.fragment.items = new ArrayList<Object>();
                }
                if (!this.fragment.items.contains(this.fragment.loadingFooter)) {
                    this.fragment.items.add(this.fragment.loadingFooter);
                }
                // Inserting at size()-1 puts the new records before the footer. With [a, b,
                // footer] and two new records, these land at indexes 2 and 3, and the footer moves
                // to index 4.
                this.fragment.items.addAll(this.fragment.items.size() -1, response.receiveHistoryList);
            }else {
                // An empty first reply creates no footer and does not notify the adapter. An empty
                // later page stops the spinner.
                if (this.fragment.loadingFooter == null) {
                    return;
                }
                this.fragment.loadingFooter.loading = false;
            }
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShortToast(this.fragment.activity, response.respmsg);
        }
    }
    
    @Override
    public void onFail(String error) {
        DialogDisplay.getInstance().dismissLoading(this.fragment.activity);
        this.fragment.requesting = false;
        ToastUtil.showShortToast(this.fragment.activity,
                this.fragment.getString(R.string.jrmf_w_net_error_l));
    }

    @Override
    public void onSuccess(Object obj) {
        handleReceiveHistory((ReceiveRpHistory) obj);
    }

}
