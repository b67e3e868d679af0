/*
 * Shows the user's bank cards fetched from the server as a list of logo and bank name rows.
 * loadBankCards shows a loading dialog and calls RpHttpManager.getBankList. On success,
 * handleBankList closes the dialog and either stores the returned list and refreshes the adapter,
 * or reveals the refresh text, which re-runs the request when tapped. MyAdapter reads the shared
 * bankList field directly and reports zero rows while it is null. The back icon finishes the
 * activity.
 */
package com.velnetor.neteaselib.rp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.BankListResModel;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

import java.util.List;

public class BankCardListActivity extends BaseActivity {

    private ActionBarView actionBar;
    TextView refreshText;
    private ListView listView;

    /**
     * Stays null until the first successful response with a non-empty list. Each such response
     * replaces it whole rather than merging.
     */
    List<BankListResModel.BankInfo> bankList;
    MyAdapter adapter;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Starts the request here. Its callback touches refreshText and adapter, so both must be
        // set up by the time a response arrives.
        loadBankCards();
    }

    @Override
    public void initViews() {
        actionBar = (ActionBarView) findViewById(R.id.actionbar);
        refreshText = (TextView) findViewById(R.id.refresh);
        // Starts hidden. It is only revealed when the server reports success but returns no cards.
        refreshText.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.recyclerview);

        // The adapter is attached before any data exists; getCount returns 0 while bankList is
        // null, so the list starts empty.
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
        // Tapping the refresh text repeats the whole request, loading dialog included.
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankCards();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_bank_card_list;
    }

    /**
     * Both outcomes close the loading dialog, on success via handleBankList. A failure only shows
     * a network toast and leaves the current list and refresh text as they were.
     */
    final void loadBankCards() {
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading), this);
        RpHttpManager.getBankList(context, userId, thirdToken, new OkHttpModelCallBack() {

            @Override
            public void onSuccess(Object model) {
                handleBankList((BankListResModel) model);
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));

            }
        });
    }

    void handleBankList(BankListResModel model) {
        DialogDisplay.getInstance().dismissLoading(context);
        // When the server reports failure, only the dialog is closed; no message is shown and any
        // earlier list stays on screen.
        if (model.isSuccess()) {
            // A null or empty list, e.g. size 0, shows the refresh text but keeps the previous
            // bankList, so old rows remain visible.
            if (model.bankList != null && model.bankList.size() > 0) {
                refreshText.setVisibility(View.GONE);
                bankList = model.bankList;
                adapter.notifyDataSetChanged();
            } else {
                refreshText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(int v) {
       if(v==R.id.iv_back){
           finish();
       }
    }

    class MyAdapter extends BaseAdapter {

        public BankListResModel.BankInfo getBankItem(int position) {
            // Has no bounds or null check; callers must pass a position below getCount.
            return bankList.get(position);
        }

        @Override
        public int getCount() {
            if (bankList != null) {
                return bankList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return getBankItem(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final BankListResModel.BankInfo item = bankList.get(i);
            MyViewHolder holder;
            // Only a freshly inflated row gets a new holder; recycled rows reuse the holder stored
            // in their tag.
            if (view == null) {
                view = LayoutInflater.from(BankCardListActivity.this).inflate(R.layout.jrmf_rp_adapter_banklist_item,
                        viewGroup, false);

                holder = new MyViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.iv_bank_icon);
                holder.name = (TextView) view.findViewById(R.id.tv_bank_name);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }
            holder.name.setText(item.bankname);
            // With no logo URL, the tag and drawable are both cleared, so a recycled row does not
            // keep the previous bank's logo.
            if (StringUtil.isNotEmpty(item.logo_url)) {
                holder.icon.setTag(item.logo_url);
                ImageLoader2.getInstance().displayImage(holder.icon, item.logo_url);
            } else {
                holder.icon.setTag(null);
                holder.icon.setImageDrawable(null);
            }

            return view;
        }

        class MyViewHolder {
            ImageView icon;
            TextView name;
        }
    }

}
