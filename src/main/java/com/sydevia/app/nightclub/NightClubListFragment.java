/*
 * Paged list of nightclubs on top of the store-list base fragment. initAdapter creates the adapter
 * over the shared items list and wires item clicks, load-more and the RecyclerView. loadStores
 * fetches one page for the current sort state and filter: a refresh clears items and restarts at
 * page 1, while load-more appends to the same list. filterType keeps the item count from before a
 * load, so the load-more listener can tell when the last page added nothing. loadFailed blocks
 * load-more after a failed refresh.
 */
package com.sydevia.app.nightclub;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.StoreBaseFragment;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTONightClubListItem;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class NightClubListFragment extends StoreBaseFragment {

    /**
     * A refresh sets this to 1, so the first page requested is 1. Load-more increments it before
     * sending, and a failed load-more request decrements it again.
     */
    private int page = 0;

    /**
     * The adapter is built over this same list, so the list is cleared and appended to in place
     * rather than replaced.
     */
    private List<DTONightClubListItem> items = Lists.newArrayList();

    NightClubListAdapter adapter;

    @Override
    protected String getFilterKey() {
        return "3";
    }

    @Override
    protected void initAdapter() {
        adapter = new NightClubListAdapter(items);
        refreshPriceSortIcon();
    }

    @Override
    protected void loadStores(final boolean isRefresh, String filterId) {
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
        // Only the page, the sort state and the filter vary between calls; the second argument is
        // fixed.
        RestApi.getContext().getNightclubs("" + page, "1",
                "" + sortState, filterId, new RequestCallback<DTONightClubListItem[]>() {

                    @Override
                    public void onError(int resultCode, String resultDesc) {
                        ToastUtil.showToast(getBaseActivity(), resultDesc);
                        if (isRefresh) {
                            // loadFailed stays true after a failed refresh, so later load-more
                            // attempts call loadMoreFail until a refresh succeeds.
                            loadFailed = true;
                            setControlsEnabled(true);
                        } else {
                            // The page is rolled back so a retried load-more asks for the same
                            // page again.
                            --page;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object resultToken, DTONightClubListItem[] extraInfo) {
                        // Keeps the count from before appending, and a refresh sets it to 0. E.g.
                        // 20 items followed by an empty page leave filterType equal to size, so
                        // the next load-more request ends loading.
                        filterType = items.size();
                        if (isRefresh) {
                            filterType = 0;
                            items.clear();
                            items.addAll(Arrays.asList(extraInfo));
                            adapter.setEnableLoadMore(true);
                            adapter.setNewData(items);
                            setControlsEnabled(true);
                        } else {
                            items.addAll(Arrays.asList(extraInfo));
                            adapter.loadMoreComplete();
                        }
                        loadFailed = false;
                        // The empty view is set on any empty response, whether from a refresh or a
                        // load-more.
                        if (extraInfo.length == 0) {
                            adapter.setEmptyView(R.layout.message_search_empty_view);
                        }
                    }
                });
    }

    private void refreshPriceSortIcon() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsManage.onEvent(getBaseActivity(), "store_club_detail");
                Bundle bundle = new Bundle();
                // The position indexes items directly, which holds because the adapter shows that
                // same list. The id is passed as a string under "id".
                bundle.putString("id", "" + items.get(position).getId());
                openActivity(NightClubActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The last request added nothing: no more pages
                if (filterType == items.size()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                if (!loadFailed) {
                    loadStores(false, filterId);
                } else {
                    adapter.loadMoreFail();
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }
}
