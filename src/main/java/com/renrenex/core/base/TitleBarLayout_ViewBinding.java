/*
 * Fills the six title bar views of a TitleBarLayout from source by id, each a required lookup cast
 * to its expected type. unbind nulls all six references and may run only once.
 */
package com.renrenex.core.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.renrenex.core.R;

public class TitleBarLayout_ViewBinding implements Unbinder {
    private TitleBarLayout target;

    @UiThread
    public TitleBarLayout_ViewBinding(TitleBarLayout target, View source) {
        this.target = target;

        target.mLeftGroup = Utils.findRequiredViewAsType(source, R.id.mLeftGroup, "field 'mLeftGroup'", LinearLayout.class);
        target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.mLeftIcon, "field 'mLeftIcon'", ImageView.class);
        target.mLeftText = Utils.findRequiredViewAsType(source, R.id.mLeftText, "field 'mLeftText'", TextView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
        target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.mRightIcon, "field 'mRightIcon'", BGABadgeImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.mRightText, "field 'mRightText'", TextView.class);
    }

    @Override
    public void unbind() {
        TitleBarLayout target = this.target;
        // After the first unbind, target is null, so a second call throws IllegalStateException
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftGroup = null;
        target.mLeftIcon = null;
        target.mLeftText = null;
        target.mTitleText = null;
        target.mRightIcon = null;
        target.mRightText = null;
    }
}
