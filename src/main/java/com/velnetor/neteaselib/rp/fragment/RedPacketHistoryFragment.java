/*
 * Shows a paged list of received (type 0) or sent red packet records, with a summary header for
 * each type and a footer row that shows loading or end-of-list. initData reads the type, token and
 * user id from the arguments, adds the matching header, requests the first page and installs
 * HistoryAdapter. initListener attaches the scroll listener and a one-shot layout listener that
 * stores the list's height in listHeight. onScroll asks for the next page only when a user scroll
 * reaches the exact bottom, while page <= totalPages and no request is in flight. Results go to
 * ReceiveHistoryCallback or SendHistoryCallback, which are given this fragment.
 */
package com.velnetor.neteaselib.rp.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.adapter.ViewHolder;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.fragment.BaseFragment;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.view.CircleImageView;
import com.velnetor.neteaselib.rp.bean.LoadMoreBean;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.RpInfoModel;
import com.velnetor.neteaselib.rp.http.model.SendRpItemModel;

import java.util.ArrayList;

public class RedPacketHistoryFragment extends BaseFragment implements AbsListView.OnScrollListener {
    ListView listView;

    /**
     * Holds the record models for the current type and, at its last index, a LoadMoreBean, because
     * the adapter treats the final position as the footer; null makes the adapter report zero
     * rows.
     */
    ArrayList<Object> items;

    HistoryAdapter adapter;

    /**
     * True while the list is touched or flung. onScroll ignores bottom hits while it is false, so
     * onScroll calls made during layout or data refresh never start paging.
     */
    private boolean scrolling = false;

    /**
     * Stays -1 until arguments are read. A value of 0 selects received records, and every other
     * value is handled as sent by onScroll, getView and loadHistory.
     */
    private int historyType = -1;

    /**
     * Written by ListHeightListener after the first layout; it is 0 before that, so the bottom
     * check in onScroll fails until then.
     */
    int listHeight;  //列表长度

    /**
     * 1-based page sent with each request; this class only reads it, comparing it with totalPages.
     */
    int page = 1;  //当前页数

    private int pageSize = 10;  //分页大小

    /**
     * Set while a page asked for from onScroll is on its way, so it is not asked for again. The
     * callbacks clear it when the answer or the failure arrives.
     */
    boolean requesting = false;

    LoadMoreBean footer;

    /**
     * While it stays 0, page 1 already exceeds it, so onScroll takes the end-of-list branch
     * instead of requesting.
     */
    int totalPages; //总页数

    private String thirdToken;

    private String userId;

    TextView receiveNameView;
    TextView receiveMoneyView;
    TextView receiveCountView;
    TextView receiveBestCountView;
    CircleImageView receiveAvatarView;

    TextView sendNameView;
    TextView sendMoneyView;
    TextView sendCountView;

    CircleImageView sendAvatarView;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_fragment_red_packet_history;
    }

    @Override
    public void initView() {
        // initData uses listView, so this must have run first.
        listView = (ListView) rootView.findViewById(R.id.listView);
    }

    @Override
    protected void initData(Bundle bundle) {
        // With no arguments, nothing is requested and no header is added, but the adapter is still
        // installed.
        if (bundle != null) {
            historyType = bundle.getInt("index");
            thirdToken = bundle.getString("thirdToken");
            userId = bundle.getString("userId");

            //添加头
            if (historyType == 0) {
                View receiveView = View.inflate(activity, R.layout.jrmf_rp_header_receive_rp, null);
                receiveNameView = (TextView) receiveView.findViewById(R.id.tv_name);
                receiveMoneyView = (TextView) receiveView.findViewById(R.id.tv_money);
                receiveCountView = (TextView) receiveView.findViewById(R.id.tv_receiveRpNum);
                receiveBestCountView = (TextView) receiveView.findViewById(R.id.tv_receiveBestRpNum);
                receiveAvatarView = (CircleImageView) receiveView.findViewById(R.id.civ_header);
                listView.addHeaderView(receiveView);
            } else if (historyType == 1) {
                View sendView = View.inflate(getActivity(), R.layout.jrmf_rp_header_send_rp, null);
                sendNameView = (TextView) sendView.findViewById(R.id.tv_name);
                sendMoneyView = (TextView) sendView.findViewById(R.id.tv_money);
                sendCountView = (TextView) sendView.findViewById(R.id.tv_sendRpNum);
                sendAvatarView = (CircleImageView) sendView.findViewById(R.id.civ_header);
                listView.addHeaderView(sendView);
            }

            //加载红包记录
            loadHistory();
        }

        // Set after any header is added. Before API 19, ListView rejects addHeaderView once an
        // adapter is set. It also wraps the adapter, so the positions HistoryAdapter receives
        // exclude the header.
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnScrollListener(this);
        //绑定布局变化监听器
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightListener(this));
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 1 header and 10 rows, totalItemCount is 11; firstVisibleItem 4 plus
        // visibleItemCount 7 equals 11 once the last row is at least partly shown.
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrolling) {
            //滑动到底部逻辑
            View view = listView.getChildAt(listView.getChildCount() - 1);
            if (view != null) {
                // The last child counts only when its bottom equals the list height, meaning it is
                // fully shown and flush with the bottom edge; a gap or overshoot of one pixel
                // returns.
                if (view.getBottom() != listHeight) {
                    return;
                }
                // Page 3 with totalPages 3 still requests; page 4 takes the else branch.
                if (page <= totalPages) {
                    if (requesting) {
                        return;
                    }
                    // Set before the call so that further onScroll events during the request
                    // return early.
                    requesting = true;
                    if (historyType == 0) {  //收到
                        requestReceiveHistory();
                    } else {//发出
                        requestSendHistory();
                    }
                } else {
                    // With no pages left, the footer switches from spinner to end-of-list text
                    // once; later calls find loading false and skip the refresh.
                    if (footer != null && footer.loading) {
                        footer.loading = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //scrollViewState = SCROLL_STATE_IDLE:空闲状态; SCROLL_STATE_TOUCH_SCROLL:滚动状态;SCROLL_STATE_FLING:飞翔状态
        scrolling = scrollState != 0;
    }

    /**
     * 本对象来封装各个历史红包页面的UI
     */
    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getItemViewType(int position) {
            // The final row is always type 1, so items must end with a LoadMoreBean for getView's
            // cast to hold; a one-element list shows only the footer.
            if (position == items.size() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                ViewHolder vh = ViewHolder.get(getActivity(),
                        convertView, parent, R.layout.jrmf_rp_item_rp_history, position);

                TextView statusView = (TextView) vh.getView(R.id.tv_status);
                TextView typeView = (TextView) vh.getView(R.id.tv_rp_type);
                TextView tvTime = (TextView) vh.getView(R.id.tv_rp_time);
                TextView tvMount = (TextView) vh.getView(R.id.tv_mount);

                if (historyType == 0) {  //收到记录

                    RpInfoModel.RpItemModel item = (RpInfoModel.RpItemModel) items.get(position);
                    // Type 1 is the luck-based packet and gets the pin icon; every other type is
                    // labelled normal with the icon cleared.
                    if (item.type == 1) { //拼手气红包
                        typeView.setText(getString(R.string.luck_rp));
                        setPinIcon(typeView, true);

                    } else { //普通红包
                        typeView.setText(getString(R.string.normal_rp));
                        setPinIcon(typeView, false);
                    }
                    tvTime.setText(item.activateTime);  //激活时间
                    tvMount.setText(item.moneyYuan + "元");
                    // With isBLuck 1 the status view is shown. Other values use INVISIBLE, so the
                    // row keeps the status view's space.
                    if (item.isBLuck==1) {
                        statusView.setVisibility(View.VISIBLE);
                    } else {
                        statusView.setVisibility(View.INVISIBLE);
                    }

                } else {//发出记录
                    SendRpItemModel item = (SendRpItemModel) items.get(position);
                    if (item.rpType == 1) { //拼手气红包
                        typeView.setText("拼手气红包");
                        setPinIcon(typeView, true);
                    } else { //普通红包
                        typeView.setText("普通红包");
                        setPinIcon(typeView, false);
                    }
                    tvTime.setText(item.sendTime);  //激活时间
                    tvMount.setText(item.money + "元");
                    // Colour and left drawable are reset for each sent row, because ListView may
                    // hand back a view last bound to another row.
                    statusView.setTextColor(getResources().getColor(R.color.color_a0a0a0));
                    setCrownIcon(statusView, false);
                    String status;
                    // With status 1, a packet with 3 of 5 received reads 已领完3/5; every other
                    // status shows 已过期.
                    if (item.status == 1) {
                        status = "已领完" + item.receivedCount + "/" + item.totalCount;
                    } else {
                        status = "已过期";
                    }
                    statusView.setText(status);
                }
                return vh.getConvertView();

            } else {
                ViewHolder vh = ViewHolder.get(getActivity(),
                        convertView, parent, R.layout.jrmf_rp_item_list_buttom, position);
                LoadMoreBean bo = (LoadMoreBean) items.get(position);
                ImageView loadingView = (ImageView) vh.getView(R.id.imageview_progress_spinner);
                TextView loadNotificationView = (TextView) vh.getView(R.id.tv_title);
                if (bo.loading) {
                    // 在显示有关加载的信息,显示正在加载...
                    loadingView.setVisibility(View.VISIBLE);
                    loadNotificationView.setText(getString(R.string.loading));

                    // The spinner's drawable must be an AnimationDrawable; it is restarted on
                    // every bind while loading is true.
                    AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
                    drawable.start();
                } else {
                    loadingView.setVisibility(View.GONE);
                    loadNotificationView.setText(getString(R.string.to_buttom));
                }

                return vh.getConvertView();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the range of getItemViewType: 0 for a record and 1 for the footer.
            return 2;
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
            // The id is the position, so ids are not stable when rows change.
            return position;
        }
    }


    /**
     * 给文本右侧加icon
     *
     * @param textView
     * @param isShow   文本是否显示icon
     */
    private void setPinIcon(TextView textView, boolean isShow) {
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first; the pin sits on the right and is loaded even when it is cleared.
        Drawable drawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_pin);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isShow) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setCrownIcon(TextView textView, boolean isShow) {
        Drawable drawable = getResources().getDrawable(R.drawable.jrmf_crown);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isShow) {
            // The crown goes on the left. Clearing removes all four compound drawables, including
            // any pin.
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 获取红包记录
     */
    private void loadHistory() {
        // Requests the current page, then shows the loading dialog. This first request does not
        // set requesting. The hosting activity must implement RequestHost.RequestCallback2, or the
        // cast throws ClassCastException.
        if (historyType == 0) { //获取领取的红包记录
            requestReceiveHistory();
        } else {
            requestSendHistory();
        }
        //添加弹框
        DialogDisplay.getInstance().showLoading(activity, "加载中...", (RequestHost.RequestCallback2) activity);
    }

    /**
     * 获取发送的红包记录
     */
    private void requestSendHistory() {
        // Sends userId, thirdToken, page and pageSize; the callback receives this fragment.
        RpHttpManager.getSendHistory(activity, userId, thirdToken, page, pageSize, new SendHistoryCallback(this));
    }

    /**
     * 获取领取红包记录
     */
    private void requestReceiveHistory() {
        RpHttpManager.getReceiveHistory(activity, userId, thirdToken, page, pageSize, new ReceiveHistoryCallback(this));
    }
}
