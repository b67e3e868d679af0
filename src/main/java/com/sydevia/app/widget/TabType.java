/*
 * Maps the numeric tab type codes used by the home top tabs to their drawable resources. The codes
 * are not contiguous: 1, 4, 5, 6 and 7.
 */
package com.sydevia.app.widget;

import com.sydevia.app.R;

public enum TabType {

    TAB_TYPE_BATH_SHOP(1, R.drawable.rg_home_top_tab_bath_shop),
    TAB_TYPE_MICHELIN_DINING_ROOM(4, R.drawable.rg_home_top_tab_michelin_dining_room),
    TAB_TYPE_NIGHT_STORE(5, R.drawable.rg_home_top_tab_night_store),
    TAB_TYPE_NIGHT_CLUB(6, R.drawable.rg_home_top_tab_night_club),
    TAB_TYPE_CHARACTERISTIC_HOTEL(7, R.drawable.rg_home_top_tab_characteristic_hotel);

    private int type;
    private int resId;

    TabType(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * Scans the constants in order and returns the first drawable whose code matches. For a code
     * with no constant, such as 2 or 3, it returns -1.
     */
    public static int getMsgByCode(int code) {
        int resId = -1;
        for (TabType tabType : TabType.values()) {
            if (tabType.getTabType() == code) {
                resId = tabType.getResId();
                break;
            }
        }
        return resId;
    }

    public int getResId() {
        return resId;
    }

    public int getTabType() {
        return type;
    }
}
