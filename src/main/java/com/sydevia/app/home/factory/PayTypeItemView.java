/*
 * Shows one payment type as an icon and a title. setPayType resolves both from the PayType integer
 * and stores that integer as the view's tag, which getItemTag reads back.
 */
package com.sydevia.app.home.factory;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sydevia.app.R;
import com.sydevia.app.widget.PayType;
import com.renrenex.core.base.BaseFrameLayout;

public class PayTypeItemView extends BaseFrameLayout {

  @BindView(R.id.pay_type_img)
  ImageView mPayImg;

  @BindView(R.id.type_title)
  TextView mTitle;

  public PayTypeItemView(Context context) {
    super(context);
  }

  public PayTypeItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PayTypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getInflatedLayout() {
    return R.layout.pay_type_item_layout;
  }

  @Override
  protected void initView(Context context) {

  }

  public void setPayType(Integer payType) {
    mPayImg.setImageResource(PayType.getImageByType(payType));
    // The title goes through the context's resources because PayType returns a string resource id,
    // not text.
    mTitle.setText(getContext().getResources().getString(PayType.getStringIdByType(payType)));
    // getItemTag depends on this tag; calling it before setPayType unboxes a null tag and throws
    // NullPointerException.
    setTag(payType);
  }

  public int getItemTag() {
    return (Integer) getTag();
  }

}
