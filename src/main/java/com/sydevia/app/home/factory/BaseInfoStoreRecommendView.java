/*
 * Abstract frame layout for a store recommendation block. It inflates one shared layout whose
 * views are bound to mStoreName, mRomaName, mRecommends, mFitLayout and mCommentCount, and
 * subclasses fill them through bindValues. initView does nothing, so any setup belongs in
 * bindValues.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;
import com.renrenex.core.base.BaseFrameLayout;

public abstract class BaseInfoStoreRecommendView extends BaseFrameLayout {

  @BindView(R.id.store_name)
  protected TextView mStoreName;

  @BindView(R.id.roma_name)
  protected TextView mRomaName;

  @BindView(R.id.store_recommends)
  protected TextView mRecommends;

  @BindView(R.id.fit_layout)
  protected LinearLayout mFitLayout;

  @BindView(R.id.comment_count)
  protected TextView mCommentCount;

  public BaseInfoStoreRecommendView(Context context) {
    super(context);
  }

  public BaseInfoStoreRecommendView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseInfoStoreRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getInflatedLayout() {
    return R.layout.base_info_store_recommend_base_layout;
  }

  @Override
  protected void initView(Context context) {

  }

  /**
   * Takes any number of strings; each subclass sets how many there are and in what order.
   */
  protected abstract void bindValues(String... values);

}
