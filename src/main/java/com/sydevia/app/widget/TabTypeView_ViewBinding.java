/*
 * Assigns TabTypeView's title, icon and line views from the inflated tab layout and clears them on
 * unbind. The setters in TabTypeView need these fields bound first.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TabTypeView_ViewBinding<T extends TabTypeView> implements Unbinder {
  protected T target;

  @UiThread
  public TabTypeView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", TextView.class);
    target.mTabImageView = Utils.findRequiredViewAsType(source, R.id.tab_img, "field 'mTabImageView'", ImageView.class);
    // The line is looked up as a plain View with no type check, since only its visibility is
    // changed.
    target.mTabLine = Utils.findRequiredView(source, R.id.line, "field 'mTabLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTitle = null;
    target.mTabImageView = null;
    target.mTabLine = null;
  }
}
