/*
 * Hosts StoreHomeFragment in R.id.frame_layout under a title built from the "storeTitle" extra
 * plus a list suffix. It also logs a "homepage_top_spa" analytics event each time the view is set
 * up.
 */
package com.sydevia.app.store;

import android.os.Bundle;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.StoreHomeFragment;
import com.renrenex.core.base.TitleBarLayout;

public class StoreSoaplandActivity extends SydeviaBaseActivity {

    private String storeTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list_layout;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        storeTitle = bundle.getString("storeTitle");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        // If the extra is missing, storeTitle is null and the concatenation yields "null" followed
        // by the suffix.
        initTitleBar("", storeTitle + getString(R.string.list), 0);
    }

    @Override
    protected void initView() {
        AnalyticsManage.onEvent(this,"homepage_top_spa");
        switchFragment(R.id.frame_layout, StoreHomeFragment.class, null);
    }
}
