/*
 * Handles the answer to one request for sent red packets, and owns the append step that both
 * history callbacks use. On page 1 a successful answer fills the sent header with the nick name,
 * amount, count label, avatar and total pages, then moves page on. appendPage then adds the rows
 * to fragment.items just ahead of a single LoadMoreBean footer and refreshes the adapter.
 */
package com.velnetor.neteaselib.rp.fragment;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.rp.bean.LoadMoreBean;
import com.velnetor.neteaselib.rp.http.model.SendHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one page of sent red packets: on page 1 the header and the page count, then the rows
 * ahead of the footer.
 */
class SendHistoryCallback extends OkHttpModelCallBack<SendHistoryModel> {

    private final RedPacketHistoryFragment fragment;

    SendHistoryCallback(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SendHistoryModel response) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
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
                fragment.sendNameView.setText(response.nickName);
            }
            fragment.sendMoneyView.setText(StringUtil.formatAmount(response.sendMoney));
            // The count is shown inside a fixed label here, while the received header shows the
            // bare number.
            fragment.sendCountView.setText("发出红包" + response.sendCount + "个");
            if (StringUtil.isNotEmpty(response.avatar)) {
                ImageLoader2.getInstance().displayImage(fragment.sendAvatarView, response.avatar);
            }
            fragment.totalPages = response.totalPages;
        }
        fragment.page++;
        appendPage(fragment, response.sendHistoryList);
    }

    /**
     * Puts the rows of a page ahead of the footer, which stays last. The footer comes with the first
     * rows and spins while a page comes full (more may follow); an empty page stops it.
     */
    static void appendPage(RedPacketHistoryFragment fragment, List<?> rows) {
        // Null and empty pages both fall to the else branches: they stop the footer spinner when a
        // footer exists, and otherwise return without touching the adapter.
        if (rows != null && rows.size() > 0) {
            if (fragment.footer == null) {
                fragment.footer = new LoadMoreBean();
                // Decided once, on the first non-empty page: 10 or more rows spin, 9 or fewer do
                // not, and later pages never set it back to true.
                fragment.footer.loading = rows.size() > 9;
            }
            if (fragment.items == null) {
                fragment.items = new ArrayList<Object>();
            }
            // LoadMoreBean does not override equals, so this finds the one footer instance and
            // adds it only once.
            if (!fragment.items.contains(fragment.footer)) {
                fragment.items.add(fragment.footer);
            }
            // Inserting at size - 1 keeps the footer last. With ten rows plus the footer (size
            // 11), the next five rows go in at index 10, after the old rows.
            fragment.items.addAll(fragment.items.size() - 1, rows);
        } else if (fragment.footer != null) {
            fragment.footer.loading = false;
        } else {
            return;
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        DialogDisplay.getInstance().dismissLoading(fragment.activity);
        fragment.requesting = false;
        ToastUtil.showShortToast(fragment.activity, fragment.getString(R.string.network_error));
    }
}
