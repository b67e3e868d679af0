package com.sydevia.app.news;

import android.os.Bundle;

import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;

public class SystemRecommendsWebViewActivity extends SydeviaBaseWebViewActivity {

    private String url;
    private String title;
    private String messageId;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // These keys must match the caller's exactly, including the capital M in "MessageId".
        url = savedInstanceState.getString("url");
        title = savedInstanceState.getString("title");
        messageId = savedInstanceState.getString("MessageId");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", "", 0);
    }

    @Override
    protected String getUrl() {
        // Example: url "a/page" with language code "en" gives "a/page?lang=en". The url is
        // expected to carry no query string of its own.
        return url + "?lang=" + LanguageManage.getLanguageCode(UserProfileService.getLanguage());
    }

    @Override
    protected void initView() {
        // The title is set after super.initView, replacing the empty title from
        // initTitleBarLayout.
        super.initView();
        setupWebViewClient();
        initTitleBar("", title, 0);
    }

    private void setupWebViewClient() {
        // Without a message id, nothing is marked as read.
        if (!TextUtil.allNotEmpty(messageId)) {
            return;
        }
        RestApi.getContext().readMessage(messageId, new RequestCallback<Object>() {

            @Override
            public void onError(int resultCode, String resultDesc) {
                ToastUtil.showToast(SystemRecommendsWebViewActivity.this, resultDesc);
            }

            @Override
            public void onSuccess(Object resultToken, Object extraInfo) {
                // The reply must be a Double holding the new unread count, and any other type
                // throws ClassCastException. For example, 3.0 becomes 3.
                FozukuPushIntentService.setPushCount(((Double) extraInfo).intValue());
            }
        });
    }
}
