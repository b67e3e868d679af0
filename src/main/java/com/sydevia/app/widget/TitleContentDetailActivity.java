/*
 * Shows a title and body passed in the starting bundle and, when a message id is present, marks
 * that system message read on the server. The number returned by the server becomes the new push
 * count. onInitData must fill the fields before initView uses them.
 */
package com.sydevia.app.widget;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;

public class TitleContentDetailActivity extends SydeviaBaseActivity {

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.content)
    TextView mContentView;

    private String title;
    private String content;
    private String messageId;

    private void markMessageRead() {
        // The request is sent only when TextUtil.allNotEmpty accepts messageId, so opening the
        // screen without an id makes no call.
        if (!TextUtil.allNotEmpty(messageId)) return;

        RestApi.getContext().readSystemMessage(messageId, new RequestCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(TitleContentDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object arg, Object result) {
                // The result is cast to Double and truncated, so a reply of 3.0 sets the count to
                // 3; a non-numeric result would throw here.
                FozukuPushIntentService.setPushCount(((Double) result).intValue());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_content_detail_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);

        title = bundle.getString("title");
        content = bundle.getString("content");
        // The key is "MessageId" with capital letters, unlike "title" and "content", and senders
        // must match it exactly.
        messageId = bundle.getString("MessageId");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        // Hides the base title bar; this layout supplies its own title view and close button.
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        mTitleView.setText(title);
        mContentView.setText(content);
        markMessageRead();
    }

    @OnClick(R.id.close)
    void onCloseEvent() {
        // Closing goes through onBackPressed, so it behaves the same as the system back button.
        onBackPressed();
    }
}
