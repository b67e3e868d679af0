/*
 * Stand-in for the NetEase NIM UIKit's MsgViewHolderThumbBase (com.netease.nim.uikit.session.viewholder): the chat
 * rows of images and videos. The chat screens are not rebuilt; only the thumbnail size is here.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public abstract class MsgViewHolderThumbBase {

    /**
     * The longest edge, in pixels, of a thumbnail in a chat row: half the screen width.
     */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
