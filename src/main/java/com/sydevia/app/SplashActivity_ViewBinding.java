/*
 * Binds SplashActivity's countdown TextView to R.id.image_countdown and nulls it in unbind. The
 * lookup is required, and a second unbind throws because target is already null.
 */
package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.image_countdown, "field 'mCountDownView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountDownView = null;

    this.target = null;
  }
}
