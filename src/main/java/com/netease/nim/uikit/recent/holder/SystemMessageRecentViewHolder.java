/*
 * Renders a recent-contact row as either the system-notice entry or the order-notice entry, chosen
 * by the contact's tag. A tag equal to SystemMessageTag picks the system strings and avatar, and
 * any other tag picks the order ones. Three overrides supply the row's text, name and portrait,
 * and each branches on that same tag test.
 */
package com.netease.nim.uikit.recent.holder;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联聊列表项 -- 系统通知
 * <p/>
 */
public class SystemMessageRecentViewHolder extends RecentViewHolder {
    /**
     * Tag value that marks the system-notice entry. It is a non-final static, so reassigning it
     * moves every row to the other branch.
     */
    public static int SystemMessageTag = 1;
    public SystemMessageRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);

    }

    @Override
    protected String getContent(RecentContact recent) {
        // Returns the contact's own content when it is non-empty. Otherwise it returns a "no new
        // message" string: tag 1 with empty content gives the system text, and tag 2 gives the
        // order text.
        return !TextUtils.isEmpty(recent.getContent()) ? recent.getContent()
                : (recent.getTag() == SystemMessageTag ? mContext.getString(R.string.no_new_system_message) : mContext.getString(R.string.no_new_order_message));
    }

    @Override
    protected String getNickName(RecentContact recent) {
        return recent.getTag() == SystemMessageTag ? mContext.getString(R.string.system_message) : mContext.getString(R.string.order_message);
    }

    @Override
    protected void loadPortrait(RecentContact item) {
        if (item.getTag() == SystemMessageTag) {
            imgHead.loadAvatar(R.drawable.ic_system_avatar);
        } else {
            imgHead.loadAvatar(R.drawable.ic_order_avatar);
        }

    }

}
