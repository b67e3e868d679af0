/*
 * Frame layout that lists recommendation groups in a vertical RecyclerView. When the base class
 * calls initView, initLayout installs a linear layout manager and a RecommendsListItemAdapter over
 * an empty list. setNewData later hands the server data to that adapter, and each row builds its
 * own nested technician list.
 */
package com.sydevia.app.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.home.adapter.RecommendsListItemAdapter;
import com.sydevia.app.rest.dto.DTORecommends;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseFrameLayout;

import java.util.List;

public class TechnicianHomeBottomView extends BaseFrameLayout {

    @BindView(R.id.recyclerview) RecyclerView mRecommendsRecyclerView;

    private RecommendsListItemAdapter mRecommendsAdapter;

    /**
     * Starting list given to the adapter; setNewData replaces this reference rather than filling
     * it.
     */
    private List<DTORecommends> mRecommends = Lists.newArrayList();

    public TechnicianHomeBottomView(Context context) {
        super(context);
    }

    public TechnicianHomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TechnicianHomeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLayout(Context context) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecommendsRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same list object the field holds, so both start out pointing at
        // one empty list.
        mRecommendsAdapter = new RecommendsListItemAdapter(mRecommends);
        mRecommendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecommendsRecyclerView.setAdapter(mRecommendsAdapter);
    }

    @Override protected void initView(Context context) {
        initLayout(context);
    }

    @Override protected int getInflatedLayout() {
        return R.layout.layout_home_bottom_view;
    }

    /**
     * Relies on initLayout having created mRecommendsAdapter; the field and the adapter are both
     * switched to the caller's list, so they keep sharing one list reference.
     */
    public void setNewData(List<DTORecommends> mRecommends) {
        this.mRecommends = mRecommends;
        mRecommendsAdapter.setNewData(mRecommends);
    }
}
