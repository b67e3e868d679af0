/*
 * Shows a list of messages fetched through RestApi.getMessages in a vertical RecyclerView. The
 * base activity takes the layout and title from here, and initView builds the list, its
 * empty-state view and pull-to-refresh before fetching once. Each fetch passes "0" as the
 * argument. On success it replaces the adapter's whole data with the returned array, and on error
 * it only shows the error description as a toast. A pull gesture closes the refresh header at once
 * and starts another fetch, so the list changes later, when the response arrives.
 */
package com.sydevia.app.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.common.FozukuEmptyView;
import com.sydevia.app.news.adapter.MineNewsItemAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOUserNews;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class MineNewsActivity extends SydeviaBaseActivity {

    @BindView(R.id.mine_news_recyclerview)
    RecyclerView mNewsRecyclerView;

    @BindView(R.id.main_frame)
    FrameAnimationSwipeToRefreshLayout mMainFrame;

    /**
     * Stays null until the first successful fetch. Each success replaces it with a fixed-size list
     * backed by the returned array.
     */
    private List<DTOUserNews> newsList;

    private MineNewsItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_news_activity;
    }


    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.mine_message), 0);
    }

    @Override
    protected void initView() {
        setupViews();
        loadNews();
    }

    private void setupViews() {
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // newsList is still null here, because loadNews runs only after setupViews returns.
        adapter = new MineNewsItemAdapter(newsList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mMainFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed before the request is sent, so it does not wait for the
                // response.
                mMainFrame.refreshComplete();
                loadNews();
            }
        });
        adapter.setEmptyView(new FozukuEmptyView(this));
        mNewsRecyclerView.setAdapter(adapter);
    }


    private void loadNews() {
        RestApi.getContext().getMessages("0", new RequestCallback<DTOUserNews[]>() {

            @Override
            public void onError(int resultCode, String resultDesc) {
                ToastUtil.showToast(MineNewsActivity.this, resultDesc);
            }

            @Override
            public void onSuccess(Object resultToken, DTOUserNews[] extraInfo) {
                newsList = Arrays.asList(extraInfo);
                adapter.setNewData(newsList);
            }
        });
    }
}
