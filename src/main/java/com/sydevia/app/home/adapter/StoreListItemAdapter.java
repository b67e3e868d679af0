/*
 * Fills one row per store with a resized thumbnail, a display name, a resting badge, a technician
 * count, the district, the distance and the price. convert runs per visible item. It first fixes
 * the image size through resizeImage and then builds each text from localized prefixes and item
 * fields. The display name drops the romanized part when the name is alphabetic.
 */
package com.sydevia.app.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOStoreListItem;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class StoreListItemAdapter extends BaseQuickAdapter<DTOStoreListItem, BaseViewHolder> {

    private int selectedPosition = 0;

    public StoreListItemAdapter(@Nullable List<DTOStoreListItem> data) {
        super(R.layout.adapter_store_list_item, data);
    }

    // fixes the image to 84dp high with an 11:9 aspect ratio
    private ImageView resizeImage(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int height = (int) ScreenUtil.dip2px(84);
        params.height = height;
        // The height is divided by 9 before multiplying, so the remainder is dropped. For example,
        // a 252 px height gives 28 × 11 = 308 px wide, while 220 px gives 24 × 11 = 264 px instead
        // of about 268.
        params.width = 11 * (height / 9);
        imageView.setLayoutParams(params);
        return imageView;
    }


    @Override
    protected void convert(BaseViewHolder holder, DTOStoreListItem storeRecommendItem) {
        ImageView imageView = holder.getView(R.id.image);
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + storeRecommendItem.getHeader_img(), resizeImage
                (imageView));
        // The trimmed name is used only for the alphabetic test; the untrimmed name is what gets
        // displayed.
        String name = storeRecommendItem.getName().trim();
        boolean isAlpha = TextUtil.isAlphabetic(name);
        String realName="";
        // An alphabetic name is shown on its own. Any other name gets the shop_rome_name appended
        // in parentheses, as in name + "(" + shop_rome_name + ")".
        if(isAlpha){
            realName = storeRecommendItem != null ? storeRecommendItem.getName() : "";
        }else{
            realName = storeRecommendItem != null ? storeRecommendItem.getName() + "(" + storeRecommendItem.getShop_rome_name() + ")" : "";
        }
        holder.setText(R.id.name, realName);
        View statusView = holder.getView(R.id.status_view);
        // Shop status 0 shows the resting text. Other values make the badge INVISIBLE, which keeps
        // its space so the row layout does not shift.
        if (storeRecommendItem.getShop_status() == 0) {
            holder.setText(R.id.status_view, storeRecommendItem != null ? mContext.getString(R.string
                    .shop_resting) : "");
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.INVISIBLE);
        }

        // The count reads as the prefix, then tech_num + "/" + cnt, then the suffix. For example,
        // 3 of 10 gives "…3/10…".
        holder.setText(R.id.technician_count, storeRecommendItem != null ? mContext.getString(R.string
                .reducible_technician) + storeRecommendItem.getTech_num() + "/" + storeRecommendItem.getCnt() +
                mContext.getString(R.string.technician_count) : "");
        holder.setText(R.id.location, storeRecommendItem != null ? mContext.getString(R.string.district) +
                storeRecommendItem.getShop_district() : "");
        holder.setText(R.id.meter, storeRecommendItem != null ? mContext.getString(R.string.distance) + storeRecommendItem
                .getDistance() : "");
        holder.setText(R.id.price, storeRecommendItem != null ? storeRecommendItem.getPrice() : "");
    }

    /**
     * Adds nothing: it only passes the new list to the base adapter.
     */
    @Override
    public void setNewData(@Nullable List<DTOStoreListItem> store) {
        super.setNewData(store);
    }
}
