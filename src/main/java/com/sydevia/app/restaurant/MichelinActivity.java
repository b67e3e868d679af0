/*
 * Shows the Michelin detail page for the store id held by the base activity. initView starts one
 * detail request. On success, the response fills the banner, a recommendation card and a stack of
 * info rows, all inside layouts owned by the base class. On failure, only a toast with the
 * server's error text appears and those layouts stay empty.
 */
package com.sydevia.app.restaurant;

import com.sydevia.app.base.StoreTypeBaseActivity;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.home.factory.StoreInfoDynamicLayout;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOMichelinDetailInfo;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

/**
 * 米其林详情Activity
 */

public class MichelinActivity  extends StoreTypeBaseActivity{
    /**
     * Adds one info row per base-info entry, each also given the store's coordinates and name.
     * Only the last row hides its line; with three entries that is index 2, so the stack has no
     * trailing separator.
     */
    private void addBaseInfoLayouts(DTOMichelinDetailInfo info){
        int infoItemSize = info.getBase_info().size();
        for(int index = 0; index < infoItemSize; index++){
            StoreInfoDynamicLayout item = HomeViewFactory.createInfoView(this, info.getBase_info().get(index), info.getLat(), info.getLng(), info.getName());
            if(index == infoItemSize - 1){
                item.setLineInvisible();
            }
            mInfoLayout.addView(item);
        }
    }


    private void loadDetail(String id){
        RestApi.getContext().getMichelinDetail(id, new RequestCallback<DTOMichelinDetailInfo>() {

            @Override
            public void onError(int i, String error) {
                ToastUtil.showToast(MichelinActivity.this, error);
            }

            @Override
            public void onSuccess(Object o, DTOMichelinDetailInfo info) {
                setBannerImages(info.getImg());
                addRecommendView(info.getName(), info.getShop_rome_name(), info.getShop_desc(), info.getShop_level());
                addBaseInfoLayouts(info);
            }
        });
    }

    private void addRecommendView(String name, String romaName, String recommendText, int starCount){
        MichelinRecommendView mMichelinRecommendView = new MichelinRecommendView(this);
        // The fourth value fills the comment-count field, so an empty string leaves it blank on
        // this page.
        mMichelinRecommendView.bindValues(name, romaName, recommendText, "");
        mMichelinRecommendView.setStarView(starCount);
        mRecommendLayout.addView(mMichelinRecommendView);
    }

    @Override
    protected void initView() {
        super.initView();
        // The detail request is sent after super.initView, since the callbacks add views to
        // layouts the base class sets up.
        loadDetail(storeId);
    }
}
