/*
 * Stand-in for the NetEase NIM UIKit's RecentViewHolder (com.netease.nim.uikit.recent.holder): a row of the
 * recent-chats list, whose text and avatar come from the hooks below. The recent-chats list that creates and
 * binds these rows is not rebuilt.
 */
package com.netease.nim.uikit.recent.holder;

import android.content.Context;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public abstract class RecentViewHolder {

    protected Context mContext;
    protected HeadImageView imgHead;

    /**
     * The real UIKit would keep the list's adapter for the row; the stand-in only accepts it.
     */
    public RecentViewHolder(BaseQuickAdapter adapter) {
    }

    protected abstract String getContent(RecentContact recent);

    protected String getNickName(RecentContact recent) {
        return recent.getContactId();
    }

    protected void loadPortrait(RecentContact recent) {
    }
}
