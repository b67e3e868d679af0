/*
 * Loads the paged Michelin list into the RecyclerView and opens MichelinActivity when a row is
 * tapped. initAdapter builds the adapter over the field items and wires the listeners.
 * loadStores(true) reloads from page 1, and loadStores(false) appends the next page. Because the
 * adapter shares that list, responses are cleared into it or appended to it in place before the
 * adapter is notified.
 */
package com.sydevia.app.restaurant;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.home.StoreBaseFragment;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOMichelinListItem;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 米其林列表Fragment
 */

public class MichelinListFragment extends StoreBaseFragment {

    private int page = 0;
    private List<DTOMichelinListItem> items = Lists.newArrayList();
    private MichelinListAdapter adapter;

    private void refreshPriceSortIcon(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalyticsManage.onEvent(getBaseActivity(), "store_michelin_detail");
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter displays. The id travels as a string
                // extra under "id".
                bundle.putString("id", "" + items.get(position).getId());
                openActivity(MichelinActivity.class, bundle);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 上次加载后数量未变化，说明已无更多数据
                if (filterType == items.size()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                // loadFailed is set by a failed refresh and cleared by any success. After a failed
                // first load, scrolling reports a failure instead of requesting a page.
                if (!loadFailed) {
                    loadStores(false, filterId);
                } else {
                    adapter.loadMoreFail();
                }
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadStores(final boolean refresh, String filter) {
        // The counter always names the page being requested: a refresh asks for 1, and a load-more
        // after page 2 asks for 3.
        if(refresh){
            page = 1;
        }else{
            page++;
        }
        RestApi.getContext().getMichelins(page+"", "1", sortState+"", filter, new RequestCallback<DTOMichelinListItem[]>() {
            @Override
            public void onError(int i, String error) {
                ToastUtil.showToast(getBaseActivity(), error);
                if (!refresh) {
                    // The page did not load, so the next load-more asks for it again.
                    page--;
                    adapter.loadMoreFail();
                } else {
                    loadFailed = true;
                    setControlsEnabled(true);
                }
            }

            @Override
            public void onSuccess(Object o, DTOMichelinListItem[] items) {
                MichelinListFragment.this.filterType = MichelinListFragment.this.items.size();
                if(refresh){
                    MichelinListFragment.this.filterType = 0;
                    MichelinListFragment.this.items.clear();
                    MichelinListFragment.this.items.addAll(Arrays.asList(items));
                    adapter.setEnableLoadMore(true);
                    adapter.setNewData(MichelinListFragment.this.items);
                    setControlsEnabled(true);
                }else {
                    MichelinListFragment.this.items.addAll(Arrays.asList(items));
                    adapter.loadMoreComplete();
                }
                loadFailed = false;
                // This tests the response, not the whole list, so any empty response sets the
                // empty view, including an empty load-more page.
                if (items.length == 0){
                    adapter.setEmptyView(R.layout.message_search_empty_view);
                }
            }
        });
    }

    @Override
    protected String getFilterKey() {
        return "1";
    }

    @Override
    protected void initAdapter() {
        adapter = new MichelinListAdapter(items);
        refreshPriceSortIcon();
    }
}
