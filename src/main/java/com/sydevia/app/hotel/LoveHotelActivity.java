/*
 * Builds a hotel's detail screen from the storeId inherited from the base activity. initView
 * requests the hotel details once. On success it fills the banner, adds a recommend header and
 * adds one info row per base-info entry to containers owned by the base activity. On error it
 * toasts the server's message, and nothing is added.
 */
package com.sydevia.app.hotel;

import com.sydevia.app.base.StoreTypeBaseActivity;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.home.factory.StoreInfoDynamicLayout;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoveHotelDetailInfo;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

public class LoveHotelActivity extends StoreTypeBaseActivity {


    @Override
    protected void initView() {
        loadDetail(storeId);
    }

    private void loadDetail(String id) {
        RestApi.getContext().getLoveHotelDetail(id, new RequestCallback<DTOLoveHotelDetailInfo>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(LoveHotelActivity.this, s);
            }

            @Override
            public void onSuccess(Object o, DTOLoveHotelDetailInfo dtoShopInfo) {
                setBannerImages(dtoShopInfo.getImg());
                // The no_eighteen value goes to the header, which shows an adult badge only when
                // it is 2.
                addRecommendView(dtoShopInfo.getName(), dtoShopInfo.getShop_rome_name(), dtoShopInfo.getShop_desc(), dtoShopInfo.getNo_eighteen());
                addBaseInfoLayouts(dtoShopInfo);
            }
        });
    }

    private void addBaseInfoLayouts(DTOLoveHotelDetailInfo dtoShopInfo) {
        int size = dtoShopInfo.getBase_info().size();
        for (int i = 0; i < size; i++) {
            StoreInfoDynamicLayout layout = HomeViewFactory.createInfoView(this, dtoShopInfo.getBase_info().get(i), dtoShopInfo.getLat(), dtoShopInfo.getLng(), dtoShopInfo.getName());
            // Only the last row hides its divider; with three entries, rows 0 and 1 keep their
            // line and row 2 does not.
            if (i == size - 1) {
                layout.setLineInvisible();
            }
            mInfoLayout.addView(layout);
        }
    }

    private void addRecommendView(String name, String roma, String desc, int noEighteen) {
        LoveHotelRecommendView view = new LoveHotelRecommendView(this);
        // The fourth value fills the comment-count text, left blank for hotels.
        view.bindValues(name, roma, desc, "");
        view.setAdultView(noEighteen);
        mRecommendLayout.addView(view);
    }
}
