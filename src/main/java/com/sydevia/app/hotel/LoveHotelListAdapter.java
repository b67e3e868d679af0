/*
 * Binds one hotel list item to a row layout. It shows a resized header image, the display name, a
 * resting label, the budget, an age-restriction label, the district and the distance. Resource
 * strings are joined with the item's fields to build each text.
 */
package com.sydevia.app.hotel;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOLoveHotelListItem;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

class LoveHotelListAdapter extends BaseQuickAdapter<DTOLoveHotelListItem, BaseViewHolder> {
    public LoveHotelListAdapter(@Nullable List<DTOLoveHotelListItem> data) {
        super(R.layout.adapter_love_hotel_list_item, data);
    }

    private ImageView resizeImage(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Height is 84dp converted to pixels. Width is height / 9 * 11 with integer division
        // first, so a 252px height gives 28 * 11 = 308px, roughly an 11:9 box.
        params.height = ScreenUtil.dip2px(84);
        params.width = params.height / 9 * 11;
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    protected void convert(BaseViewHolder helper, DTOLoveHotelListItem item) {
        // resizeImage runs before the load, fixing the view size; the URL is the configured image
        // host plus the item's header path.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getHeader_img(),
                resizeImage(helper.getView(R.id.image)));
        String name = "";
        // A trimmed name accepted by TextUtil.isAlphabetic is shown alone; otherwise the romanized
        // name follows in parentheses, as in "name(roma)".
        if (TextUtil.isAlphabetic(item.getName().trim())) {
            if (item != null) {
                name = item.getName();
            }
        } else if (item != null) {
            name = item.getName() + "(" + item.getShop_rome_name() + ")";
        }
        helper.setText(R.id.name, name);
        // Status 0 shows the resting label. Any other status makes the view INVISIBLE, so it still
        // takes up space in the row.
        if (item.getShop_status() == 0) {
            helper.setText(R.id.status_view, item != null ? mContext.getString(R.string.shop_resting) : "");
            helper.getView(R.id.status_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.status_view).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.budget, mContext.getString(R.string.budget) + item.getPrice());
        // A no_eighteen of 2 picks the special label and any other value the normal one, matching
        // the badge rule in LoveHotelRecommendView.
        helper.setText(R.id.restricted, item.getNo_eighteen() == 2 ? mContext.getString(R.string.special_str) : mContext.getString(R.string.normal_str));
        helper.setText(R.id.location, item != null ? mContext.getString(R.string.district) + item.getShop_district() : "");
        helper.setText(R.id.meter, item != null ? mContext.getString(R.string.distance) + "：" + item.getDistance() : "");

    }
}
