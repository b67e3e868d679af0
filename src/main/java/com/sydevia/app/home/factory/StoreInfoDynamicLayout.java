/*
 * Base for store-info rows built from data. The data constructor stores context and modules;
 * populate passes them to bindData and returns this, so factory calls can chain.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.util.AttributeSet;

import com.renrenex.core.base.BaseFrameLayout;

public abstract class StoreInfoDynamicLayout<T> extends BaseFrameLayout {

  protected Context context;

  protected T modules;

  public StoreInfoDynamicLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StoreInfoDynamicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public StoreInfoDynamicLayout(Context context, T modules) {
    // The XML constructors leave context and modules null, so populate only makes sense after this
    // constructor.
    super(context);
    this.modules = modules;
    this.context = context;
  }

  @Override
  protected void initView(Context context) {

  }

  protected abstract void bindData(Context context, T data);

  protected StoreInfoDynamicLayout populate() {
    bindData(context, modules);
    return this;
  }

  public T getModules() {
    return modules;
  }

  public abstract void setLineInvisible();

}
