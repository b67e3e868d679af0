/*
 * Lists hotels page by page in a recycler view. initAdapter builds the adapter over the shared
 * items list and attaches click and load-more listeners. loadStores fetches a page into that list,
 * replacing it on refresh and appending to it otherwise. The inherited filterType holds the list
 * size from before the latest response, so load-more ends once a page adds nothing. loadFailed
 * stops load-more from requesting again after a failed refresh.
 */
package com.sydevia.app.hotel;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.StoreBaseFragment;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoveHotelListItem;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class LoveHotelListFragment extends StoreBaseFragment {
    LoveHotelListAdapter adapter;
    /**
     * Starts at 0, but a refresh sets it to 1. Other loads increment it before the request and
     * step it back on error, so the same page is asked for next time.
     */
    private int pageIndex = 0;
    /**
     * The adapter displays this very list, and both listeners and loadStores read or change it.
     */
    private List<DTOLoveHotelListItem> items = Lists.newArrayList();

    private void refreshPriceSortIcon() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsManage.onEvent(getBaseActivity(), "store_lovehotel_detail");
                Bundle args = new Bundle();
                // position indexes items, the list the adapter shows, so it picks the tapped
                // hotel.
                args.putString("id", items.get(position).getId() + "");
                openActivity(LoveHotelActivity.class, args);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last page added nothing new, so there is nothing more to load
                if (filterType == items.size()) {
                    adapter.loadMoreEnd(false);
                } else {
                    // loadFailed stays true after a failed refresh, so load-more reports failure
                    // instead of requesting; any successful load clears it.
                    if (!loadFailed) {
                        loadStores(false, filterId);
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected String getFilterKey() {
        return "4";
    }

    @Override
    protected void loadStores(final boolean isRefresh, String filter) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Arguments are the page number, a fixed "1", the inherited sortState and the filter, all
        // sent as strings.
        RestApi.getContext().getLoveHotels(pageIndex + "", "1", sortState + "", filter,
                new RequestCallback<DTOLoveHotelListItem[]>() {

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showToast(getBaseActivity(), s);
                        // A failed refresh re-enables the controls and sets loadFailed; a failed
                        // page load undoes the increment and marks load-more as failed.
                        if (isRefresh) {
                            loadFailed = true;
                            setControlsEnabled(true);
                        } else {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o, DTOLoveHotelListItem[] storeListItems) {
                        // Recorded before adding. With 20 items and an empty page, the size stays
                        // 20, which equals filterType, so the next load-more ends. A refresh
                        // resets it to 0 as the list is cleared.
                        filterType = items.size();
                        if (isRefresh) {
                            filterType = 0;
                            items.clear();
                            items.addAll(Arrays.asList(storeListItems));
                            adapter.setEnableLoadMore(true);
                            adapter.setNewData(items);
                            setControlsEnabled(true);
                        } else {
                            items.addAll(Arrays.asList(storeListItems));
                            adapter.loadMoreComplete();
                        }
                        loadFailed = false;
                        // An empty response sets the empty layout whether it came from a refresh
                        // or from a later page.
                        if (storeListItems.length == 0) {
                            adapter.setEmptyView(R.layout.message_search_empty_view);
                        }
                    }
                });
    }

    @Override
    protected void initAdapter() {
        // The adapter must exist before refreshPriceSortIcon, which attaches its listeners and
        // sets it on mRecyclerView.
        adapter = new LoveHotelListAdapter(items);
        refreshPriceSortIcon();
    }


}
