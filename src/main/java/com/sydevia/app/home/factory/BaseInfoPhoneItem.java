/*
 * Shows one phone row of store info from a list of strings. When populate calls bindData, the
 * title comes from index 1 and the number text from index 2; index 0 is not read here.
 * setLineInvisible hides the line view but keeps its space.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;

import java.util.List;

public class BaseInfoPhoneItem extends StoreInfoDynamicLayout<List<String>> {

  @BindView(R.id.phone_title)
  TextView mPhoneTitle;

  @BindView(R.id.phone_value)
  TextView mPhoneTv;

  @BindView(R.id.line)
  View mLine;

  public BaseInfoPhoneItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BaseInfoPhoneItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseInfoPhoneItem(Context context, List<String> modules) {
    super(context, modules);
  }

  @Override
  protected void initView(Context context) {

  }

  @Override
  protected void bindData(Context context, List<String> data) {
    // The list needs at least three entries, or this line or the next throws
    // IndexOutOfBoundsException.
    mPhoneTitle.setText(data.get(1));
    mPhoneTv.setText(data.get(2));
  }

  @Override
  protected int getInflatedLayout() {
    return R.layout.base_info_phone_item;
  }

  @Override
  public void setLineInvisible() {
    mLine.setVisibility(View.INVISIBLE);
  }
}
