/*
 * Binds one user message to a row of the shared message layout: a status marker, a header image
 * loaded from the image host, and the title, content and update-time texts.
 */
package com.sydevia.app.news.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOUserNews;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;

import java.util.List;

public class MineNewsItemAdapter extends BaseQuickAdapter<DTOUserNews, BaseViewHolder> {

    private int defaultStatus = 0;

    public MineNewsItemAdapter(@Nullable List<DTOUserNews> data) {
        super(R.layout.adapter_user_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DTOUserNews dtoUserNews) {
        // Status 1 hides the order_status marker and any other value shows it. Both branches are
        // needed because rows are recycled.
        if (dtoUserNews.getMessage_status() == 1) {
            baseViewHolder.getView(R.id.order_status).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.order_status).setVisibility(View.VISIBLE);
        }
        // The message's image path is appended to the image host to form the full address.
        ImageLoaderManager.displayImage(FozokuConstants.getImageHost() + dtoUserNews.getHeader_image(),
                (ImageView) baseViewHolder.getView(R.id.header_image));
        // A text that fails TextUtil.allNotEmpty is written as an empty string, so a recycled row
        // does not keep text from an earlier item.
        baseViewHolder.setText(R.id.title, TextUtil.allNotEmpty(dtoUserNews.getTitle()) ? dtoUserNews.getTitle() + "" : "");
        baseViewHolder.setText(R.id.content, TextUtil.allNotEmpty(dtoUserNews.getContent()) ? dtoUserNews.getContent() + "" : "");
        baseViewHolder.setText(R.id.time, TextUtil.allNotEmpty(dtoUserNews.getUpdate_time()) ? dtoUserNews.getUpdate_time() + "" : "");
    }

    @Override
    public void setNewData(@Nullable List<DTOUserNews> newData) {
        super.setNewData(newData);
    }
}
