package com.renrenex.core.widget;

import android.view.ViewGroup;

import com.renrenex.core.base.BaseDialogFragment;

/**
 * A BaseDialogFragment whose window is as large as its content.
 */
public abstract class WrapDialog extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
