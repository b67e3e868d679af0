/*
 * Shows the about-us layout under a title bar carrying the "us" title text, with nothing to set up
 * in initView.
 */
package com.sydevia.app.usercenter;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.renrenex.core.base.TitleBarLayout;

public class AboutUsActivity extends SydeviaBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.us_text), 0);
    }

    @Override
    protected void initView() {

    }
}
