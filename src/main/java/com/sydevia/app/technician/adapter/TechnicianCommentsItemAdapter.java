/*
 * Shows technician comments in the adapter_technician_comment_item layout: name, creation time and
 * text as labels, the score on a star rating bar and the reviewer avatar from the image host. The
 * caller supplies the list at construction, and convert binds each row on its own.
 */
package com.sydevia.app.technician.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOTechnicianComments;
import com.renrenex.core.file.ImageLoaderManager;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class TechnicianCommentsItemAdapter extends BaseQuickAdapter<DTOTechnicianComments, BaseViewHolder> {

    private int type = 0;

    public TechnicianCommentsItemAdapter(@Nullable List<DTOTechnicianComments> data) {
        super(R.layout.adapter_technician_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DTOTechnicianComments item) {

        viewHolder.setText(R.id.name, item != null ? item.getUser_name() : "")
                .setText(R.id.minutes, item != null ? item.getCreate_time() : "")
                .setText(R.id.content, item != null ? item.getContent() : "");

        RatingBar ratingBar = viewHolder.getView(R.id.ratingbar);
        // The score goes through Double to the float the rating bar needs, e.g. 3 becomes 3.0f.
        ratingBar.setStar(Double.valueOf(item.getScore()).floatValue());

        // The avatar URL is the image host prefix followed by the stored user_img path.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + item.getUser_img(), (ImageView) viewHolder.getView(R.id.header));
    }
}
