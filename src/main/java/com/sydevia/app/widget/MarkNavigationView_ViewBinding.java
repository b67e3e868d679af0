/*
 * ButterKnife binding for MarkNavigationView. The constructor finds the two views by id in source
 * and stores them in the target's fields, and unbind sets those fields and the stored target to
 * null.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class MarkNavigationView_ViewBinding<T extends MarkNavigationView> implements Unbinder {
  protected T target;

  @UiThread
  public MarkNavigationView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'mStoreLayout'", RelativeLayout.class);
    target.mStoreTextView = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'mStoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStoreLayout = null;
    target.mStoreTextView = null;

    this.target = null;
  }
}
