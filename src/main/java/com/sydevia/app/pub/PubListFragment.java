/*
 * Lists pubs page by page on top of the store fragment base. loadStores fetches a page with the
 * current sort state and district. A refresh replaces the contents of the shared items list, and a
 * load-more appends to it. The adapter wraps that same list, so a click position indexes straight
 * into it to open PubActivity. The base-class fields filterType and loadFailed carry state from
 * the network callbacks to the load-more listener.
 */
package com.sydevia.app.pub;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.StoreBaseFragment;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOPubListItem;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Pub list fragment.
 */
public class PubListFragment extends StoreBaseFragment {


    /**
     * The Adapter.
     */
    PubListAdapter adapter;

    /**
     * Last requested page: a refresh sets it to 1, each load-more adds one, and a failed load-more
     * takes that step back.
     */
    private int page = 0;

    /**
     * Backing list shared with the adapter; the shown code clears and refills it in place.
     */
    private List<DTOPubListItem> items = Lists.newArrayList();

    @Override
    protected void initAdapter() {
        adapter = new PubListAdapter(items);
        // Must follow the adapter's creation, because it registers the click and load-more
        // listeners on it and attaches it to the recycler view.
        refreshPriceSortIcon();
    }

    private void refreshPriceSortIcon() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AnalyticsManage.onEvent(getBaseActivity(), "store_bar_detail");
                Bundle mBundle = new Bundle();
                // The id is turned into a string under the "id" key that the bundle passes to
                // PubActivity.
                mBundle.putString("id", items.get(i).getId() + "");
                openActivity(PubActivity.class, mBundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // filterType holds the item count from before the last successful page (0 after a
                // refresh). If it equals the current size, that page added nothing and loading
                // ends. For example, 30 items before and 30 after means an empty page.
                if (filterType == items.size()) {
                    adapter.loadMoreEnd(false);
                } else {
                    // A failed refresh sets loadFailed to true, so requests are skipped here until a
                    // later success clears it.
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
        return "2";
    }

    @Override
    protected void loadStores(final boolean isRefresh, String district) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Page and sort state are sent as strings, and the second argument is the fixed "1" on
        // every request.
        RestApi.getContext().getBars(page + "", "1", sortState + "", district, new RequestCallback<DTOPubListItem[]>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(getBaseActivity(), s);
                // A failed refresh leaves page at 1 and sets loadFailed, which blocks load-more; a
                // failed load-more undoes its increment so the same page is requested again.
                if (isRefresh) {
                    loadFailed = true;
                    setControlsEnabled(true);
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object o, DTOPubListItem[] dtoStoreListItems) {
                // Records the size before appending so the load-more check can tell whether this
                // page added items; a refresh then overrides it with 0.
                filterType = items.size();
                if (isRefresh) {
                    filterType = 0;
                    items.clear();
                    items.addAll(Arrays.asList(dtoStoreListItems));
                    adapter.setEnableLoadMore(true);
                    adapter.setNewData(items);
                    setControlsEnabled(true);
                } else {
                    items.addAll(Arrays.asList(dtoStoreListItems));
                    adapter.loadMoreComplete();
                }
                loadFailed = false;
                // An empty response from either a refresh or a load-more sets the search-empty
                // layout as the adapter's empty view.
                if (dtoStoreListItems.length == 0) {
                    adapter.setEmptyView(R.layout.message_search_empty_view);
                }
            }
        });
    }
}
