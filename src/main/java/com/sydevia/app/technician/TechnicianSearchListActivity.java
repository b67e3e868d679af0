/*
 * Shows technician search results in a vertical list and opens the detail screen when an item is
 * tapped. onInitData reads the search type and tag from the launch bundle. initView then builds
 * the adapter and fires one search request, so both values must already be set when it runs.
 * Results arrive through a callback that swaps the adapter's data, and the click handler reads the
 * same list field so positions line up with what is shown.
 */
package com.sydevia.app.technician;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.store.adapter.StoreTechnicianListAdapter;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class TechnicianSearchListActivity extends SydeviaBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mTechnicianRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private StoreTechnicianListAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any results arrive; it is replaced, not
     * filled in place, when a search succeeds.
     */
    private List<DTOTechnicianItem> technicianList=Lists.newArrayList();

    private String type;
    private String searchTag;

    /**
     * Sends one request with the stored type and tag; failures only show the server's message as a
     * toast and leave the list unchanged.
     */
    private void loadTechnicians() {
            RestApi.getContext().search(type, searchTag, new RequestCallback<DTOTechnicianItem[]>() {
                                                          @Override
                                                          public void onError(int i, String s) {
                                                              ToastUtil.showToast(TechnicianSearchListActivity.this,s);
                                                          }

                                                          @Override
                                                          public void onSuccess(Object o, DTOTechnicianItem[] dtoTechnicianItems) {
                                                              // Results are shown only when type is "0"; for any
                                                              // other type the list keeps its previous contents.
                                                              if (type.equals("0")){
                                                                  // Arrays.asList wraps the returned array in a
                                                                  // fixed-size list, and reassigning the field keeps
                                                                  // the click handler's lookups in step with the
                                                                  // adapter's new data.
                                                                  technicianList= Arrays.asList(dtoTechnicianItems);
                                                                  adapter.setNewData(technicianList);
                                                              }

                                                              // The empty-view layout is set whenever zero items
                                                              // come back, whatever the type.
                                                              if(dtoTechnicianItems.length==0){
                                                                  adapter.setEmptyView(R.layout.message_search_empty_view);
                                                              }
                                                          }
                                                      }
            );
    }


    private void initRecyclerView() {
        mTechnicianRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new StoreTechnicianListAdapter(technicianList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id travels as a string, built by appending "" to getId, under the "id" key
                // of the detail screen's bundle.
                bundle.putString("id", technicianList.get(position).getId() + "");
                openActivityInstance(TechnicianDetailActivity.class, bundle );
            }
        });
        // The search returns everything in one response, so any load-more request is answered at
        // once with loadMoreEnd and no further page is fetched.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                TechnicianSearchListActivity.this.adapter.loadMoreEnd();
            }
        }, mTechnicianRecyclerView);
        mTechnicianRecyclerView.setAdapter(adapter);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_technician_list_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Both values may be null if the caller did not put them in the bundle.
        type= bundle.getString("type");
        searchTag=bundle.getString("searchTag");
    }


    @Override
    protected void adjustTitleBarPadding(View rootView) {
        if (Build.VERSION.SDK_INT >= 19) {//4.4 (API 19) 以上需要调整，以下不需要
            // The toolbar height comes from the title bar height in dp converted to pixels, and
            // its top padding becomes the status bar height so its contents sit below the status
            // bar.
            mToolbar.getLayoutParams().height = dpToPx(getTitleBarHeight());
            mToolbar.setPadding(mToolbar.getPaddingLeft(), getStatusBarHeight(), mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
        }
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout bar) {
        // The base title bar is hidden because this layout has its own toolbar.
        setTitleBarVisible(false);
    }

    @Override
    protected float getTitleBarHeight() {
        return super.getTitleBarHeight();
    }

    @Override
    protected void initView() {
        initRecyclerView();
        loadTechnicians();
    }


    @OnClick(R.id.mBackGroup)
    void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.img_search)
    void onNavigatoSearch(){
            // Tapping the search icon simply closes this screen rather than opening a new one.
            finish();
    }

}
