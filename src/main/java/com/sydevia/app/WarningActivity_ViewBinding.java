/*
 * Binds WarningActivity's image view and its enter and exit click handlers, and removes them in
 * unbind. The two buttons are kept in fields so unbind can detach their listeners. Each listener
 * forwards to its handler through the final target captured by the constructor.
 */
package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WarningActivity_ViewBinding<T extends WarningActivity> implements Unbinder {
  protected T target;

  private View enterButton;

  private View exitButton;

  @UiThread
  public WarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups are required: a missing id raises an error naming the field or method given in
    // the description string.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enter, "method 'onEnterClick'");
    enterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitClick'");
    exitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    enterButton.setOnClickListener(null);
    enterButton = null;
    exitButton.setOnClickListener(null);
    exitButton = null;

    this.target = null;
  }
}
