/*
 * Connects FozukuWelcomeActivity's bound field and its three click handlers to views found under
 * the source view, and undoes all of it in unbind. The constructor sets contentFrameLayout and
 * puts a debouncing listener on the login, register and abort buttons. Each button is kept in a
 * field so unbind can detach its listener later.
 */
package com.sydevia.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.widget.fliplayout.PageFrameLayout;

public class FozukuWelcomeActivity_ViewBinding<T extends FozukuWelcomeActivity> implements Unbinder {
  protected T target;

  private View loginButton;

  private View registerButton;

  private View abortButton;

  @UiThread
  public FozukuWelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: the description string names the field or method in the error
    // raised when the id is absent from the layout.
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", PageFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginEvent'");
    loginButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterEvent'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.abort, "method 'onAbortEvent'");
    abortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAbortEvent();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentFrameLayout = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    registerButton.setOnClickListener(null);
    registerButton = null;
    abortButton.setOnClickListener(null);
    abortButton = null;

    this.target = null;
  }
}
