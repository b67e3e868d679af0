/*
 * Shows one shop recommendation card per item. The card holds the ad image, loaded with a progress
 * indicator from the image host prefix plus the item's ad image path, then the shop name and the
 * price, each taken as given.
 */
package com.sydevia.app.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTODynamicContent;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.widget.ProgressImageView;

import java.util.List;

public class ShopRecommendsAdapter extends BaseQuickAdapter<DTODynamicContent, BaseViewHolder> {
    public ShopRecommendsAdapter(@Nullable List<DTODynamicContent> data) {
        super(R.layout.adapter_shop_recommends_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DTODynamicContent dtoDynamicContent) {
        ProgressImageView view = holder.getView(R.id.image);
        ImageLoaderManager.displayProgressImage(FozokuConstants.getImageHost() + dtoDynamicContent.getAd_image(),
                view);
        holder.setText(R.id.name, dtoDynamicContent.getShop_name());
        // The price string is shown exactly as received, with no formatting here.
        holder.setText(R.id.price, dtoDynamicContent.getPrice());
    }
}
