/*
 * Shows the detail screen for one pub. On view setup it requests the pub's detail using the store
 * id held by the base activity. On success it fills the banner, a recommend header view and one
 * info row per base-info entry into layouts that the base class provides. An error only shows the
 * message as a toast and does nothing else.
 */
package com.sydevia.app.pub;

import com.sydevia.app.base.StoreTypeBaseActivity;
import com.sydevia.app.home.factory.HomeViewFactory;
import com.sydevia.app.home.factory.StoreInfoDynamicLayout;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOPubDetailInfo;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

/**
 * Pub activity.
 */
public class PubActivity extends StoreTypeBaseActivity {

	@Override
	protected void initView() {
		loadPubDetail(storeId);
	}

	private void loadPubDetail(String id) {
		RestApi.getContext().getBarDetail(id, new RequestCallback<DTOPubDetailInfo>() {
			@Override
			public void onError(int i, String s) {
				ToastUtil.showToast(PubActivity.this, s);
			}

			@Override
			public void onSuccess(Object o, DTOPubDetailInfo dtoPubDetailInfo) {
				setBannerImages(dtoPubDetailInfo.getImg());
				// The shop type goes in the commentCount parameter, and addRecommendView passes it
				// as the fifth value, which PubRecommendView shows as its type label.
				addRecommendView(dtoPubDetailInfo.getName(), dtoPubDetailInfo.getShop_rome_name(), dtoPubDetailInfo.getShop_desc(), dtoPubDetailInfo.getShop_type());
				addInfoLayouts(dtoPubDetailInfo);
			}
		});
	}

	private void addInfoLayouts(DTOPubDetailInfo dtoPubDetailInfo) {
		// The row count comes from base_info, and each row also gets the pub's lat, lng and name.
		int innerSize = dtoPubDetailInfo.getBase_info().size();
		for (int i = 0; i < innerSize; i++) {
			StoreInfoDynamicLayout view = HomeViewFactory.createInfoView(PubActivity.this,
					dtoPubDetailInfo.getBase_info().get(i),
					dtoPubDetailInfo.getLat(), dtoPubDetailInfo.getLng(), dtoPubDetailInfo.getName());
			// Only the last row hides its divider, so with three entries rows 0 and 1 keep the
			// line and row 2 does not.
			if ((i == (innerSize - 1))) {
				view.setLineInvisible();
			}
			mInfoLayout.addView(view);
		}
	}

	private void addRecommendView(String storeName, String romeName, String recommends, String commentCount) {
		PubRecommendView pubRecommendView = new PubRecommendView(PubActivity.this);
		// The empty string fills the comment-count slot (values[3]), so that text stays blank, and
		// the last argument becomes values[4], the type label.
		pubRecommendView.bindValues(storeName, romeName, recommends, "", commentCount);
		mRecommendLayout.addView(pubRecommendView);
	}
}
