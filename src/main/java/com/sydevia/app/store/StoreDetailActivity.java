/*
 * Shows one shop's details and its paged technician list in a single RecyclerView, with the shop
 * summary and map as the list header. The shop id and an optional message id come from the launch
 * bundle in onInitData, and initView then marks that message read, builds the adapter and requests
 * page 1. Each getShopInfo response carries both shop info and one page of technicians: the header
 * is built from the first response, and rows are replaced on refresh or appended on load-more. The
 * header's sort buttons call back into loadTechnicians(true) with a new sortType, and the header's
 * map follows this activity's pause, resume and destroy.
 */
package com.sydevia.app.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.notifyevent.StoreMapNavigatorTechnicianListEvent;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOShopDetailInfo;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * The header's map must follow both the activity lifecycle and the header's attachment to the
 * window, so pause, resume and destroy are forwarded to it from here.
 */
public class StoreDetailActivity extends SydeviaBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mTechnicianRecyclerView;

    /**
     * Created in setupRecyclerView, which initView runs before the first load, so the network
     * callbacks can use it.
     */
    private StoreTechnicianListAdapter technicianAdapter;

    /**
     * Set back to false after each response; load-more asks for a new page only while it is false.
     */
    private boolean loading;
    /**
     * 店铺ID
     */
    private String shopId;

    /**
     * Created lazily on the first successful response; it stays null until then, hence the null
     * checks in the lifecycle methods.
     */
    private StoreDetailHeaderView headerView;

    /**
     * The same list instance is given to the adapter, so clearing or appending here changes the
     * adapter's rows; the click handler indexes into it.
     */
    private List<DTOTechnicianItem> technicians = Lists.newArrayList();

    /**
     * 1-based page number sent to the server; a refresh resets it to 1 and each load-more adds
     * one.
     */
    private int pageIndex = 0;

    /**
     * Row count before the latest append; when it equals the current size, the last page added
     * nothing. With 10 rows, page 2 brings 10 more: previousCount=10 and size=20, so the next
     * request fetches page 3. If page 3 brings none, previousCount=20 equals size=20, and the next
     * request ends loading.
     */
    private int previousCount = 0;

    private String messageId;

    /**
     * 1 or 2, as set by the header's sort buttons; 1 is the default and matches the header's
     * normal-sort button.
     */
    private int sortType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail_list_activity;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        shopId = bundle.getString("id");
        messageId = bundle.getString("MessageId");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.shop_detail), 0);
    }

    /**
     * Builds the header only once, so shop info is bound only from the first response, and later
     * refreshes do not rebind it.
     */
    private void bindHeader(DTOShopDetailInfo shopInfo) {
        if (headerView == null) {
            headerView = new StoreDetailHeaderView(this);
            headerView.setmStoreHeaderInterface(new StoreDetailHeaderView.StoreHeaderInterface() {
                @Override
                public void onSortChanged(int sortType) {
                    // A sort change restarts from page 1, so rows from the old order are replaced
                    // rather than mixed in.
                    StoreDetailActivity.this.sortType = sortType;
                    loadTechnicians(true);
                }
            });
            technicianAdapter.addHeaderView(headerView);
            // The header layout is the adapter's container for headers, so this pauses the map
            // while the header is scrolled off or detached.
            technicianAdapter.getHeaderLayout().addOnAttachStateChangeListener(new
                    View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    headerView.resumeMap();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    headerView.pauseMap();
                }
            });

            headerView.setShopInfo(shopInfo);
        }
    }

    /**
     * refresh=true asks for page 1 and replaces the rows; false asks for the next page and
     * appends.
     */
    private void loadTechnicians(final boolean refresh) {
        if (refresh)
            pageIndex = 1;
        else
            pageIndex += 1;

        RestApi.getContext().getShopInfo("" + pageIndex, "" + sortType, shopId, new RequestCallback<DTOShopDetailInfo>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(StoreDetailActivity.this, s);
                loading = false;
                // Only a load-more shows the failure footer; a failed refresh just shows the
                // toast.
                if (!refresh)
                    technicianAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(Object o, DTOShopDetailInfo shopInfo) {
                bindHeader(shopInfo);
                previousCount = technicians.size();
                if (refresh) {
                    // Zeroed on refresh so that an empty first page (0 == 0) makes the next
                    // load-more request end at once.
                    previousCount = 0;
                    technicians.clear();
                    technicians.addAll(shopInfo.getTechnicians());
                    technicianAdapter.setEnableLoadMore(true);
                    technicianAdapter.setNewData(technicians);
                } else {
                    technicians.addAll(shopInfo.getTechnicians());
                    technicianAdapter.loadMoreComplete();
                }
                loading = false;
                // With no technicians the header becomes the empty view, so the shop info and map
                // still show. When rows return, it is added back as a header, and the parent check
                // stops it from being added twice.
                if (technicians.size() == 0) {
                    technicianAdapter.removeHeaderView(headerView);
                    technicianAdapter.setEmptyView(headerView);
                } else if (headerView.getParent() != technicianAdapter.getHeaderLayout()) {
                    technicianAdapter.addHeaderView(headerView);
                }
            }
        });
    }

    @Override
    protected void initView() {
        markMessageRead();
        setupRecyclerView();
        loadTechnicians(true);
    }

    /**
     * Runs only when the launch bundle carried a message id.
     */
    private void markMessageRead() {
        if (!TextUtil.allNotEmpty(messageId))
            return;

        RestApi.getContext().readSystemMessage(messageId, new RequestCallback<Object>() {
            @Override
            public void onError(int errorCode, String s) {
                ToastUtil.showToast(StoreDetailActivity.this, s);
            }

            @Override
            public void onSuccess(Object o, Object o2) {
                // The numeric result arrives boxed as a Double and is passed on as an int push
                // count.
                FozukuPushIntentService.setPushCount(((Double) o2).intValue());
            }
        });
    }

    private void setupRecyclerView() {
        mTechnicianRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        technicianAdapter = new StoreTechnicianListAdapter(technicians);
        technicianAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last page appended nothing (see previousCount), so load-more is marked
                // finished instead of asking for an empty page again.
                if (previousCount == technicians.size()) {
                    technicianAdapter.loadMoreEnd(false);
                    return;
                }

                if (!loading)
                    loadTechnicians(false);
                else
                    technicianAdapter.loadMoreFail();
            }
        }, mTechnicianRecyclerView);

        technicianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AnalyticsManage.onEvent(StoreDetailActivity.this, "store_detail_technician");
                Bundle bundle = new Bundle();
                // i is used directly as an index into technicians, the list the adapter shows.
                bundle.putString("id", technicians.get(i).getId()+"");
                openActivityInstance(TechnicianDetailActivity.class, bundle);
            }
        });

        mTechnicianRecyclerView.setAdapter(technicianAdapter);
    }

    /**
     * Posted when the user confirms the header's map dialog. Position 0 is the header, so
     * scrolling to position 1 with no offset puts the first technician at the top.
     */
    @Subscribe
    public void navigatorTechnicianTop(StoreMapNavigatorTechnicianListEvent event) {
        LinearLayoutManager layoutManager  = (LinearLayoutManager) mTechnicianRecyclerView.getLayoutManager();

        layoutManager.scrollToPositionWithOffset(1, 0);

    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        // Returning from the image gallery with request code 1: the banner's page numbering is one
        // above the image index, so an index of 0 selects item 1.
        if (requestCode == 1) {
            int index = data.getIntExtra("index", 0);
            headerView.mBanner.setCurrentItem(index + 1);
        }
    }

    @Override
    protected void onDestroy() {
        if (headerView!=null)
            headerView.destroyMap();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (headerView!=null)
            headerView.pauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (headerView!=null)
            headerView.resumeMap();
    }

}
