/*
 * Shows the service rules page in a web view, loaded from the request host's home/serviceRule path
 * with a lang query derived from the user's stored language.
 */
package com.sydevia.app.usercenter;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.renrenex.core.base.TitleBarLayout;

public class AppRuleActivity extends SydeviaBaseWebViewActivity {

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.user_rule_text), 0);
    }

    @Override
    protected String getUrl() {
        return FozokuConstants.getRequestHost() + "home/serviceRule?lang=" + LanguageManage.getLanguageCode(UserProfileService.getLanguage());
    }
}
