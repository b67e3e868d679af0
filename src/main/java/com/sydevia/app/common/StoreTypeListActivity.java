/*
 * Shows a list screen for one kind of store. The launch extras give a numeric store type and a
 * title. initView maps the type to one of four list fragments and shows it in the frame layout,
 * and the title bar reads the title followed by the list string.
 */
package com.sydevia.app.common;

import android.os.Bundle;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.hotel.LoveHotelListFragment;
import com.sydevia.app.nightclub.NightClubListFragment;
import com.sydevia.app.pub.PubListFragment;
import com.sydevia.app.restaurant.MichelinListFragment;
import com.renrenex.core.base.TitleBarLayout;

public class StoreTypeListActivity extends SydeviaBaseActivity {

    private String storeTitle;
    private int storeType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list_layout;
    }

    @Override
    protected void onInitData(Bundle initData) {
        super.onInitData(initData);
        // getInt returns 0 when the extra is absent, and 0 falls through to the default branch of
        // initView.
        storeType = initData.getInt("storeType");
        storeTitle = initData.getString("storeTitle");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        // Concatenated with no separator, so any spacing has to come from the title or from the
        // list string resource.
        initTitleBar("", storeTitle + getString(R.string.list), 0);
    }

    @Override
    protected void initView() {
        Class listFragment = null;
        // Only types 4 to 7 have a fragment. For example, type 5 shows PubListFragment.
        switch (storeType) {
            case 4:
                listFragment = MichelinListFragment.class;
                break;
            case 5:
                listFragment = PubListFragment.class;
                break;
            case 6:
                listFragment = NightClubListFragment.class;
                break;
            case 7:
                listFragment = LoveHotelListFragment.class;
                break;
            default:
                // An unknown type returns early, leaving the frame empty instead of passing a null
                // class to switchFragment.
                return;
        }
        switchFragment(R.id.frame_layout, listFragment, null);
    }
}
