package com.renrenex.core.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Title-less dialog whose content comes from getLayoutId.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected BaseActivity getBaseActivity() {
        // Null when not attached; throws ClassCastException when the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * Called when the fragment is first creating it's content view.
     *
     * @param inflater  the layout inflater
     * @param container the parent view
     * @param view      the content view
     */
    protected void onViewInflated(LayoutInflater inflater, ViewGroup container, View view) {

    }

    /**
     * Returns if this fragment is added, not detached and not being removed.
     *
     * @return true if the view is alive
     */
    public boolean isViewAlive() {
        // False once detached or while being removed, even if still added.
        return isAdded() && !isDetached() && !isRemoving();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so no title area is reserved.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Called when the fragment is creating it's content view.
     *
     * @param inflater the layout inflater
     * @return the content view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false keeps the layout parameters; the fragment
        // manager attaches the view.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // The hook runs before the binding call, and initView runs last.
        onViewInflated(inflater, container, contentView);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
