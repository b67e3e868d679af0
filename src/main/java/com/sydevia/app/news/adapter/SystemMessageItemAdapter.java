/*
 * Binds a system message to the same row layout the user-message adapter uses. It passes a fixed
 * system avatar instead of a loaded header image and uses the creation time as the time text.
 */
package com.sydevia.app.news.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOSystemMessage;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.utils.TextUtil;

import java.util.List;

public class SystemMessageItemAdapter extends BaseQuickAdapter<DTOSystemMessage, BaseViewHolder> {

    public SystemMessageItemAdapter(@Nullable List<DTOSystemMessage> data) {
        super(R.layout.adapter_user_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DTOSystemMessage dtoSystemMessage) {
        // Status 1 hides the order_status marker and any other value shows it. Setting it both
        // ways keeps recycled rows correct.
        if (dtoSystemMessage.getMessage_status() == 1) {
            baseViewHolder.getView(R.id.order_status).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.order_status).setVisibility(View.VISIBLE);
        }
        // Every row gets the same call: an empty address plus the ic_system_avatar resource.
        ImageLoaderManager.displayImageWithResId("", (ImageView) baseViewHolder.getView(R.id.header_image), R.drawable.ic_system_avatar);
        baseViewHolder.setText(R.id.title, TextUtil.allNotEmpty(dtoSystemMessage.getTitle()) ? dtoSystemMessage.getTitle() + "" : "");
        baseViewHolder.setText(R.id.content, TextUtil.allNotEmpty(dtoSystemMessage.getContent()) ? dtoSystemMessage.getContent() + "" : "");
        // Uses create_time where the user-message adapter uses update_time.
        baseViewHolder.setText(R.id.time, TextUtil.allNotEmpty(dtoSystemMessage.getCreate_time()) ? dtoSystemMessage.getCreate_time() + "" : "");
    }
}
