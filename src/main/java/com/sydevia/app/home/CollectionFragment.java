/*
 * Shows the favorite technicians as a home tab, with the same paging, refresh and event logic as
 * CollectionActivity. loadTechnicians is the single request path, and page, lastCount, loading and
 * items are shared state. The fragment differs in taking its title and container from
 * SydeviaBaseFragment, in unregistering from EventBus in onDestroyView, and in reloading page 1
 * each time the tab is shown again. A tapped row opens the technician detail screen.
 */
package com.sydevia.app.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.notifyevent.CollectionFinishedEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

public class CollectionFragment extends SydeviaBaseFragment {

    // set when the last request failed, cleared on success
    private boolean loading;
    private StoreTechnicianListAdapter adapter;
    /**
     * The adapter and the click handler share this one list instance; a refresh clears and refills
     * it instead of replacing it.
     */
    private List<DTOTechnicianItem> items = Lists.newArrayList();

    @BindView(R.id.recyclerview)
    RecyclerView mTechnicianRecyclerView;

    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;

    /**
     * Last page requested. It starts at 0, so the first refresh makes it 1, and each load-more
     * adds 1.
     */
    private int page = 0;
    /**
     * Row count before the newest page was appended; the load-more listener compares it with
     * items.size() to detect an empty page.
     */
    private int lastCount = 0;

    private void loadTechnicians(boolean refresh){
        if(refresh){
            page = 1;
        }else{
            page += 1;
        }

        RestApi.getContext().getFavoriteTechnicians("" + page, new RequestCallback<DTOTechnicianItem[]>(){

            @Override
            public void onError(int retCode, String msg) {
                ToastUtil.showToast(getBaseActivity(), msg);
                // While set, the load-more listener fails immediately without sending a request,
                // until a success clears it.
                loading = true;
                if(!refresh){
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object userTag, DTOTechnicianItem[] data) {
                // Example: 20 rows plus an empty page leaves lastCount and size both at 20, so the
                // next load-more request ends the list.
                lastCount = items.size();
                if(refresh){
                    items.clear();
                    // A refresh restarts the count at 0, so any non-empty first page leaves room
                    // to load more.
                    lastCount = 0;
                    items.addAll(Arrays.asList(data));
                    adapter.setEnableLoadMore(true);
                    adapter.setNewData(items);
                }else{
                    items.addAll(Arrays.asList(data));
                    adapter.loadMoreComplete();
                }

                loading = false;
                // An empty page installs the empty layout on both the refresh and the load-more
                // path.
                if(data.length == 0){
                    adapter.setEmptyView(R.layout.message_search_empty_view);
                }
            }
        });
    }



    private void setupRecyclerView(){

        mTechnicianRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new StoreTechnicianListAdapter(items);
        adapter.setCollectMode(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The technician id is passed as a string under "id".
                bundle.putString("id", "" + items.get(position).getId());
                openActivity(TechnicianDetailActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){

            @Override
            public void onLoadMoreRequested() {
                // the last page added nothing: stop loading more
                if(lastCount == items.size()){
                    adapter.loadMoreEnd(false);
                    return;
                }

                // After a failed request, load-more keeps reporting failure until a successful
                // refresh resets loading.
                if (!loading) {
                    loadTechnicians(false);

                } else {
                    adapter.loadMoreFail();

                }
            }
        }, mTechnicianRecyclerView);

        mMainFrame.setPtrHandler(new PtrHandler(){

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull indicator closes before the data arrives.
                mMainFrame.refreshComplete();
                loadTechnicians(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mTechnicianRecyclerView.setAdapter(adapter);


    }


    @Override
    protected void initViews() {
        super.initViews();
        // Guarded because initViews can run again while the fragment stays registered, and
        // EventBus refuses a duplicate register.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        setupRecyclerView();
        // First load; onHiddenChanged and the collection event reload page 1 again later.
        loadTechnicians(true);

    }

    @Override
    protected boolean isSearchMode() {
        // A title is shown instead of the search field in the shared title bar.
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_collection);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection_layout;
    }

    @Subscribe
    public void onCollectionEvent(CollectionFinishedEvent event){
        // Any change to the favorites reloads from page 1.
        loadTechnicians(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, which pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible it fetches page 1 again, so the list shows changes
        // made elsewhere.
        if(!hidden){
            loadTechnicians(true);
        }
    }
}
