package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the countdown text view. initCountDownView looks it up again by the same id.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCountDownView = Utils.a(source, R.id.image_countdown, "field 'mCountDownView'", TextView.class);
  }
}
