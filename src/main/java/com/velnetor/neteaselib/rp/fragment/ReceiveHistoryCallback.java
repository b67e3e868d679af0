/*
 * Handles the answer to one request for received red packets, against state kept on the history
 * fragment. Each answer first drops the loading dialog and clears the fragment's requesting flag.
 * A successful answer fills the header views only while page is 1, advances page, and hands the
 * rows to the shared append step in SendHistoryCallback, so both lists keep one footer rule.
 */
package com.velnetor.neteaselib.rp.fragment;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.rp.http.model.RpInfoModel;

/**
 * Applies one page of received red packets: on page 1 the header and the page count, then the
 * rows ahead of the footer.
 */
class ReceiveHistoryCallback extends OkHttpModelCallBack<RpInfoModel> {

    private final RedPacketHistoryFragment fragment;

    ReceiveHistoryCallback(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RpInfoModel response) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        // Cleared before the finishing check, so the flag is reset even when the page is closing
        // and the answer is ignored.
        fragment.requesting = false;
        if (fragment.activity.isFinishing()) {
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.showShortToast(fragment.activity, response.respmsg);
            return;
        }
        if (fragment.page == 1) {
            if (StringUtil.isMeaningful(response.nickName)) {
                fragment.receiveNameView.setText(response.nickName);
            }
            fragment.receiveMoneyView.setText(StringUtil.formatAmount(response.receiveMoney));
            fragment.receiveCountView.setText(String.valueOf(response.receiveCount));
            fragment.receiveBestCountView.setText(String.valueOf(response.luckCount));
            if (StringUtil.isNotEmpty(response.avatar)) {
                ImageLoader2.getInstance().displayImage(fragment.receiveAvatarView, response.avatar);
            }
            fragment.totalPages = response.totalPages;
        }
        // Advanced only after a successful answer. A rejected answer or a network failure leaves
        // page as it was, so the next request asks for the same page again.
        fragment.page++;
        SendHistoryCallback.appendPage(fragment, response.receiveHistoryList);
    }

    @Override
    public void onFail(String error) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        fragment.requesting = false;
        ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.network_error));
    }
}
