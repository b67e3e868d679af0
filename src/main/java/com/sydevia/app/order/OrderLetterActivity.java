/*
 * Web-page screen whose URL is the request host plus home/serviceRule, with a lang query from the
 * user's language mapped through LanguageManage.
 */
package com.sydevia.app.order;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;

public class OrderLetterActivity extends SydeviaBaseWebViewActivity {

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.service_letter_text), 0);
    }

    @Override
    protected String getUrl() {
        return FozokuConstants.getRequestHost() + "home/serviceRule?lang="
                + LanguageManage.getLanguageCode(UserProfileService.getLanguage());
    }
}
