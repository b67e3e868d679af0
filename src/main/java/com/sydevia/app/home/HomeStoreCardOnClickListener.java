/*
 * Click handler for a home store card. It logs an analytics event chosen by the card's ad type,
 * then opens a store screen and passes the type and title in a Bundle.
 */
package com.sydevia.app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.common.StoreTypeListActivity;
import com.sydevia.app.rest.dto.DTOStoreHomePager;
import com.sydevia.app.store.StoreSoaplandActivity;
import com.renrenex.core.utils.Navigator;

public class HomeStoreCardOnClickListener implements View.OnClickListener {

    private DTOStoreHomePager store;

    private Context context;

    public HomeStoreCardOnClickListener(Context context, DTOStoreHomePager store){
        this.store = store;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Types 1, 4, 5, 6 and 7 each log their own event; any other type logs nothing but still
        // navigates below.
        switch (store.getAd_type()){
            case 1:
                AnalyticsManage.onEvent(context, "store_spa");
                break;
            case 4:
                AnalyticsManage.onEvent(context, "store_michelin");
                break;
            case 5:
                AnalyticsManage.onEvent(context, "store_bar");
                break;
            case 6:
                AnalyticsManage.onEvent(context, "store_club");
                break;
            case 7:
                AnalyticsManage.onEvent(context, "store_lovehotel");
                break;
        }

        Bundle bundle = new Bundle();
        // The target screen reads these under the keys "storeType" and "storeTitle".
        bundle.putInt("storeType", store.getAd_type());
        bundle.putString("storeTitle", store.getAd_title());

        // Type 1 opens StoreSoaplandActivity; every other type, including those that log nothing,
        // opens StoreTypeListActivity.
        if(store.getAd_type() != 1){
            Navigator.getInstance().startActivity(context, StoreTypeListActivity.class, bundle);
        }else{
            Navigator.getInstance().startActivity(context, StoreSoaplandActivity.class, bundle);
        }

    }
}
