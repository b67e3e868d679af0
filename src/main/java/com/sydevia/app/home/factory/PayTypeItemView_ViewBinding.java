/*
 * Fills PayTypeItemView's image and title fields from views found by id under the source view.
 * unbind nulls them and may be called only once.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class PayTypeItemView_ViewBinding<T extends PayTypeItemView> implements Unbinder {
  protected T target;

  @UiThread
  public PayTypeItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mPayImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'mPayImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target marks a binding that is already released, so a repeat call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayImg = null;
    target.mTitle = null;

    this.target = null;
  }
}
