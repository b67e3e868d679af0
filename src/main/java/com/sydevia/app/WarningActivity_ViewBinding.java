package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the image and connects the enter and exit views to onEnterClick and onExitClick.
 */
public class WarningActivity_ViewBinding<T extends WarningActivity> implements Unbinder {
  protected T target;

  private View enterButton;

  private View exitButton;

  @UiThread
  public WarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.a(source, R.id.image, "field 'mImageView'", ImageView.class);
    view = Utils.a(source, R.id.enter, "method 'onEnterClick'");
    enterButton = view;
    // Debounced listeners ignore rapid repeat taps, so a double tap triggers only one navigation
    // or one exit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onEnterClick();
      }
    });
    view = Utils.a(source, R.id.exit, "method 'onExitClick'");
    exitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onExitClick();
      }
    });
  }
}
