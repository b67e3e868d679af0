/*
 * Binds one nightclub list entry to a row. It shows a header image in a box of fixed size, a
 * display name, a resting badge, and budget, type, district and distance texts built from string
 * resources plus the item's values.
 */
package com.sydevia.app.nightclub;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTONightClubListItem;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

class NightClubListAdapter extends BaseQuickAdapter<DTONightClubListItem, BaseViewHolder> {

    public NightClubListAdapter(@Nullable List<DTONightClubListItem> data) {
        super(R.layout.adapter_night_club_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DTONightClubListItem dtoNightClubListItem) {
        // The view is resized before it is handed to the image loader.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + dtoNightClubListItem.getHeader_img(),
                adjustImageSize((ImageView) baseViewHolder.getView(R.id.image)));
        String nameText = "";
        // A name that TextUtil.isAlphabetic accepts after trimming is shown alone. Any other name
        // gets the roman name in parentheses, e.g. name N and roman name R give "N(R)".
        if (TextUtil.isAlphabetic(dtoNightClubListItem.getName().trim())) {
            nameText = dtoNightClubListItem != null ? dtoNightClubListItem.getName() : "";
        } else {
            nameText = dtoNightClubListItem != null ? dtoNightClubListItem.getName() + "(" + dtoNightClubListItem.getShop_rome_name() + ")" : "";
        }
        baseViewHolder.setText(R.id.name, nameText);

        // Shop status 0 shows the resting text. Other values hide the badge with INVISIBLE, so it
        // still keeps its space in the row.
        if (dtoNightClubListItem.getShop_status() == 0) {
            baseViewHolder.setText(R.id.status_view, dtoNightClubListItem != null ?
                    mContext.getString(R.string.shop_resting) : "");
            baseViewHolder.getView(R.id.status_view).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.status_view).setVisibility(View.INVISIBLE);
        }
        // The budget label and the price are joined with no separator, while the distance puts a
        // full-width colon between label and value.
        baseViewHolder.setText(R.id.budget, mContext.getString(R.string.budget) + dtoNightClubListItem.getPrice());
        baseViewHolder.setText(R.id.night_club_type, dtoNightClubListItem.getShop_type());
        baseViewHolder.setText(R.id.location, dtoNightClubListItem != null ?
                mContext.getString(R.string.district) + dtoNightClubListItem.getShop_district() : "");
        baseViewHolder.setText(R.id.meter, dtoNightClubListItem != null ?
                mContext.getString(R.string.distance) + "：" + dtoNightClubListItem.getDistance() : "");
    }

    // Fixed 84dp height with an 11:9 width-to-height ratio
    private ImageView adjustImageSize(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = ScreenUtil.dip2px(84);
        // The division runs first in integer arithmetic, so the width is a multiple of 11. E.g. a
        // height of 252px gives 252/9 = 28 and a width of 308px, while 250px gives 27 and 297px.
        layoutParams.width = (layoutParams.height / 9) * 11;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
}
