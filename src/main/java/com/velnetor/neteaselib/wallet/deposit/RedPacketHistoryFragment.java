/*
 * Shows either the received or the sent red-packet history, chosen by listType, as a paged list
 * under a summary header. initData reads the user id, token and type from the saved-state bundle,
 * adds the matching header and starts the first load. ReceiveHistoryCallback or
 * SendHistoryCallback then fill the header views, maxPage and items. onScroll asks for the next
 * page when the last row sits flush with the height recorded by HistoryLayoutListener, and the
 * requesting flag stops a page from being requested twice. HistoryAdapter draws the records and
 * the trailing footer, and HistoryItemClickListener opens details for a tapped record.
 */
package com.velnetor.neteaselib.wallet.deposit;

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
import com.velnetor.neteaselib.base.ui.BaseFragment;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.view.CircleImageView;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.LoadMoreItem;
import com.velnetor.neteaselib.wallet.http.model.ReceiveRpItem;
import com.velnetor.neteaselib.wallet.http.model.SendRpItem;

import java.util.ArrayList;

public class RedPacketHistoryFragment extends BaseFragment implements AbsListView.OnScrollListener {

    // Fragment 参数
    String userId;
    String thirdToken;
    int listType = -1;    //列表类型      0：收到的总列表   1：发出的总列表

    ListView listView;
    
    /**
     * Holds records of a single type followed by one LoadMoreItem footer as the last entry. It is
     * null until the first non-empty page arrives.
     */
    ArrayList<Object> items;
    HistoryAdapter adapter;
    
    TextView receiveNameView;
    TextView receiveMoneyView;
    TextView receiveCountView;
    TextView receiveBestCountView;
    CircleImageView receiveAvatarView;

    TextView sendNameView;
    TextView sendMoneyView;
    TextView sendCountView;
    CircleImageView sendAvatarView;

    /**
     * Set once by HistoryLayoutListener after the first layout. onScroll treats the list as
     * scrolled to the end only when the last child's bottom equals this value exactly.
     */
    int listHeight;
    
    /**
     * True while the user drags or flings, as set by onScrollStateChanged. onScroll does nothing
     * while it is false, so reaching the end without a scroll gesture loads nothing.
     */
    private boolean scrolling = false;
    /**
     * The next page to request, counting from 1. The callbacks increment it after each successful
     * reply, and the value 1 marks the first reply.
     */
    int page = 1;
    /**
     * Copied from the first page's reply and 0 before that. onScroll keeps loading while page does
     * not exceed it.
     */
    int maxPage;
    /**
     * The number of records asked for per page. The callbacks treat more than 9 records on the
     * first page as a sign that more may follow.
     */
    private int pageSize = 10;
    /**
     * Set while a page asked for from onScroll is on its way, so it is not asked for again. The
     * callbacks clear it when the answer or the failure arrives.
     */
    boolean requesting = false;
    /**
     * Shared with the callbacks. Its loading flag switches the footer row between the spinner and
     * the end-of-list text.
     */
    LoadMoreItem loadingFooter;
    
    /**
     * setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
     * draws nothing without bounds. Hiding the icon clears all four drawables of the view.
     */
    private void setPinIcon(TextView view,boolean isShow) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.jrmf_w_ic_pin);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isShow) {
            view.setCompoundDrawables(null, null, drawable, null);
        }else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }
    
    /**
     * Puts the crown on the left side, with bounds set for the same reason as the pin. Passing
     * false clears every drawable of the view.
     */
    private void setCrownIcon(TextView view,boolean isShow) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.jrmf_crown);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isShow) {
            view.setCompoundDrawables(drawable, null, null, null);
        }else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }
    
    /**
     * Requests the current page for the list type, where any value other than 0 loads sent
     * history, and shows a loading dialog. The activity must implement
     * RequestHost.RequestCallback2, or the cast throws ClassCastException.
     */
    private void loadData() {
        if (listType == 0) {
            loadReceiveHistory();
        }else {
            loadSendHistory();
        }
        DialogDisplay.getInstance().showLoading(this.activity, "加载中...", (RequestHost.RequestCallback2) this.activity);
    }
    
    private void loadSendHistory() {
        WalletHttpManager.getSendRpHistory(
                this.activity, userId, thirdToken, page, pageSize,
                new SendHistoryCallback(this));
    }

    private void loadReceiveHistory() {
        WalletHttpManager.getReceiveRpHistory(
                this.activity, userId, thirdToken, page, pageSize,
                new ReceiveHistoryCallback(this));
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listView);
    }

    /**
     * Only a non-null bundle leads to the type, user id and token being read, the header being
     * added and the first page being loaded. Without one, the list gets an adapter but no data.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("index");
            thirdToken = savedInstanceState.getString("thirdToken");
            userId = savedInstanceState.getString("userId");
            View header = null;
            // Type 0 binds the receive header views that ReceiveHistoryCallback writes, and type 1
            // binds the send views used by SendHistoryCallback. Any other value adds no header.
            // Each header is added before setAdapter below, which older Android releases require.
            if (listType == 0) {  //收到的红包
                header = View.inflate(this.activity, R.layout.jrmf_w_header_receive_rp, null);
                receiveNameView = (TextView) header.findViewById(R.id.tv_name);
                receiveMoneyView = (TextView) header.findViewById(R.id.tv_money);
                receiveCountView = (TextView) header.findViewById(R.id.tv_receiveRpNum);
                receiveBestCountView = (TextView) header.findViewById(R.id.tv_receiveBestRpNum);
                receiveAvatarView = (CircleImageView) header.findViewById(R.id.civ_header);
                listView.addHeaderView(header);
            }else if(listType == 1){
                header = View.inflate(this.getActivity(), R.layout.jrmf_w_header_send_rp, null);
                sendNameView = (TextView) header.findViewById(R.id.tv_name);
                sendMoneyView = (TextView) header.findViewById(R.id.tv_money);
                sendCountView = (TextView) header.findViewById(R.id.tv_sendRpNum);
                sendAvatarView = (CircleImageView) header.findViewById(R.id.civ_header);
                listView.addHeaderView(header);
            }
            loadData();
        }
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * onScroll depends on listHeight, which the one-shot layout listener registered here fills in
     * after the first layout.
     */
    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new HistoryLayoutListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_fragment_red_packet_history;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and the footer row, so equality means the footer row
        // is on screen.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!scrolling) {
                return;
            }
            // Check if bottom has been reached
            final View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            if (lastChild != null) {
                final int lastChildBottom = lastChild.getBottom();
                // With maxPage 3 and page 3 already received, page is 4, so no request is made and
                // the footer spinner is turned off instead.
                if (lastChildBottom == listHeight) {
                    if (page <= maxPage) {
                        // requesting is set before the request starts and cleared only by the
                        // callbacks, so repeated scroll events while a page is in flight send
                        // nothing.
                        if (requesting) {
                            return;
                        }
                        requesting = true;
                        if (listType == 0) {
                            loadReceiveHistory();
                        }else {
                            loadSendHistory();
                        }
                    }else {
                        // The loading check makes the spinner stop, and the adapter redraw, happen
                        // once rather than on every later scroll event.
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
        // Any state other than idle, whether a touch scroll or a fling, counts as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * The last entry of items is always drawn as the footer, view type 1. Every other entry is
     * drawn as a record of the class given by listType.
     */
    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the list recycle record rows and the footer row separately.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is recognised by its position, not its class, so this depends on the
            // callbacks always keeping the LoadMoreItem last.
            if (position == items.size() -1) {
                return 1;
            }else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                ViewHolder holder = ViewHolder.get(RedPacketHistoryFragment.this
                        .getActivity(), convertView, parent, R.layout.jrmf_w_item_rp_history, position);
                TextView statusView = (TextView) holder.getView(R.id.tv_status);
                TextView typeView = (TextView) holder.getView(R.id.tv_rp_type);
                TextView timeView = (TextView) holder.getView(R.id.tv_rp_time);
                TextView amountView = (TextView) holder.getView(R.id.tv_mount);
                // Rows are cast according to listType, so apart from the footer, items must hold
                // only ReceiveRpItem or only SendRpItem.
                if (listType == 0) {  //收到
                    ReceiveRpItem item = (ReceiveRpItem) items.get(position);
                    // Only rpType 1 gets the pin icon. Any other value is shown as an ordinary
                    // packet.
                    if (item.rpType == 1) {  //拼手气红包
                        typeView.setText(getString(R.string.luck_rp));
                        setPinIcon(typeView, true);
                    }else {
                        typeView.setText(getString(R.string.normal_rp));
                        setPinIcon(typeView, false);
                    }
                    timeView.setText(item.receiveTime);
                    amountView.setText(item.money+"元");
                    // INVISIBLE rather than GONE keeps the status space, so rows stay aligned
                    // whether or not the best-luck mark shows.
                    if (item.bestFlag == 1) {  //手气最佳
                        statusView.setVisibility(View.VISIBLE);
                    }else {
                        statusView.setVisibility(View.INVISIBLE);
                    }
                }else { //发出
                    SendRpItem item = (SendRpItem) items.get(position);
                    if (item.rpType == 1) {  //拼手气红包
                        typeView.setText("拼手气红包");
                        setPinIcon(typeView, true);
                    }else {
                        typeView.setText("普通红包");
                        setPinIcon(typeView, false);
                    }
                    timeView.setText(item.sendTime);
                    amountView.setText(item.money+"元");
                    // The color and icons are reset on every bind, since a recycled row keeps
                    // whatever the previous binding set.
                    statusView.setTextColor(getResources().getColor(R.color.jrmf_w_color_a0a0a0));
                    setCrownIcon(statusView, false);
                    // With status 1, receivedCount 3 and totalCount 5, the text reads 已领完3/5. Any
                    // other status shows 已过期.
                    if (item.status == 1) {  //1：已领完
                        String strState ="已领完";
                        strState = strState + item.receivedCount + "/" + item.totalCount;
                        statusView.setText(strState);
                    }else {
                        statusView.setText("已过期");
                    }
                }
                return holder.getConvertView();
            } else {
                ViewHolder holder = ViewHolder.get(RedPacketHistoryFragment.this
                        .getActivity(), convertView, parent, R.layout.jrmf_w_item_list_buttom, position);

                LoadMoreItem item = (LoadMoreItem) items.get(position);
                ImageView spinner = (ImageView) holder.getView(R.id.imageview_progress_spinner);

                TextView title = (TextView) holder.getView(R.id.tv_title);

                // The spinner's drawable must be an AnimationDrawable for this cast.
                if (item.loading) {
                    spinner.setVisibility(View.VISIBLE);
                    title.setText(getString(R.string.jrmf_w_loading));
                    ((AnimationDrawable) spinner.getDrawable()).start();
                } else {
                    spinner.setVisibility(View.GONE);
                    String str = "";
                    // The size counts the footer too, so the end-of-list text appears only with at
                    // least 10 entries. A short list shows a blank footer.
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
