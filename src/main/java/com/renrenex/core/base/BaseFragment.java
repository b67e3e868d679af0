/*
 * Gives fragments a shared lifecycle: onCreateView inflates the subclass layout, lets onInflated
 * adjust it, binds annotated views and then calls initViews, while onViewCreated offers setupView
 * for status-bar fitting. setUserVisibleHint records visibility in userVisible and routes to
 * lazyLoadIfVisible or onUserInvisible, so subclasses can defer loading until the page is shown.
 * Helpers convert sizes, read the status bar height and start activities.
 */
package com.renrenex.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renrenex.core.utils.DisplayUtil;

public abstract class BaseFragment extends Fragment {

    /**
     * Mirrors the last visibility hint; it is set in setUserVisibleHint before the matching
     * callback runs, so overrides of lazyLoadIfVisible or onUserInvisible can read it.
     */
    protected boolean userVisible;

    /**
     * Returns the px value from DisplayUtil.dpToPx plus the status bar height. For example, a 96px
     * conversion with a 50px bar gives 146.
     */
    protected int dpToPxOffset(float dpValue) {
        int px = DisplayUtil.dpToPx(getBaseActivity(), dpValue);
        return px + getStatusBarHeight();
    }

    /**
     * Default true; a subclass returns false to skip setupView in onViewCreated.
     */
    protected boolean isFitStatusBar() {
        return true;
    }

    protected float getMinHeightDp() {
        return 48;
    }

    /**
     * Reads the platform dimen named status_bar_height; getIdentifier returns 0 when that resource
     * is absent, which leaves the result at 0 px.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Called only when the hint turns true, and by default it calls lazyLoad every time, so
     * becoming visible twice loads twice unless a subclass adds its own guard here.
     */
    protected void lazyLoadIfVisible() {
        lazyLoad();
    }

    protected void onUserInvisible() {

    }

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 视图布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 懒加载处理
     */
    protected abstract void lazyLoad();


    /**
     * 获取当前的activity ，跟getActivity没有什么不相同
     */
    protected BaseActivity getBaseActivity() {
        // Casts the host, so the fragment must be hosted by a BaseActivity; while detached,
        // getActivity returns null and so does this.
        return ((BaseActivity) getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout params, and the fragment manager
        // adds the returned view itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        onInflated(inflater, container, contentView);
        // Binding comes after onInflated, so bound fields are still unset during onInflated but
        // ready by initViews.
        ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    /**
     * 子类可以覆写
     */
    protected void onInflated(LayoutInflater inflater, ViewGroup container,
                              View contentView) {

    }

    /**
     * 子类可以覆写
     */
    protected void setupView(View contentView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Deliberately does not save any state.
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupView runs only on API 19 (KITKAT) or newer with isFitStatusBar true, and it runs
        // before super.onViewCreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isFitStatusBar()) {
            setupView(view);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoadIfVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    public void openActivity(Class<? extends Activity> clazz, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), clazz);
        // Only the first bundle is used; any further bundles are ignored, and none means no
        // extras.
        if (bundles != null && bundles.length > 0) {
            intent.putExtras(bundles[0]);
        }
        // With CLEAR_TOP, if the target already runs in this task, the activities above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
