/*
 * Base for custom FrameLayouts: every constructor inflates the subclass layout straight into this
 * view, then, outside the layout editor, binds annotated child views and calls initView.
 */
package com.renrenex.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 自定义FrameLayout基类
 */
public abstract class BaseFrameLayout extends FrameLayout {

    /**
     * 初始化视图
     */
    protected abstract void initView(Context context);

    /**
     * 获取布局文件ID
     */
    protected abstract int getInflatedLayout();

    public BaseFrameLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Runs from the constructors, before subclass field initializers, so getInflatedLayout and
     * initView must not rely on the subclass's own fields. With this as root, inflate attaches the
     * children and returns this view.
     */
    private void initLayout(Context context) {
        View contentView = LayoutInflater.from(context).inflate(getInflatedLayout(), this);
        if (!isInEditMode()) {
            ButterKnife.bind(contentView, this);
            initView(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
