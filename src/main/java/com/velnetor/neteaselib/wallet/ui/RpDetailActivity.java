/*
 * Shows the details of a red packet: a list header with the sender, blessing, grabbed amount and a
 * summary line, then a paged list of receive records that ends in a load-more row. initData needs
 * the views found in initViews; it reads userId, thirdToken and rpId from the extras, creates the
 * item list and adapter, shows a loading dialog and requests the first page. Each successful
 * response advances pageIndex and passes through bindRpInfo, which fills the header and adds
 * records before the trailing LoadMoreItem. onScroll requests further pages at the list bottom
 * while pages remain, and the requesting flag keeps two requests from overlapping.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.adapter.BaseListAdapter;
import com.velnetor.neteaselib.base.adapter.ViewHolder;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.utils.DrawableUtil;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.RpInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 红包详细信息界面
 */
public class RpDetailActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /************************  view  ******************/
    ListView listView;
    // header
    private ImageView avatarView;
    private TextView usernameView;
    private TextView blessView;
    private TextView amountView;
    private TextView countView;
    private TextView grabTipView;
    /**
     * Height of the list view, recorded once after the first global layout; onScroll compares the
     * last child's bottom against it, and it stays 0 until that layout has happened.
     */
    int listHeight;
    private RpDetailAdapter adapter;

    /********** data *******/
    private String rpId;
    /**
     * Copied from each response; the adapter shows the best-luck badge only while this is 0.
     */
    private int hasLeft;
    /**
     * Page total from the latest bound response; onScroll keeps loading while pageIndex is at most
     * this value.
     */
    private int pageCount;

    /**
     * Adapter backing list: receive records followed by at most one LoadMoreItem at the end, told
     * apart by getItemViewType with instanceof. It is created only when initData gets a non-null
     * bundle.
     */
    private List<Object> items;
    /**
     * Created with the first non-empty page; once it exists the footer is the last element of
     * items, so later pages are inserted at size() - 1.
     */
    private LoadMoreItem loadMoreItem;
    /**
     * Next page to request, starting at 1 and raised only after a successful response. Example:
     * page 1 succeeds so this becomes 2; with pageCount 3, pages 2 and 3 can load, then 4 > 3
     * stops loading.
     */
    int pageIndex = 1;
    /**
     * True while the scroll state is not idle, so onScroll calls caused by layout alone never
     * start a request.
     */
    private boolean scrolling = false;
    /**
     * Set when a request starts and cleared on both success and failure, so loadNextPage drops
     * bottom hits while a page is in flight.
     */
    private boolean requesting = false;
    /**
     * Credentials from the extras, reused for every page request.
     */
    private String userId2;
    private String thirdToken2;

    /**
     * Puts the arguments into extras under the keys initData reads; initData reads only userId,
     * thirdToken and rpId, so fromKey, userName and userIcon are stored but unused on this screen.
     */
    public static void start2(Activity activity, int fromKey, String userId, String thirdToken, String rpId, String userName, String userIcon) {
        Intent intent = new Intent(activity, RpDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        bundle.putString("rpId", rpId);
        bundle.putString("userName", userName);
        bundle.putString("userIcon", userIcon);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Fills the header from one response and appends its records. In the branches where isSelf is
     * not 1 for single chat and ordinary group packets, it returns early, so pageCount is not
     * updated, no records are added and the adapter is not notified.
     */
    private void bindRpInfo(RpInfoModel model) {
        hasLeft = model.hasLeft;
        if (StringUtil.isNotEmpty(model.username)) {
            usernameView.setText(String.format(getString(R.string.jrmf_w_who_rp), model.username));
        }
        if (StringUtil.isNotEmpty(model.avatar)) {
            ImageLoader2.getInstance().displayImage(avatarView, model.avatar);
        }
        blessView.setText(model.content);
        // Type 1 puts the pin icon on the username; every other type calls the same helper with
        // false.
        if (model.type == 1) {
            DrawableUtil.setTextDrawable(activity, usernameView, R.drawable.jrmf_w_ic_pin, true);
        } else {
            DrawableUtil.setTextDrawable(activity, usernameView, R.drawable.jrmf_w_ic_pin, false);
        }


        // The amount is shown only when grabMoney is meaningful and parses above zero; otherwise
        // the view is hidden.
        if (StringUtil.isMeaningful(model.grabMoney) && StringUtil.parseFloatAmount(model.grabMoney) > 0) {
            SpannableString ss = new SpannableString(model.grabMoney + "元");
            // The span stops one character short to leave the trailing "元" at normal size. For
            // "8.88元" it covers "8.88" at 100 pixels.
            ss.setSpan(new AbsoluteSizeSpan(100), 0, ss.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            amountView.setText(ss);
        } else {
            amountView.setVisibility(View.GONE);
        }

        // The summary line depends on isGroup, type, total, isSelf, receTotal and hasLeft; each
        // branch that still has packets left for the sender also calls showNoGrabTip.
        if (model.isGroup == 0) { // 单聊
            if (model.isSelf == 1) { // 自己
                if (model.hasLeft == 0) { // 已抢完
                    countView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), model.total, model.totalMoney));
                } else { // 未抢完
                    countView.setText(String.format(getString(R.string.jrmf_w_single_rp), model.totalMoney));
                    showNoGrabTip();
                }
            } else { // 非自己
                // Early return: this case ends binding here, before any record handling.
                countView.setText("");
                return;
            }
        } else { // 群聊
            if (model.type == 0) { // 普通红包
                if (model.total == 1) { // 1个包
                    if (model.isSelf == 1) { // 自己
                        if (model.hasLeft == 0) { // 已抢完
                            countView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), model.total, model.totalMoney));
                        } else { // 未抢完
                            countView.setText(String.format(getString(R.string.jrmf_w_single_rp), model.totalMoney));
                            showNoGrabTip();
                        }
                    } else { // 非自己
                        countView.setText("");
                        return;
                    }
                } else { // 多个包
                    if (model.isSelf == 1) { // 自己
                        // With no packets received yet, only the total amount is shown and hasLeft
                        // is not checked.
                        if (model.receTotal == 0) { // 未领取
                            countView.setText(String.format(getString(R.string.jrmf_w_single_rp), model.totalMoney));
                            showNoGrabTip();
                        } else { // 已领取
                            if (model.hasLeft == 0) { // 已抢完
                                countView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), model.total, model.totalMoney));
                            } else { // 未抢完
                                countView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left), model.receTotal, model.total, model.recTotalMoney, model.totalMoney));
                                showNoGrabTip();
                            }
                        }
                    } else { // 非自己
                        countView.setText("");
                        return;
                    }
                }
            } else { // 拼手气红包
                if (model.isSelf == 1) { // 自己
                    if (model.hasLeft == 0) { // 已抢完
                        countView.setText(String.format(getString(R.string.jrmf_w_pin_rp_done), model.total, model.recTotalMoney, model.grabTimes));
                    } else { // 未抢完
                        countView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left), model.receTotal, model.total, model.recTotalMoney, model.totalMoney));
                        showNoGrabTip();
                    }
                } else { // 非自己
                    if (model.hasLeft == 0) { // 已抢完
                        countView.setText(String.format(getString(R.string.jrmf_w_pin_rp_other_done), model.total, model.grabTimes));
                    } else { // 未抢完
                        countView.setText(String.format(getString(R.string.jrmf_w_pin_rp_other), model.receTotal, model.total));
                    }
                }
            }
        }

        // Read only on paths that reach this point, which excludes the early-return branches
        // above.
        pageCount = model.pageCount;
        // A null or empty history leaves items and the footer untouched, but the adapter is still
        // notified.
        if (model.receiveHistory != null && model.receiveHistory.size() > 0) {
            // First non-empty page: records are appended, then the footer is added after them.
            if (loadMoreItem == null) {
                loadMoreItem = new LoadMoreItem();
                items.addAll(model.receiveHistory);
                items.add(loadMoreItem);
            } else {
                // 在底部加载项之前插入项
                items.addAll(items.size() - 1, model.receiveHistory);
            }

            // A page of 10 or more records keeps the footer spinning because more may follow; 9 or
            // fewer turns it off. Example: 10 records gives loading true, 7 gives false.
            if (model.receiveHistory.size() > 9) {
                loadMoreItem.loading = true;
            } else {
                loadMoreItem.loading = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Parameters shadow the fields of the same names; the page sent is the current pageIndex.
     */
    private void fetchDetail(String userId1, String thirdToken2, String rpId) {
        requesting = true;
        WalletHttpManager.getRpDetail(activity, userId1, thirdToken2, rpId, pageIndex, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel result) {
                handleModel(result);
            }

            // A null model shows a network-error toast. An unsuccessful model only clears the flag
            // and dialog, leaving pageIndex as it was, so the next bottom hit asks for the same
            // page.
            public void handleModel(RpInfoModel model) {
                requesting = false;
                DialogDisplay.getInstance().dismissLoading(activity);
                if (model == null) {
                    ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
                    return;
                }

                if (model.isSuccess()) {
                    pageIndex++;
                    bindRpInfo(model);
                }
            }

            @Override
            public void onFail(String msg) {
                // Clearing the flag here lets a later scroll retry the failed page.
                requesting = false;
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Replaces the random tip set in initData with the no-grab text.
     */
    private void showNoGrabTip() {
        grabTipView.setVisibility(View.VISIBLE);
        grabTipView.setText(getString(R.string.jrmf_w_rp_no_grab_tip));
        grabTipView.setTextColor(getResources().getColor(R.color.jrmf_w_gray));
    }

    private void loadNextPage() {
        // Drops bottom hits while a request is still running.
        if (requesting) {
            return;
        }
        fetchDetail(userId2, thirdToken2, rpId);
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        listView = (ListView) findViewById(R.id.listView);
        grabTipView = (TextView) findViewById(R.id.tv_look_rp_history);
        // Inflated without a parent and added as a header before initData sets the adapter; older
        // Android versions require headers to be added before setAdapter.
        View view = View.inflate(this, R.layout.jrmf_w_header_rp_detail, null);
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        usernameView = (TextView) view.findViewById(R.id.tv_username);
        blessView = (TextView) view.findViewById(R.id.tv_bless);
        amountView = (TextView) view.findViewById(R.id.tv_rec_amount);
        countView = (TextView) view.findViewById(R.id.tv_rp_num);
        listView.addHeaderView(view);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Title comes from the stored "partner_name" preference, empty by default.
        String name = SPManager.getInstance().getString(this, "partner_name", "");
        titleBar.setTitle(name);
        // Without a bundle nothing is fetched, and items and adapter stay null.
        if (bundle != null) {
            userId2 = bundle.getString("userId");
            thirdToken2 = bundle.getString("thirdToken");
            rpId = bundle.getString("rpId");


            items = new ArrayList<>();
            adapter = new RpDetailAdapter(this, items);
            listView.setAdapter(adapter);

            // nextInt(10) yields 0 to 9; an even value picks the first tip and an odd one the
            // second.
            int index = new Random().nextInt(10);
            grabTipView.setText(getString(index % 2 == 0 ? R.string.jrmf_w_rp_receive_grab_tip1 : R.string.jrmf_w_rp_receive_grab_tip2));
            grabTipView.setTextColor(getResources().getColor(R.color.jrmf_w_gray));

            //加载中对话框
            DialogDisplay.getInstance().showLoading(activity, getString(R.string.jrmf_w_loading), this);
            // The first call uses pageIndex 1.
            fetchDetail(userId2, thirdToken2, rpId);
        }
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        listView.setOnScrollListener(this);
        // Records the list height after the first layout, then removes itself; SDK versions above
        // 16 use the newer removal method and older ones use the deprecated name.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                listHeight = listView.getHeight();
                if (Build.VERSION.SDK_INT > 16) {
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_rp_detail;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_look_rp_history) {// 红包详情中没有添加点击事件
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Bottom check: the last visible position reaches the total count, which includes the
        // header, and the user is actively scrolling.
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrolling) {
            // 检查最后一个视图的底部是否与列表视图的高度相匹配
            View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            // Exact equality with the recorded height means the last row ends at the list bottom.
            // Example: a list 1200 pixels tall with a last-child bottom of 1200 loads the next
            // page while pageIndex <= pageCount.
            if (lastChild != null && lastChild.getBottom() == listHeight) {
                // 列表底部，加载数据
                if (pageIndex <= pageCount) {
                    loadNextPage();
                } else {
                    // 没有更多的数据加载
                    if (loadMoreItem != null && loadMoreItem.loading) {
                        // No pages remain, so the footer stops its spinner; the check avoids
                        // redundant refreshes on later scroll events.
                        loadMoreItem.loading = false; // 停止进度条
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, touch scrolling or fling, counts as scrolling.
        scrolling = scrollState != SCROLL_STATE_IDLE;
    }

    /**
     * Two row kinds: type 0 for receive records and type 1 for the LoadMoreItem footer. Items are
     * read from the activity's list, which is the same list passed to the constructor.
     */
    class RpDetailAdapter extends BaseListAdapter<Object> {
        public RpDetailAdapter(Context context, List<Object> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // Type 0 guarantees this element is not the footer, so the cast to a record is
                // expected to hold.
                RpInfoModel.RpItemModel item = (RpInfoModel.RpItemModel) RpDetailActivity.this.items.get(position);
                ViewHolder viewHolder = ViewHolder.get(RpDetailActivity.this.activity, convertView, parent, R.layout.jrmf_w_item_rp_detail, position);
                TextView nameText = (TextView) viewHolder.getView(R.id.tv_name);
                TextView timeText = (TextView) viewHolder.getView(R.id.tv_time);
                TextView amountText = (TextView) viewHolder.getView(R.id.tv_amount);
                TextView bestText = (TextView) viewHolder.getView(R.id.tv_best);
                nameText.setText(item.nickname);
                timeText.setText(item.activateTime);
                amountText.setText(item.moneyYuan + "元");

                // 手气最佳且抢完了
                if (item.isBLuck == 1 && hasLeft == 0) {
                    // The badge is shown only for a best-luck record once no packets are left;
                    // INVISIBLE keeps its space so rows line up.
                    bestText.setVisibility(View.VISIBLE);
                } else {
                    bestText.setVisibility(View.INVISIBLE);
                }
                return viewHolder.getConvertView();
            } else {
                ViewHolder viewHolder = ViewHolder.get(RpDetailActivity.this.activity, convertView, parent, R.layout.jrmf_w_item_list_buttom, position);
                LoadMoreItem item = (LoadMoreItem) RpDetailActivity.this.items.get(position);

                ImageView progress = (ImageView) viewHolder.getView(R.id.imageview_progress_spinner);
                TextView title = (TextView) viewHolder.getView(R.id.tv_title);

                if (item.loading) { // 正在加载
                    progress.setVisibility(View.VISIBLE);
                    title.setText(getString(R.string.jrmf_w_loading));
                    // The spinner image is expected to be an AnimationDrawable; start restarts it
                    // each time the row binds.
                    AnimationDrawable frameAnim = (AnimationDrawable) progress.getDrawable();
                    frameAnim.start();
                } else {
                    progress.setVisibility(View.GONE);
                    // The bottom text appears only when items holds 10 or more entries, footer
                    // included. Example: 9 records plus the footer make 10, so the text shows; 8
                    // plus the footer make 9, so it is empty.
                    title.setText(RpDetailActivity.this.items == null || RpDetailActivity.this.items.size() < 10 ? "" : getString(R.string.jrmf_w_to_buttom));
                }
                return viewHolder.getConvertView();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the values 0 and 1 returned by getItemViewType so that recycled views are
            // not mixed between row kinds.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (RpDetailActivity.this.items.get(position) instanceof LoadMoreItem) {
                return 1;
            } else {
                return 0;
            }
        }
    }


}
