/*
 * Web view screen showing the user rules page, with its title taken from resources.
 */
package com.sydevia.app.usercenter;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.renrenex.core.base.TitleBarLayout;

public class UserRuleActivity extends SydeviaBaseWebViewActivity {

    @Override protected void initTitleBarLayout(TitleBarLayout titleBar) {
        initTitleBar("", getString(R.string.user_rule_schema_text), 0);
    }

    @Override protected String getUrl() {
        // The lang query value comes from the saved language, which defaults to 0 when none was
        // set.
        return FozokuConstants.getRequestHost() + "home/userRule?lang=" + LanguageManage.getLanguageCode(UserProfileService.getLanguage());
    }
}
