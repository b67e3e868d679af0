/*
 * Base class for views built from a model of type T. The (Context, T) constructor stores the model
 * and the context, and bindModules later passes both to the subclass's bindData and returns the
 * view so calls can be chained. With the XML constructors, modules and context stay null.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.util.AttributeSet;

import com.renrenex.core.base.BaseFrameLayout;

public abstract class BaseDynamicLayout<T> extends BaseFrameLayout {
    protected T modules;
    protected Context context;

    public BaseDynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDynamicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseDynamicLayout(Context context, T t) {
        super(context);
        this.modules = t;
        this.context = context;
    }

    protected abstract void bindData(Context context, T t);

    @Override
    protected void initView(Context context) {
    }

    /**
     * Must run after the view has been inflated and bound, because bindData implementations write
     * directly to bound view fields.
     */
    protected BaseDynamicLayout bindModules() {
        bindData(context, modules);
        return this;
    }

    public T getModules() {
        return modules;
    }
}
