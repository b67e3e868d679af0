/*
 * Fills one technician comment per row: reviewer name, time and text as labels, the score on a
 * star rating bar, and the reviewer avatar loaded from the image host.
 */
package com.sydevia.app.technician.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOTechnicianComments;
import com.renrenex.core.file.ImageLoaderManager;
import com.hedgehog.ratingbar.RatingBar;

public class CommentsTechnicianItemAdapter extends BaseQuickAdapter<DTOTechnicianComments, BaseViewHolder> {

    /**
     * Protected and given only a null data list with no layout id, so it is reachable only from
     * this package or subclasses.
     */
    protected CommentsTechnicianItemAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DTOTechnicianComments item) {
        holder.setText(R.id.name, item != null ? item.getUser_name() : "")
                .setText(R.id.minutes, item != null ? item.getCreate_time() : "")
                .setText(R.id.content, item != null ? item.getContent() : "");
        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        // The score goes through Double to the float the rating bar takes, e.g. 4.5 becomes 4.5f.
        ratingBar.setStar(Double.valueOf(item.getScore()).floatValue());
        // The avatar URL is the image host prefix followed by the stored user_img path.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getUser_img(), (ImageView) holder.getView(R.id.header));
    }
}
