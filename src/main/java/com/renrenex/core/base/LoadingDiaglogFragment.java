/*
 * Non-cancelable dialog fragment that shows an animated loading indicator. Its view comes from its
 * own onCreateView, which inflates dialog_common_loading and starts the indicator.
 */
package com.renrenex.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrenex.core.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 带全局背景的Loading
 */
public class LoadingDiaglogFragment extends BaseDialogFragment {

    public static LoadingDiaglogFragment newInstance() {
        return new LoadingDiaglogFragment();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate, before the dialog is built. setCancelable(false) means back
        // press and outside touches do not close it, so only an explicit dismiss does.
        setStyle(STYLE_NORMAL, R.style.common_dialog_style);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout params are not applied.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common_loading, null);
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) v.findViewById(R.id.mCommonLoadingView);
        loadingView.show();
        return v;
    }
}
