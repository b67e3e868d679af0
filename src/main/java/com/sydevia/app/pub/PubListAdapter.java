/*
 * Binds each pub list entry into its row layout. The header image is loaded from the image host
 * plus the item's path into an ImageView resized to a fixed box. The name, resting status, budget,
 * type, district and distance are then set as text, each prefixed by its string resource label.
 */
package com.sydevia.app.pub;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOPubListItem;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * Pub list adapter.
 */
class PubListAdapter extends BaseQuickAdapter<DTOPubListItem, BaseViewHolder> {

	public PubListAdapter(@Nullable List<DTOPubListItem> data) {
		super(R.layout.adapter_pub_list_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DTOPubListItem item) {
		ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getHeader_img(), sizeImageView((ImageView) helper.getView(R.id.image)));
		String displayName = "";

		// When TextUtil.isAlphabetic accepts the trimmed name, the name is shown as is; otherwise
		// the romanized shop name is appended in parentheses, giving "name(romeName)".
		if (TextUtil.isAlphabetic(item.getName().trim())) {
			displayName = item != null ? item.getName() : "";
		} else {
			displayName = item != null ? item.getName() + "(" + item.getShop_rome_name() + ")" : "";
		}

		helper.setText(R.id.name, displayName);
		// Status 0 shows the resting label. Any other status hides it with INVISIBLE, which keeps
		// the view's space in the row.
		if (item.getShop_status() == 0) {
			helper.setText(R.id.status_view, item != null ? mContext.getString(R.string.shop_resting) : "");
			helper.getView(R.id.status_view).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.status_view).setVisibility(View.INVISIBLE);
		}

		// The budget label and the price are joined with no separator.
		String price = mContext.getString(R.string.budget) + item.getPrice();
		helper.setText(R.id.budget, price);

		helper.setText(R.id.pub_type, item.getShop_type());
		helper.setText(R.id.location, item != null ? mContext.getString(R.string.district) + item.getShop_district() : "");
		helper.setText(R.id.meter, item != null ? mContext.getString(R.string.distance) + "：" + item.getDistance() : "");
	}

	private ImageView sizeImageView(ImageView imageView) {
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = ScreenUtil.dip2px(84);
		// Width keeps an 11:9 ratio to height, but the division runs first: a height of 252 px
		// gives 252 / 9 * 11 = 28 * 11 = 308 px, and any remainder from dividing by 9 is dropped
		// before scaling.
		lp.width = lp.height / 9 * 11;
		imageView.setLayoutParams(lp);
		return imageView;
	}
}
