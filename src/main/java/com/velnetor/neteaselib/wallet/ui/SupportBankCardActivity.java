/*
 * Shows the banks that can be used for cards, each row with a logo and a bank name, fetched once
 * from the wallet service when the screen opens. initData creates the empty list and the adapter
 * and starts the request. On success, handleBankList appends the returned cards to that shared
 * list and refreshes the adapter. A failure or a null result dismisses the loading dialog and
 * shows a network-error toast, and the title bar's back arrow finishes the activity.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.adapter.BaseAdapter;
import com.velnetor.neteaselib.base.adapter.ViewHolder;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.BankCard;
import com.velnetor.neteaselib.wallet.http.model.BankListModel;

import java.util.ArrayList;
import java.util.List;

public class SupportBankCardActivity extends BaseActivity {


    private ListView listView;

    BankCardAdapter adapter;
    /**
     * The adapter renders this list, so rows appear only after items are added here and
     * notifyDataSetChanged is called.
     */
    List<BankCard> bankCards;

    /**
     * Launches the screen from the given activity without any extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SupportBankCardActivity.class);
        activity.startActivity(intent);
    }

    // Loads the list of supported bank cards
    private void initStatusBar() {
        // The dialog is dismissed both in the failure callback and in handleBankList, so it stays
        // up until the request finishes either way.
        DialogDisplay.getInstance().showLoading(this, "加载中...", this);
        //网络请求
        WalletHttpManager.queryBankList(activity, userId, thirdToken, new OkHttpModelCallBack<BankListModel>() {
            @Override
            public void onSuccess(BankListModel result) {
                handleBankList(result);
            }

            @Override
            public void onFail(String message) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Dismisses the loading dialog first so it closes on every outcome. A null model is treated
     * like a network failure. A null or empty bankList leaves the rows unchanged and shows no
     * message. Cards are appended to the list rather than replacing entries already there.
     */
    private void handleBankList(BankListModel bankModel) {
        DialogDisplay.getInstance().dismissLoading(activity);
        if (bankModel == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            return;
        }

        if (bankModel.bankList != null && bankModel.bankList.size() > 0) {
            bankCards.addAll(bankModel.bankList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.setTitle("银行卡列表");
        initStatusBar();
        bankCards = new ArrayList<>();
        adapter = new BankCardAdapter(activity, bankCards, R.layout.jrmf_w_item_bank_cark_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_support_bank_card;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Binds one BankCard to one row of the item layout, looking up its logo and name views through
     * the ViewHolder.
     */
    class BankCardAdapter extends BaseAdapter<BankCard> {
        public BankCardAdapter(Context context, List<BankCard> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BankCard info) {
            ImageView ivLogo = (ImageView) holder.getView(R.id.iv_bankCardLogo);
            TextView tvCardName = (TextView) holder.getView(R.id.tv_cardName);
            // With an empty iconUrl no image is requested, the logo is cleared and only the bank
            // name is set on the row.
            if (StringUtil.isNotEmpty(info.iconUrl)) {
                ivLogo.setTag(info.iconUrl);
                ImageLoader2.getInstance().displayImage(ivLogo, info.iconUrl);
            } else {
                // ListView reuses row views, so without this reset a row could keep the logo of
                // the card it showed before.
                ivLogo.setTag(null);
                ivLogo.setImageDrawable(null);
            }
            tvCardName.setText(info.bankName);
        }
    }
}
