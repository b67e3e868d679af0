/*
 * Wires a BaseInfoExpandableItem to views found under a source view. The constructor looks up the
 * title, value, line and arrow views by id, stores them in the target's fields, and sends taps on
 * the arrow to target.onExpandClick. unbind nulls those fields and removes the click listener, and
 * it may run at most once.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class BaseInfoExpandableItem_ViewBinding<T extends BaseInfoExpandableItem> implements Unbinder {
  protected T target;

  private View expandView;

  @UiThread
  public BaseInfoExpandableItem_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // One lookup feeds both the mExpandArrow field and the click handler, so the listener goes on
    // that same view.
    View view = Utils.findRequiredView(source, R.id.unfold_img, "field 'mExpandArrow' and method 'onExpandClick'");
    target.mExpandArrow = Utils.castView(view, R.id.unfold_img, "field 'mExpandArrow'", TextView.class);
    expandView = view;
    expandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandClick((TextView) Utils.castParam(v, "doClick", 0, "onExpandClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mValue = null;
    target.mLine = null;
    target.mExpandArrow = null;

    expandView.setOnClickListener(null);
    expandView = null;

    this.target = null;
  }
}
