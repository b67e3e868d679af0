/*
 * Shows one technician recommendation card per item: the ad image, loaded with a progress
 * indicator from the image host prefix plus the item's ad image path, and the technician name
 * under it.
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

public class TechnicianSummaryAdapter extends BaseQuickAdapter<DTODynamicContent, BaseViewHolder> {
    public TechnicianSummaryAdapter(@Nullable List<DTODynamicContent> data) {
        super(R.layout.adapter_technician_summary_recommends_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DTODynamicContent dtoDynamicContent) {
        ProgressImageView view = holder.getView(R.id.image);
        ImageLoaderManager.displayProgressImage(FozokuConstants.getImageHost() + dtoDynamicContent.getAd_image(),
                view);
        // The caption comes from the item's tech name field, not from a nested technician object.
        holder.setText(R.id.name, dtoDynamicContent.getTech_name());
    }
}
