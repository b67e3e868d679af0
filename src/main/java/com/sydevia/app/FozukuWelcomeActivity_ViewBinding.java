package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.widget.fliplayout.PageFrameLayout;

/**
 * Binds the page layout and connects the login, register and skip buttons to their handler
 * methods.
 */
public class FozukuWelcomeActivity_ViewBinding<T extends FozukuWelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the bound buttons referenced for the life of the binding.
   */
  private View loginButton;

  private View registerButton;

  private View abortButton;

  @UiThread
  public FozukuWelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentFrameLayout = Utils.a(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", PageFrameLayout.class);
    view = Utils.a(source, R.id.login_btn, "method 'onLoginEvent'");
    loginButton = view;
    // Debounced listeners ignore rapid repeat clicks, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onLoginEvent();
      }
    });
    view = Utils.a(source, R.id.register_btn, "method 'onRegisterEvent'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onRegisterEvent();
      }
    });
    view = Utils.a(source, R.id.abort, "method 'onAbortEvent'");
    abortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onAbortEvent();
      }
    });
  }
}
