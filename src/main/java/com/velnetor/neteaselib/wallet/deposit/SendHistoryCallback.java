/*
 * Handles the server reply for one page of sent red packets and writes it into
 * RedPacketHistoryFragment. Every outcome dismisses the loading dialog and clears requesting
 * first. On the first page it fills the send header, including a count styled with spans, and sets
 * maxPage. Each successful reply advances page and inserts its records just ahead of the single
 * LoadMoreItem footer that the adapter expects to find last in items.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.SendRpHistory;

import java.util.ArrayList;

class SendHistoryCallback extends OkHttpModelCallBack {

    private final RedPacketHistoryFragment fragment;

    SendHistoryCallback(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSendHistory(SendRpHistory response){
        DialogDisplay.getInstance().dismissLoading(this.fragment.activity);
        this.fragment.requesting = false;
        // The dialog and the flag are reset before this check, so a finishing activity is left
        // consistent but receives no view updates or toasts.
        if (this.fragment.activity.isFinishing()) {
            return;
        }
        if (response == null) {
            ToastUtil.showShortToast(this.fragment.activity,
                    this.fragment.getString(R.string.jrmf_w_net_error_l));
            return;
        }
        // A reply that is not successful only shows its respmsg. page stays the same, so the next
        // scroll asks for the same page again.
        if (response.isSuccess()) {
            // page equals 1 only for the first reply, since it is incremented afterwards, so the
            // header and maxPage are set once.
            if (this.fragment.page == 1) {
                if (StringUtil.isMeaningful(response.nickName)) {
                    this.fragment.sendNameView.setText(response.nickName);
                }
                this.fragment.sendMoneyView.setText(StringUtil.formatAmount(response.sendMoney));
                if (StringUtil.isNotEmpty(response.avatar)) {
                    ImageLoader2.getInstance().displayImage(this.fragment.sendAvatarView, response.avatar);
                }
                // The count replaces the {num} placeholder. For sendCount 12 this gives 发出红包12个.
                String strSendPackets = "发出红包{num}个";
                strSendPackets = strSendPackets.replace("{num}", response.sendCount+"");
                
                SpannableString spanText = new SpannableString(strSendPackets);
                // The span runs from index 4, after the four-character prefix, to length-1, before
                // the final 个. In 发出红包12个, which has length 7, it covers indexes 4 and 5, the
                // digits 12, and enlarges them 1.5 times.
                spanText.setSpan(new RelativeSizeSpan(1.5f), 4, strSendPackets.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same range gets the dark red color, so only the number stands out.
                spanText.setSpan(new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.jrmf_w_red_dark)), 4, strSendPackets.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.fragment.sendCountView.setText(spanText);
                this.fragment.maxPage = response.maxPage;
            }
            // page advances even when the page is empty, so the next request asks for the
            // following page.
            this.fragment.page++;
            if (response.sendHistoryList!= null && response.sendHistoryList.size()>0) {
                // The footer is created once, from the first non-empty page. More than 9 records
                // starts it with the spinner running.
                if (this.fragment.loadingFooter == null) {
                    this.fragment.loadingFooter = new LoadMoreItem();
                    if (response.sendHistoryList.size() > 9) {
                        this.fragment.loadingFooter.loading = true;
                    }else {
                        this.fragment.loadingFooter.loading = false;
                    }
                }
                if (this.fragment.items == null) {
                    this.fragment.items = new ArrayList<Object>();
                }
                // The contains check keeps exactly one footer in items across pages.
                if (!this.fragment.items.contains(this.fragment.loadingFooter)) {
                    this.fragment.items.add(this.fragment.loadingFooter);
                }
                // Inserting at size()-1 keeps the footer last. With [a, footer] and records b and
                // c, the list becomes [a, b, c, footer].
                this.fragment.items.addAll(this.fragment.items.size() -1, response.sendHistoryList);
            }else {
                // An empty first reply leaves no footer and skips the redraw. An empty later page
                // stops the spinner.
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
        handleSendHistory((SendRpHistory) obj);
    }

}
