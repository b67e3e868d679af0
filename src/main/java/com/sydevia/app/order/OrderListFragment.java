/*
 * Shows a paged, pull-to-refresh list of orders filtered by the status string given to
 * newInstance, and sends taps on each row to the detail, map, ticket, chat, payment, comment and
 * delete screens. Every fetch goes through loadOrders. A cleared load asks for page 1 and replaces
 * mOrders, and an appending load asks for the next page and adds to it. The adapter is built on,
 * and reset with, that same mOrders list. mPage, mIsLoading and mLastCount are shared between
 * loadOrders' callbacks and the adapter's load-more listener, which reads them to decide whether
 * to fetch, fail or stop.
 */
package com.sydevia.app.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaAppBaseFragment;
import com.sydevia.app.comments.UserCommentsActivity;
import com.sydevia.app.im.session.SessionHelper;
import com.sydevia.app.notifyevent.RefreshOrderListEvent;
import com.sydevia.app.order.adapter.OrderInfoItemAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOOrderInfo;
import com.sydevia.app.store.StoreMapActivity;
import com.sydevia.app.technician.TechnicianDetailSummaryActivity;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

public class OrderListFragment extends SydeviaAppBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;

    private OrderInfoItemAdapter mOrderAdapter;
    /**
     * Shared with the adapter through its constructor and setNewData, so the click handlers'
     * positions index into the same list the adapter draws.
     */
    private List<DTOOrderInfo> mOrders =  Lists.newArrayList();
    /**
     * True while a loadOrders request is in flight; while it is set, the load-more listener
     * reports a failure instead of starting a second request.
     */
    private boolean mIsLoading;
    /**
     * Last requested page: 1 after a cleared load, raised by one for each append and lowered again
     * if that append fails.
     */
    private int mPage = 0;
    /**
     * This is the size of mOrders just before the latest successful response was applied, or 0
     * after a cleared load. If it still equals the size afterwards, that response added nothing.
     */
    private int  mLastCount = 0;

    /**
     * The status is stored under "order_status" and read by loadOrders on every request, so the
     * fragment needs this argument to load anything.
     */
    public static OrderListFragment newInstance(String orderStatus) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("order_status", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for confirmation before deleting. The order is looked up only when confirm is pressed,
     * so it is whichever order sits at that index in mOrders at that moment. Confirming calls
     * deleteOrder with its id and closes the dialog; cancelling only closes it.
     */
    private void showDeleteDialog(final int position) {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getBaseActivity());
        rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
        rxDialogSureCancel.setContent(getString(R.string.order_is_delete));
        rxDialogSureCancel.setSure(getString(R.string.confirm));
        rxDialogSureCancel.setCancel(getString(R.string.cancel_button));
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DTOOrderInfo dtoOrderInfo = mOrders.get(position);
                deleteOrder(dtoOrderInfo.getId());
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.show();
    }

    /**
     * Picks the pay button's action by its Integer tag. Tag 1 opens the shop map with coordinates
     * and name, 2 opens the ticket screen and 4 opens payment, each given the order id as a
     * string. Tag 3 starts a chat with the order's acc_id and opens no activity, because target
     * stays null. Any other tag does nothing, and the tag must be a non-null Integer for the
     * unboxing cast.
     */
    private void handlePayClick(View view, int position) {
        Bundle bundle = null;
        Class target = null;
        switch ((Integer)view.getTag()) {
            case 1: // traffic
                bundle = new Bundle();
                bundle.putDouble("latitude", mOrders.get(position).getShop_lat());
                bundle.putDouble("lntitude", mOrders.get(position).getShop_lng());
                bundle.putString("shop_name", mOrders.get(position).getShop_name());
                target = StoreMapActivity.class;
                break;
            case 2: // ticket
                bundle = new Bundle();
                bundle.putString("id", mOrders.get(position).getId() + "");
                target = OrderTicketActivity.class;

                break;
            case 3: // instant message
                SessionHelper.startP2PSession(getBaseActivity(), mOrders.get(position).getAcc_id() + "");
                break;
            case 4:
                bundle = new Bundle();
                bundle.putString("id", mOrders.get(position).getId() + "");
                target = SelectPaymentActivity.class;
        }

        if (target != null) {
            openActivity(target, bundle);
        }
    }

    /**
     * Requests one page for this fragment's status. With clear it resets to page 1, and on success
     * replaces mOrders and turns load-more back on. Without clear it asks for mPage + 1 and
     * appends. The page is sent as a decimal string, e.g. "2".
     */
    private void loadOrders(final boolean clear) {

        if (clear) {
            mPage = 1;
        } else {
            mPage++;
        }
        mIsLoading = true;

        String orderStatus = getArguments().getString("order_status");
        RestApi.getContext().getOrderInfos(orderStatus, mPage + "", new RequestCallback<DTOOrderInfo[]>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                mIsLoading = false;
                // Only an append moved mPage forward, so only an append moves it back; the next
                // load-more then asks for the same page again.
                if (!clear) {
                    mPage--;
                    mOrderAdapter.loadMoreFail();
                }
                // The response can arrive after the fragment has left its activity, and then there
                // is nowhere to show the toast.
                if (getBaseActivity() == null) {
                    return;
                }
                getBaseActivity().hideLoadingSafely();
                ToastUtil.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Object tag, DTOOrderInfo[] data) {
                // Taken before the list is appended, so the load-more listener can tell whether
                // this response grew the list. A cleared load counts from 0.
                mLastCount = clear ? 0 : mOrders.size();
                if (clear) {
                    mOrders.clear();
                    mOrders.addAll(Arrays.asList(data));
                    mOrderAdapter.setEnableLoadMore(true);
                    mOrderAdapter.setNewData(mOrders);
                } else {
                    mOrders.addAll(Arrays.asList(data));
                    mOrderAdapter.loadMoreComplete();
                }

                mIsLoading = false;

                // Any response with no orders, cleared or appended, installs the empty view. This
                // needs an activity, so it is skipped once the fragment is detached.
                if (data.length == 0) {
                    Activity activity = getBaseActivity();
                    if (activity == null) {
                        return;
                    }
                    mOrderAdapter.setEmptyView(new OrderListEmptyView(getBaseActivity()));
                }
            }
        });
    }

    /**
     * Sends the id as its decimal string and, on success, reloads from page 1 so positions in
     * mOrders match the server again.
     */
    private void deleteOrder(final int id) {
        String path = id + "";
        RestApi.getContext().deleteOrder(path, new RequestCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getBaseActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getBaseActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Object tag, Object data) {
                if (getBaseActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getBaseActivity(), getString(R.string.delete_success));
                loadOrders(true);
            }
        });
    }

    /**
     * loadOrders' callbacks call mOrderAdapter, so this must have run before the first load. The
     * adapter is attached to the RecyclerView last, after all its listeners are set.
     */
    private void setupRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mOrderAdapter = new OrderInfoItemAdapter(mOrders);
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",  mOrders.get(position).getId() + "");
                openActivity(OrderDetailActivity.class, bundle);
            }
        });
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.pay_btn:
                        handlePayClick(view, position);
                        break;
                    case R.id.header:
                        bundle = new Bundle();
                        bundle.putString("id",  mOrders.get(position).getTech_id() + "");
                        openActivity(TechnicianDetailSummaryActivity.class, bundle);
                        break;
                    case R.id.road_card:
                        bundle = new Bundle();
                        bundle.putString("id",  mOrders.get(position).getId() + "");
                        openActivity(OrderTicketActivity.class, bundle);
                        break;
                    case R.id.delete_btn:
                        showDeleteDialog(position);
                        break;
                    case R.id.comment:
                        bundle = new Bundle();
                        bundle.putString("id",  mOrders.get(position).getId() + "");
                        openActivity(UserCommentsActivity.class, bundle);
                        break;
                }
            }
        });

        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once a response added nothing. For example, page 1 gives 10 orders
                // (mLastCount 0, size 10), so page 2 is fetched. If page 2 returns 0, mLastCount
                // and size are both 10 and loadMoreEnd is called. An empty first page ends paging
                // at once, since both values are 0.
                if (mLastCount == mOrders.size()) {
                    mOrderAdapter.loadMoreEnd(false);
                } else {
                    if (!mIsLoading) {
                        loadOrders(false);
                    } else {
                        mOrderAdapter.loadMoreFail();
                    }
                }
            }
        }, mRecyclerView);

        mMainFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull header is closed straight away, not when the response arrives.
                mMainFrame.refreshComplete();
                loadOrders(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mRecyclerView.setAdapter(mOrderAdapter);
    }

    @Override
    protected void lazyLoad() {
        loadOrders(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_layout;
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy, so refreshOrderList stops receiving events once
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list is reloaded from page 1.
        if (!hidden) {
            loadOrders(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void refreshOrderList(RefreshOrderListEvent event) {
        loadOrders(true);
    }
}
