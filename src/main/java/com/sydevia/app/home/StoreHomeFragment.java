/*
 * Home-tab store list with four sort buttons (normal, distance, technician, price) and paged
 * loading. loadStores requests a page of shops for the current sortType, replacing the list on
 * refresh or appending to it on load-more. The adapter's load-more callback uses previousCount and
 * loadFailed to decide whether to ask for the next page. Sort taps change sortType and reload from
 * page 1, while pull-to-refresh requests a location and the EventBus event that follows reloads.
 * The list also reloads every time the fragment is shown again.
 */
package com.sydevia.app.home;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.FozokuApplication;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaAppBaseFragment;
import com.sydevia.app.home.adapter.StoreListItemAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOStoreListItem;
import com.sydevia.app.store.StoreDetailActivity;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.location.LocationManage;
import com.renrenex.core.location.NDBLocation;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

public class StoreHomeFragment extends SydeviaAppBaseFragment {
    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sort_price)
    TextView mSortPriceView;
    @BindView(R.id.sort_distance)
    TextView mSortDistanceView;
    @BindView(R.id.sort_technician)
    TextView mSortTechnicianView;
    @BindView(R.id.sort_normal)
    TextView mSortNormalView;
    /**
     * Backing list shared with listAdapter. It is cleared and refilled rather than replaced, so
     * the adapter and the item-click handler see the same data.
     */
    private List<DTOStoreListItem> storeItems = Lists.newArrayList();
    private StoreListItemAdapter listAdapter;
    /**
     * Sort code sent to the server: 1 normal, 2 distance, 3 technician, and 4 or 5 for price (4
     * shows the up arrow, 5 the down arrow).
     */
    private int sortType = 1;
    /**
     * Last page requested; pages start at 1.
     */
    private int pageNumber = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_home_layout;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Chooses the icon from the sortType field. 4 gives the up icon and 5 the down icon, both
     * selecting the view; any other sort gives the cancel icon and deselects it. setBounds is
     * needed because setCompoundDrawables uses the drawable's own bounds.
     */
    @TargetApi(21)
    private void updateSortIcon(TextView view, int state) {
        Drawable drawable = null;
        if (sortType == 4) {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(true);
        } else if (sortType != 5) {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_cancel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(false);
        } else {
            drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_sort_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setSelected(true);
        }
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * List size before the most recent append, or 0 after a refresh. If it equals the current
     * size, the last load added nothing.
     */
    private int previousCount = 0;

    private void loadStores(final boolean refresh) {

        // A refresh restarts at page 1; load-more asks for the page after the last one requested.
        if (refresh) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }

        // The page number and sort code are sent as strings, and the second argument is always
        // "1".
        RestApi.getContext().getHomeShops("" + pageNumber, "1", "" + sortType, new RequestCallback<DTOStoreListItem[]>() {
            @Override
            public void onError(int erroCode, String errorMessage) {
                ToastUtil.showToast(getBaseActivity(), errorMessage);
                // A failed refresh sets loadFailed, so the load-more callback will not page past
                // it. It also re-enables the sort buttons that pull-to-refresh disabled.
                if (refresh) {
                    loadFailed = true;
                    setControlsEnabled(true);
                } else {
                    // Steps back so the next load-more retries the same page.
                    pageNumber--;
                    listAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object rawData, DTOStoreListItem[] result) {
                // Records the size before appending, so onLoadMoreRequested can tell whether this
                // response added rows.
                previousCount = storeItems.size();
                if (refresh) {
                    previousCount = 0;
                    storeItems.clear();
                    storeItems.addAll(Arrays.asList(result));
                    // A refresh resets the end-of-list state and hands the same storeItems list
                    // back to the adapter.
                    listAdapter.setEnableLoadMore(true);
                    listAdapter.setNewData(storeItems);
                    setControlsEnabled(true);
                } else {
                    storeItems.addAll(Arrays.asList(result));
                    listAdapter.loadMoreComplete();
                }
                loadFailed = false;
                // An empty response sets the search-empty layout as the adapter's empty view.
                if (result.length == 0) {
                    listAdapter.setEmptyView(R.layout.message_search_empty_view);
                }
            }
        });
    }
    private void setControlsEnabled(boolean enabled) {
        mSortPriceView.setEnabled(enabled);
        mSortDistanceView.setEnabled(enabled);
        mSortNormalView.setEnabled(enabled);
        mSortTechnicianView.setEnabled(enabled);
    }

    /**
     * Redraws the price arrow for the new sortType and reloads from page 1.
     */
    private void applySortAndReload() {
        updateSortIcon(mSortPriceView, sortType);
        loadStores(true);
    }

    private void  initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        listAdapter = new StoreListItemAdapter(storeItems);
        // The tapped position indexes storeItems directly, and the store id goes to
        // StoreDetailActivity as a string under "id".
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsManage.onEvent(getBaseActivity(), "storepage_store_list");
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + storeItems.get(position).getId());
                openActivity(StoreDetailActivity.class, bundle);
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: a refresh returns 10 items, so previousCount is 0 and the size is 10,
                // and the next page is requested. If page 2 returns nothing, previousCount and the
                // size are both 10, so loading ends. A refresh that returned nothing gives 0 == 0
                // and ends at once.
                if (previousCount == storeItems.size()) {
                    listAdapter.loadMoreEnd(false);
                } else {
                    // After a failed refresh, load-more reports failure instead of requesting a
                    // page.
                    if (!loadFailed) {
                        loadStores(false);
                    } else {
                        listAdapter.loadMoreFail();
                    }
                }
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(listAdapter);

        mMainFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadStores re-enables the buttons only in its refresh paths. The pull header
                // closes at once, and the reload follows the location event.
                setControlsEnabled(false);
                mMainFrame.refreshComplete();
                requestLocation();
            }
        });
    }

    private void requestLocation() {
        LocationManage.requestLocation(((FozokuApplication) getBaseActivity().getApplication()).locationService);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads page 1 each time the fragment becomes visible again.
        if (!hidden) {
            loadStores(true);
        }
    }

    @Override
    protected void initViews() {
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mSortNormalView.setSelected(true);
        initList();

        loadStores(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reload triggered by a finished location request; the coordinates are only logged.
     */
    @Subscribe
    public void onLocationCompleted(NDBLocation location) {
        Trace.d("lat>>" + location.getmGpsLocation().getLat() + " lng>>" + location.getmGpsLocation().getLng());
        loadStores(true);
    }

    /**
     * Toggles price from 5 to 4, and from anything else to 5, so the first price tap shows the
     * down arrow. The other buttons are deselected after the reload starts, and updateSortIcon
     * sets the price label's own selection.
     */
    @OnClick
    void onSortPrice(TextView view) {
        QuickClickInterceptor.disableClick(mSortPriceView);
        if (sortType == 5) {
            sortType = 4;
        } else {
            sortType = 5;
        }
        applySortAndReload();
        mSortDistanceView.setSelected(false);
        mSortNormalView.setSelected(false);
        mSortTechnicianView.setSelected(false);
    }

    /**
     * Distance, normal and technician follow one pattern: set the sort code, reload, select the
     * tapped label and deselect the others. updateSortIcon resets the price label to the cancel
     * icon.
     */
    @OnClick
    void onSortDistance(TextView view) {
        QuickClickInterceptor.disableClick(mSortDistanceView);
        sortType = 2;
        applySortAndReload();
        view.setSelected(true);
        mSortNormalView.setSelected(false);
        mSortTechnicianView.setSelected(false);
    }

    @OnClick
    void onSortNormalClick(TextView view) {
        QuickClickInterceptor.disableClick(mSortNormalView);
        sortType = 1;
        applySortAndReload();
        view.setSelected(true);
        mSortDistanceView.setSelected(false);
        mSortTechnicianView.setSelected(false);
    }

    @OnClick
    void onSortTechnician(TextView view) {
        QuickClickInterceptor.disableClick(mSortTechnicianView);
        sortType = 3;
        applySortAndReload();
        view.setSelected(true);
        mSortDistanceView.setSelected(false);
        mSortNormalView.setSelected(false);
    }

    /**
     * Set when a refresh fails and cleared by any successful load. The load-more callback checks
     * it before requesting a page.
     */
    private boolean loadFailed;
}
