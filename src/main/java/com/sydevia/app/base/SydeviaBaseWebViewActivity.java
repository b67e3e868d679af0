package com.sydevia.app.base;

import com.sydevia.app.AnalyticsManage;
import com.renrenex.core.base.BaseWebViewActivity;
import com.renrenex.core.base.TitleBarLayout;

/**
 * Base for web-view screens that makes subclasses provide the title bar and the URL to load. It
 * reports resume and pause to analytics for session tracking only, without page start and end
 * events.
 */
public abstract class SydeviaBaseWebViewActivity extends BaseWebViewActivity {
    @Override
    protected abstract void initTitleBarLayout(TitleBarLayout titleBarLayout);

    @Override
    protected abstract String getUrl();

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManage.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManage.onResume(this);
    }
}
