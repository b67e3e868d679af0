/*
 * Assigns TabTypeGroup's root LinearLayout from the inflated layout and clears it again on unbind.
 * setTabs depends on this field being bound before it is called.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TabTypeGroup_ViewBinding<T extends TabTypeGroup> implements Unbinder {
  protected T target;

  @UiThread
  public TabTypeGroup_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.root_view is missing or is not a LinearLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
