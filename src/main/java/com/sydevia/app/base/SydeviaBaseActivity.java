/*
 * Base activity that applies the user's chosen language to every screen and reports screen
 * lifecycle to analytics. Subclasses must supply a layout id, a title bar setup and view
 * initialisation.
 */
package com.sydevia.app.base;

import android.content.Context;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.BaseActivity;
import com.renrenex.core.base.TitleBarLayout;

public abstract class SydeviaBaseActivity extends BaseActivity {
    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initTitleBarLayout(TitleBarLayout titleBarLayout);

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before the activity attaches it, so any string or resource loaded
        // later resolves in the language stored in the user profile. Changing this order would
        // leave the screen in the system locale.
        super.attachBaseContext(LanguageManage.wrapContextWithLocale(newBase, LanguageManage.getLanguageCode(UserProfileService.getLanguage())));
    }

    @Override
    protected abstract void initView();

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is recorded before the session pause, which mirrors onResume's order so the
        // page span nests inside the session span.
        AnalyticsManage.onPageEnd("SydeviaBaseActivity");
        AnalyticsManage.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManage.onResume(this);
        AnalyticsManage.onPageStart("SydeviaBaseActivity");
    }
}
