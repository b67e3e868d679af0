/*
 * Shows a web page whose title and base address come from the launch extras "title" and "url".
 * getUrl adds a lang query parameter built from the user's saved language. The title bar starts
 * blank, and initView then fills in the title read in onInitData.
 */
package com.sydevia.app.home;

import android.os.Bundle;

import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;

public class AdWebViewActivity extends SydeviaBaseWebViewActivity {

    String title;
    String url;

    @Override
    protected void onInitData(Bundle extras) {
        super.onInitData(extras);
        // Either extra may be absent, which leaves the field null.
        title = extras.getString("title");
        url = extras.getString("url");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout){
        // The title is left empty here; initView sets the real title once the extras have been
        // read.
        initTitleBar("", "", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar("", title, 0);
    }

    @Override
    protected String getUrl() {

       // The parameter is joined with "?", so url must not carry a query string yet; for a code c
       // the result is url + "?lang=" + c.
       return url + "?lang=" + LanguageManage.getLanguageCode(UserProfileService.getLanguage());
    }
}
