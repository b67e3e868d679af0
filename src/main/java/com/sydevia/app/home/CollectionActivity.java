/*
 * Shows the user's favorite technicians as a paged list with pull-to-refresh and load-more. Every
 * request goes through loadTechnicians. A refresh asks for page 1 and replaces the list; otherwise
 * the next page is appended. The request callback and the load-more listener share page,
 * lastCount, loading and items. A CollectionFinishedEvent on EventBus also reloads page 1; the
 * activity registers in initView and unregisters in onDestroy. Tapping a row opens the technician
 * detail screen for that id.
 */
package com.sydevia.app.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.notifyevent.CollectionFinishedEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.sydevia.app.technician.TechnicianDetailActivity;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

public class CollectionActivity extends SydeviaBaseActivity{

    // set when the last request failed, cleared on success
    private boolean loading;
    private StoreTechnicianListAdapter adapter;
    /**
     * The adapter and the click handler hold this same list instance, and a refresh clears and
     * refills it rather than replacing it, so both keep seeing current rows.
     */
    private List<DTOTechnicianItem> items = Lists.newArrayList();

    @BindView(R.id.recyclerview)
    RecyclerView mTechnicianRecyclerView;

    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;

    /**
     * Last page requested. Pages are 1-based: starting at 0, the first refresh sets 1 and each
     * load-more adds 1.
     */
    private int page = 0;
    /**
     * Row count before the latest page was added; the load-more listener compares it with
     * items.size() to tell that the last page added nothing.
     */
    private int lastCount = 0;

    /**
     * The page number moves before the request is sent. With refresh true it is 1; with refresh
     * false it is the previous page plus one.
     */
    private void loadTechnicians(boolean refresh){
        if(refresh){
            page = 1;
        }else{
            page += 1;
        }

        // The server takes the page number as a string, hence the concatenation.
        RestApi.getContext().getFavoriteTechnicians("" + page, new RequestCallback<DTOTechnicianItem[]>(){

            @Override
            public void onError(int retCode, String msg) {
                ToastUtil.showToast(CollectionActivity.this, msg);
                // While this stays true, the load-more listener reports failure without sending a
                // request; only a later success clears it.
                loading = true;
                if(!refresh){
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object userTag, DTOTechnicianItem[] data) {
                // Size before appending; for example, 20 rows plus an empty page leaves lastCount
                // == size == 20, so the next load-more request ends the list.
                lastCount = items.size();
                if(refresh){
                    items.clear();
                    // After a refresh the count restarts at 0; a first page of 5 gives 0 vs 5 and
                    // allows load-more, while an empty first page gives 0 vs 0 and ends it.
                    lastCount = 0;
                    items.addAll(Arrays.asList(data));
                    // Turns load-more back on for the fresh list, since an earlier loadMoreEnd may
                    // have stopped it.
                    adapter.setEnableLoadMore(true);
                    adapter.setNewData(items);
                }else{
                    items.addAll(Arrays.asList(data));
                    adapter.loadMoreComplete();
                }

                loading = false;
                // An empty page on either path installs the empty-view layout.
                if(data.length == 0){
                    adapter.setEmptyView(R.layout.message_search_empty_view);
                }
            }
        });
    }



    private void setupRecyclerView(){

        mTechnicianRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreTechnicianListAdapter(items);
        adapter.setCollectMode(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the technician id as a string under "id".
                bundle.putString("id", "" + items.get(position).getId());
                openActivityInstance(TechnicianDetailActivity.class, bundle);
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

                // After a failure, each further load-more request fails at once until a successful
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
                // The refresh indicator closes right away instead of waiting for the response.
                mMainFrame.refreshComplete();
                loadTechnicians(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                             View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mTechnicianRecyclerView.setAdapter(adapter);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.collection_text), 0);
    }

    @Override
    protected void initView() {
        // The guard stops a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        setupRecyclerView();
        loadTechnicians(true);

    }

    @Subscribe
    public void onCollectionEvent(CollectionFinishedEvent event){
        loadTechnicians(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
