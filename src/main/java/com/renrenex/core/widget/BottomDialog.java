/*
 * A DialogFragment whose window is pinned to the bottom edge at full width and content height.
 * onCreate sets the style, onCreateView builds the content, and onStart shapes the window.
 */
package com.renrenex.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.renrenex.core.R;

/**
 * A dialog across the bottom of the screen. The subclass gives the layout; its views are bound
 * before initData runs.
 */
public abstract class BottomDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected Context getDialogContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.bottom_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and size are applied on every start, after super.onStart has shown the dialog.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
