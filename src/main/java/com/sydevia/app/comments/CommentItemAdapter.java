/*
 * Fills one comment row in a list, setting the user name, time and comment text and loading the
 * user's avatar from its URL.
 */
package com.sydevia.app.comments;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOComments;
import com.renrenex.core.file.ImageLoaderManager;

public class CommentItemAdapter extends BaseQuickAdapter<DTOComments, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DTOComments item) {
        helper.setText(R.id.user_name, item.getUserName());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.comment_content, item.getCommentContent());
        // The avatar is fetched asynchronously by ImageLoaderManager into the row's user_header
        // ImageView.
        ImageLoaderManager.displayImage(item.getHeaderUrl(), (ImageView) helper.getView(R.id.user_header));
    }

    /**
     * Protected, so only subclasses or classes in this package can create the adapter. It passes a
     * null data list and no layout resource to the base adapter.
     */
    protected CommentItemAdapter(){
        super(null);
    }
}
