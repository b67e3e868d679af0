/*
 * Shows the wallet's trade records as a paged list with month headings and a loading footer.
 * newInstance packs the user id, token, an index and an account type into the arguments. initData
 * reads them back from the saved-state bundle and attaches TradeAdapter. reload starts a fresh
 * load when the account type changes, and onScroll asks for more pages. Replies go to a
 * TradeHistoryCallback built around this fragment. The loading flag, set by loadData, keeps
 * onScroll from sending another request while it is true.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.adapter.ViewHolder;
import com.velnetor.neteaselib.base.ui.BaseReloadFragment;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.TradeItemDetail;

import java.util.ArrayList;

/**
 * 交易明细Fragment
 */
public class TradeDetailFragment extends BaseReloadFragment implements AbsListView.OnScrollListener {

    /** 控件 */
    ListView listView;
    ViewAnimator animator;

    /** 数据源 */

    ArrayList<Object> items;
    TradeAdapter adapter;
    /**
     * Set once by TradeLayoutListener after the first layout. onScroll here measures listView's
     * height directly instead.
     */
    int listHeight;

    private boolean scrolling = false;

    /**
     * Taken from the bundle's "index" entry or from reload, and sent with each request next to
     * pageIndex.
     */
    private int page = 0;
    /**
     * The page number, counting from 1, reset to 1 by reload. onScroll loads more while it does
     * not exceed maxPage.
     */
    int pageIndex = 1;
    int maxPage;

    private String userId;
    private String thirdToken;
    private int accountType;
    LoadMoreItem loadingFooter;
    boolean loading = false;

    /**
     * The bundle keys must match the ones initData reads.
     */
    public static TradeDetailFragment newInstance(String userId, String thirdToken, int index, int accountType) {
        TradeDetailFragment fragment = new TradeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        bundle.putInt("accountType", accountType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks a request as in flight, then asks for history with the current page, pageIndex and
     * accountType. synchronized lets calls from different threads enter only one at a time.
     */
    final synchronized void loadData() {
        loading = true;
        WalletHttpManager.getTradeHistory(
                activity, userId, thirdToken, page, pageIndex, accountType,
                new TradeHistoryCallback(this));
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listView);
        animator = (ViewAnimator) rootView.findViewById(R.id.viewAnim);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a bundle, nothing is read and no adapter is attached.
        if (null == savedInstanceState) {
            return;
        }
        page = savedInstanceState.getInt("index");
        thirdToken = savedInstanceState.getString("thirdToken");
        userId = savedInstanceState.getString("userId");
        accountType = savedInstanceState.getInt("accountType");
        adapter = new TradeAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing when the same account type is already loaded, meaning items is non-null.
     * Otherwise it resets paging, empties the list and loads. For example, reload(a, 0, 2) after
     * type 1 was shown clears items and requests pageIndex 1 for type 2.
     */
    public void reload(FragmentActivity activity, int page, int accountType) {
        if (this.accountType == accountType && items != null) {
            return;
        }
        this.page = page;
        // The passed activity replaces the stored one. loadData and the loading dialog use it
        // afterwards.
        this.activity = activity;
        pageIndex = 1;
        this.accountType = accountType;
        // items is emptied in place, and clearItems drops the footer so the next reply can create
        // a new one.
        if (items != null) {
            items.clear();
            adapter.clearItems();
        }
        // Without a token, no request is sent and the list stays empty.
        if (StringUtil.isNotEmpty(thirdToken)) {
            DialogDisplay.getInstance()
                    .showLoading(this.activity, activity.getString(R.string.jrmf_w_loading), (RequestHost.RequestCallback2) this.activity);
            loadData();
        }
    }

    @Override
    public void initListeners() {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new TradeLayoutListener(this));
        listView.setOnItemClickListener(new TradeItemClickListener(this));
        listView.setOnScrollListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_fragment_trade_detail;
    }

    /**
     * Repeats the request with the current paging state and shows the loading dialog again.
     */
    @Override
    protected void retryLoad() {
        loadData();
        DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), (RequestHost.RequestCallback2) activity);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!scrolling) {
                return;
            }
            // Check if bottom has been reached
            final View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            if (lastChild != null) {
                final int lastChildBottom = lastChild.getBottom();
                final int listBottom = listView.getHeight();
                // Unlike the red-packet list, this bottom test uses <= against the list's current
                // height. No request is sent while loading is true.
                if (lastChildBottom <= listBottom && !loading) {
                    if (pageIndex <= maxPage) {
                        loadData();
                    } else {
                        // Past maxPage the spinner is stopped. The loading check means the redraw
                        // happens only once.
                        if (loadingFooter != null && loadingFooter.loading) {
                            loadingFooter.loading = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle counts as scrolling, and onScroll ignores events while idle.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * The last entry of items is always drawn as the LoadMoreItem footer. Every other entry is
     * drawn as a TradeItemDetail.
     */
    class TradeAdapter extends BaseAdapter {

        /**
         * Used by reload after items has been emptied. Dropping the footer reference stops a stale
         * footer from being reused.
         */
        public void clearItems() {
            loadingFooter = null;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null)
                return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is found by position, so the footer must stay last in items.
            if (position == items.size() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                TradeItemDetail data = (TradeItemDetail) items.get(position);
                ViewHolder holder = ViewHolder
                        .get(TradeDetailFragment.this.getActivity(),
                                convertView, parent, R.layout.jrmf_w_item_trade_history, position);

                TextView monthView = (TextView) holder.getView(R.id.tv_month);
                TextView tradeTypeView = (TextView) holder.getView(R.id.tv_tradeType);
                TextView tradeTimeView = (TextView) holder.getView(R.id.tv_tradeTime);
                TextView tradeMoneyView = (TextView) holder.getView(R.id.tv_tradeMoney);
                TextView tradeStateView = (TextView) holder.getView(R.id.tv_tradeState);
                // The month heading shows only when the month differs from the previous row, and
                // the first row always shows it. For example, rows with months A, A, B show
                // headings on rows 0 and 2.
                if (position != 0) {
                    TradeItemDetail preData = (TradeItemDetail) items.get(position - 1);
                    if (data.month.equals(preData.month)) {
                        monthView.setVisibility(View.GONE);
                    } else {
                        monthView.setVisibility(View.VISIBLE);
                        monthView.setText(data.month);
                    }
                } else {
                    monthView.setVisibility(View.VISIBLE);
                    monthView.setText(data.month);
                }
                tradeStateView.setText(data.state);
                tradeTypeView.setText(data.tradeName);
                tradeTimeView.setText(data.tradeTime);
                // "in" shows a plus sign in dark red. Any other direction, including null, shows a
                // minus sign in the other color.
                if ("in".equals(data.direction)) {
                    tradeMoneyView.setText("+" + StringUtil.formatAmount(data.money));
                    tradeMoneyView.setTextColor(getResources().getColor(R.color.jrmf_w_red_dark));
                } else {
                    tradeMoneyView.setText("-" + StringUtil.formatAmount(data.money));
                    tradeMoneyView.setTextColor(getResources().getColor(R.color.jrmf_w_color_1bfd00));
                }
                return holder.getConvertView();
            } else {
                ViewHolder holder = ViewHolder.get(TradeDetailFragment.this.getActivity(),
                        convertView, parent, R.layout.jrmf_w_item_list_buttom, position);

                LoadMoreItem item = (LoadMoreItem) items.get(position);
                ImageView spinner = (ImageView) holder
                        .getView(R.id.imageview_progress_spinner);

                TextView title = (TextView) holder.getView(R.id.tv_title);

                if (item.loading) {
                    spinner.setVisibility(View.VISIBLE);
                    title.setText(getString(R.string.jrmf_w_loading));
                    ((AnimationDrawable) spinner.getDrawable()).start();
                } else {
                    spinner.setVisibility(View.GONE);
                    String str = "";
                    // The count includes the footer, so the end-of-list text needs at least 10
                    // entries. Shorter lists show a blank footer.
                    if (items != null && items.size() > 9) {
                        str = getString(R.string.jrmf_w_to_buttom);
                    }
                    title.setText(str);
                }

                return holder.getConvertView();
            }
        }

    }

}
