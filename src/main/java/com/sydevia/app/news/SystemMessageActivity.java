/*
 * Shows the user's system messages and reloads them each time the screen resumes and on every
 * pull-down refresh. Both paths run loadMessages, which replaces the adapter's whole list with the
 * response, so rows are never appended or merged. Tapping a row passes that message's title,
 * content and id in a Bundle to the detail screen. On failure the pull animation stops, the server
 * text is toasted, and the rows already shown stay.
 */
package com.sydevia.app.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.common.FozukuEmptyView;
import com.sydevia.app.news.adapter.SystemMessageItemAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOSystemMessage;
import com.sydevia.app.widget.FrameAnimationSwipeToRefreshLayout;
import com.sydevia.app.widget.TitleContentDetailActivity;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The system messages, opened from the home drawer: the same pull-to-refresh list as MineNewsActivity, with
 * SystemMessageItemAdapter rows. A row opens the message in TitleContentDetailActivity, which marks it read.
 */
public class SystemMessageActivity extends SydeviaBaseActivity {

    private FrameAnimationSwipeToRefreshLayout mMainFrame;

    private SystemMessageItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        // The layout is shared with another list screen, so the view ids looked up in initView
        // come from that layout.
        return R.layout.activity_mine_news_activity;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.system_message), 0);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mine_news_recyclerview);
        mMainFrame = (FrameAnimationSwipeToRefreshLayout) findViewById(R.id.main_frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the empty view can show until the first
        // response arrives.
        adapter = new SystemMessageItemAdapter(new ArrayList<DTOSystemMessage>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The message is looked up by position in the adapter's current data, which the
                // latest load replaced.
                DTOSystemMessage message = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", message.getTitle());
                bundle.putString("content", message.getContent());
                // The id travels as a String under "MessageId", next to "title" and "content".
                bundle.putString("MessageId", message.getId());
                openActivityInstance(TitleContentDetailActivity.class, bundle);
            }
        });
        mMainFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start a refresh only when the list is scrolled to its top, as
                // PtrDefaultHandler judges from the content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMessages();
            }
        });
        // The adapter shows this view whenever its data is empty, both before the first load and
        // after an empty response.
        adapter.setEmptyView(new FozukuEmptyView(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here and not once in initView means returning from a detail screen fetches the
        // list again.
        loadMessages();
    }

    private void loadMessages() {
        // The argument is always "0", so only that one request's result is ever shown.
        RestApi.getContext().getSystemMessages("0", new RequestCallback<DTOSystemMessage[]>() {
            @Override
            public void onError(int resultCode, String resultDesc) {
                // refreshComplete runs on both outcomes because a load started by onResume or by a
                // pull must both end the header animation.
                mMainFrame.refreshComplete();
                ToastUtil.showToast(SystemMessageActivity.this, resultDesc);
            }

            @Override
            public void onSuccess(Object resultToken, DTOSystemMessage[] messages) {
                mMainFrame.refreshComplete();
                // Arrays.asList returns a fixed-size list; copying it into an ArrayList gives the
                // adapter a list it can grow or shrink.
                adapter.setNewData(new ArrayList<>(Arrays.asList(messages)));
            }
        });
    }
}
