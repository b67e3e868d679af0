/*
 * Finds the video player view in the inflated root and stores it in the activity's field. unbind
 * clears that field and then the target, so any further unbind call throws.
 */
package com.sydevia.app.technician;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.sydevia.app.R;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a JZVideoPlayerStandard.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field \'mVideoPlayer\'", JZVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoPlayer = null;

        this.target = null;
    }
}
