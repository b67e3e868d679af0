/*
 * Binds each Michelin list entry to a row showing its image, display name, resting badge, star
 * rating, price, food type, district and distance. BaseQuickAdapter inflates the row layout given
 * in the constructor and calls convert for each position. The list passed in is the same one the
 * owning fragment later changes in place.
 */
package com.sydevia.app.restaurant;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOMichelinListItem;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.widget.RatingBar;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * 米其林列表Adapter
 */

class MichelinListAdapter extends BaseQuickAdapter<DTOMichelinListItem, BaseViewHolder> {
    public MichelinListAdapter(@Nullable List<DTOMichelinListItem> data) {
        super(R.layout.adapter_michelin_list_item,data);
    }

    // 固定高度 84dp，宽高比 11:9
    private ImageView resizeImage(ImageView imageView){
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = ScreenUtil.dip2px(84);
        lp.width = lp.height / 9 * 11;
        imageView.setLayoutParams(lp);
        return imageView;
    }
    @Override
    protected void convert(BaseViewHolder helper, DTOMichelinListItem item) {
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getHeader_img(), resizeImage((ImageView) helper.getView(R.id.image)));


        // A name that passes the alphabetic check is shown as it is. Any other name gets the
        // romanized shop name appended in parentheses, so name N with romanization R becomes
        // "N(R)".
        String showName = item.getName().trim();
        if(TextUtil.isAlphabetic(showName)){
            if (item != null){
                showName = item.getName();
            }else{
                showName = "";
            }
        }else{
            if (item != null){
                showName = item.getName() + "(" + item.getShop_rome_name() + ")";
            }else{
                showName = "";
            }
        }
        helper.setText(R.id.name, showName);

        View statusView;
        // Status 0 fills the badge with the resting text and shows it. Any other status hides it
        // with INVISIBLE, which keeps its space so the row layout does not shift.
        if(item.getShop_status() == 0){

            if (item != null){
                helper.setText(R.id.status_view, mContext.getString(R.string.shop_resting));
            }else{
                helper.setText(R.id.status_view, "");
            }
            statusView = helper.getView(R.id.status_view);
            statusView.setVisibility(View.VISIBLE);
        }else{
            statusView = helper.getView(R.id.status_view);
            statusView.setVisibility(View.INVISIBLE);
        }

        ((RatingBar)helper.getView(R.id.star_level)).setStarCount(item.getShop_level());

        helper.setText(R.id.budget,mContext.getString(R.string.budget) +item.getPrice() );
        helper.setText(R.id.restaurant_type, item.getFood_type());


        if (item != null){
            helper.setText(R.id.location, mContext.getString(R.string.district) + item.getShop_district());
        }else{
            helper.setText(R.id.location, "");
        }

        if (item != null){
            helper.setText(R.id.meter, mContext.getString(R.string.distance) + "：" + item.getDistance() + "");
        }else{
            helper.setText(R.id.meter, "");
        }
    }
}
