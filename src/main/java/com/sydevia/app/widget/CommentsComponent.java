package com.sydevia.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

/**
 * Frame layout that inflates the comments layout and shows comments in a vertical RecyclerView
 * whose adapter is supplied by the caller.
 */
public class CommentsComponent extends BaseFrameLayout {

    @BindView(R.id.comments_recycler_view)
    RecyclerView mCommentsRecyclerView;

    public CommentsComponent(Context context) {
        super(context);
    }

    public CommentsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Uses the bound recycler view field, so the binding must already be in place when
        // initView runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getInflatedLayout() {
        return R.layout.comments_component_layout;
    }

    /**
     * Only replaces the adapter; the vertical layout manager set in initView stays in place.
     */
    public void setCommentsAdapter(BaseQuickAdapter baseQuickAdapter){
        mCommentsRecyclerView.setAdapter(baseQuickAdapter);
    }

}
