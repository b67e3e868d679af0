/*
 * Fills BaseInfoPhoneItem's title, phone-value and line fields from views found by id under the
 * source view, and clears them again in unbind.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class BaseInfoPhoneItem_ViewBinding<T extends BaseInfoPhoneItem> implements Unbinder {
  protected T target;

  @UiThread
  public BaseInfoPhoneItem_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type.
    target.mPhoneTitle = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'mPhoneTitle'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'mPhoneTv'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneTitle = null;
    target.mPhoneTv = null;
    target.mLine = null;

    this.target = null;
  }
}
