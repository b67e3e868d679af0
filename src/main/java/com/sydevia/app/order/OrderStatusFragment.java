/*
 * Shows the progress timeline of one order, whose id comes from the fragment arguments under "id",
 * together with chat, ticket, map and rules buttons and a finish-order panel. loadOrderStatus
 * fetches the progress wrapper and stores the shop location, name and chat account for the
 * buttons. It then enables the buttons by order status, rebuilds the timeline adapter and posts an
 * OrderTicketObservalEvent with two flags. The request runs from initViews and again whenever the
 * fragment is shown, while lazyLoad does nothing. Taps inside the timeline are dispatched by their
 * Integer tag.
 */
package com.sydevia.app.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaAppBaseFragment;
import com.sydevia.app.comments.UserCommentsActivity;
import com.sydevia.app.im.session.SessionHelper;
import com.sydevia.app.order.adapter.OrderStatusListAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOOrderStatusProgress;
import com.sydevia.app.rest.dto.DTOOrderStatusWrapper;
import com.sydevia.app.store.StoreMapActivity;
import com.renrenex.core.event.OrderTicketObservalEvent;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderStatusFragment extends SydeviaAppBaseFragment {

    @BindView(R.id.ticket)
    TextView mTicketView;
    @BindView(R.id.im)
    TextView mImView;
    @BindView(R.id.traffic)
    TextView mTrafficView;
    @BindView(R.id.rule)
    TextView mRuleView;
    @BindView(R.id.order_status_recycler_view)
    RecyclerView mOrderStatusRecyclerView;
    @BindView(R.id.order_completed_layout)
    LinearLayout mOrderCompletedLayout;

    /**
     * Replaced by a new adapter on every successful load.
     */
    private OrderStatusListAdapter mStatusAdapter;
    private String mOrderId;
    /**
     * mShopLat, mShopLng, mShopName and mAccId are filled by the last successful load and read by
     * the map and chat actions. Before that they hold their defaults, 0.0 and null.
     */
    private double mShopLat;
    private double mShopLng;
    private String mShopName;
    private String mAccId;
    /**
     * Comment status from the last load: 0 lets the comment action open the comment screen, and
     * any other value only shows a toast.
     */
    private int mCommentStatus;
    /**
     * Progress entries from the last load; null until the first successful response.
     */
    private List<DTOOrderStatusProgress> mProgressList;

    /**
     * Rules is always enabled. Chat, ticket and map are disabled only for codes 0 and 20
     * (ORDER_STATUS_UNPAY and ORDER_STATUS_ORDER_CANCEL_UNPAY); for example, status 2 enables all
     * four.
     */
    private void updateActionButtons(int status) {
        mRuleView.setEnabled(true);
        Trace.d("order status>>" + status);
        if (status == OrderStatus.ORDER_STATUS_UNPAY.getStatusCode() ||
                status == OrderStatus.ORDER_STATUS_ORDER_CANCEL_UNPAY.getStatusCode()) {
            mImView.setEnabled(false);
            mTicketView.setEnabled(false);
            mTrafficView.setEnabled(false);
        } else {
            mImView.setEnabled(true);
            mTicketView.setEnabled(true);
            mTrafficView.setEnabled(true);
        }
    }

    /**
     * Creates a new adapter over mProgressList as it stands when called and attaches it.
     * loadOrderStatus calls this before assigning the new list, then supplies the data through
     * setNewData. The caller passes its cancel flag as hasOperation, which goes straight to
     * setHideTicketAction.
     */
    private void setupRecyclerView(boolean hasOperation) {
        mOrderStatusRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mStatusAdapter = new OrderStatusListAdapter(mProgressList);
        mStatusAdapter.setHideTicketAction(hasOperation);
        mStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_action: {
                        // Action buttons carry an Integer tag: 0 opens payment, 1 starts a chat, 2
                        // opens the ticket and 4 opens comments. Tag 3 and any other value do
                        // nothing.
                        int tag = (Integer)view.getTag();
                        Bundle bundle;
                        switch (tag) {
                            case 0: // payment
                                bundle = new Bundle();
                                bundle.putString("id", mOrderId);
                                openActivity(SelectPaymentActivity.class, bundle);
                                break;
                            case 1: // instant message
                                startChat();
                                break;
                            case 2:
                                openTicket();
                                break;
                            case 4:
                                if (mCommentStatus == 0) {
                                    openComment();
                                } else {
                                    ToastUtil.showToast(getBaseActivity(), getString(R.string.order_commended));
                                }
                                break;

                        }
                    }
                }
            }
        });

        mOrderStatusRecyclerView.setAdapter(mStatusAdapter);
    }

    private void loadOrderStatus() {
        RestApi.getContext().getOrderProgress(mOrderId, new RequestCallback<DTOOrderStatusWrapper>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Object tag, DTOOrderStatusWrapper data) {
                // Both checks of order_status read the first progress entry, so the response must
                // carry at least one. A non-zero order_status there sets hasOperator, and a
                // non-zero cancel_status sets isCancel.
                boolean hasOperator = (data.getProgress().get(0).getOrder_status() != 0);
                boolean isCancel = (data.getCancel_status() != 0);
                mShopLat = data.getShop_lat();
                mShopLng = data.getShop_lng();
                mShopName = data.getShop_name();
                mAccId = data.getAcc_id();

                updateActionButtons(data.getOrder_status());
                setupRecyclerView(isCancel);
                mCommentStatus = data.getComment_status();
                // Components listening on the default EventBus receive both flags.
                EventBus.getDefault().post(new OrderTicketObservalEvent(hasOperator, isCancel));

                mProgressList = data.getProgress();

                mStatusAdapter.setNewData(mProgressList);
                // The finish-order panel shows only when the first progress entry has status 3; a
                // first entry of 2, for instance, hides it.
                if(data.getProgress().get(0).getOrder_status() == 3){
                    mOrderCompletedLayout.setVisibility(View.VISIBLE);
                }else {
                    mOrderCompletedLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the account id from the last load, which is null before any load.
     */
    private void startChat() {
        SessionHelper.startP2PSession(getBaseActivity(), mAccId);
    }

    private void openTicket() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mOrderId);
        openActivity(OrderTicketActivity.class, bundle);
    }

    private void openComment() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mOrderId);
        openActivity(UserCommentsActivity.class, bundle);
    }

    @OnClick(R.id.im)
    void OnImClick() {
        startChat();
    }

    @OnClick(R.id.rule)
    void OnRuleClick() {
        openActivity(OrderLetterActivity.class);
    }

    @OnClick(R.id.ticket)
    void OnTicketClick() {
        openTicket();
    }

    /**
     * Passes the stored shop coordinates and name under the same keys that OrderListFragment's map
     * action uses, including "lntitude".
     */
    @OnClick(R.id.traffic)
    void OnTrafficClick() {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", mShopLat);
        bundle.putDouble("lntitude", mShopLng);
        bundle.putString("shop_name", mShopName);
        openActivity(StoreMapActivity.class, bundle);
    }

    /**
     * Loading is driven by initViews and onHiddenChanged instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_status_layout;
    }

    @Override
    protected void initViews() {
        // The fragment must be given the order id under "id" in its arguments.
        mOrderId = getArguments().getString("id");
        loadOrderStatus();
    }

    /**
     * Tells the server the order is finished, then opens its detail screen; a failure only shows
     * the server's message.
     */
    @OnClick(R.id.order_completed_layout)
    void onCompletedOrder() {
        RestApi.getContext().finishOrder(mOrderId, new RequestCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Object tag, Object data) {
                ToastUtil.showToast(getBaseActivity(), getString(R.string.order_finished));
                Bundle bundle = new Bundle();
                bundle.putString("id", mOrderId);
                openActivity(OrderDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the id and reloads whenever the fragment is shown again, which also rebuilds
        // the adapter.
        if (!hidden) {
            mOrderId = getArguments().getString("id");
            loadOrderStatus();
        }
    }
}
