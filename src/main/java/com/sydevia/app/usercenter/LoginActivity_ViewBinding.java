/*
 * Connects LoginActivity to its layout. The constructor finds each required view in source, stores
 * the ones the activity keeps in its fields, and attaches listeners that forward text changes and
 * clicks to the activity's handler methods. The binding keeps its own references to every view and
 * text watcher it attaches, so unbind can detach exactly those listeners. The constructor runs on
 * the UI thread before the activity reads its view fields. unbind may be called only once, because
 * a second call finds target null and throws.
 */
package com.sydevia.app.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Cleared last in unbind; its null value marks the bindings as released.
   */
  protected T target;

  private View viewPhone;

  /**
   * Kept so unbind can remove this exact watcher, since a new anonymous instance would not match
   * the one attached.
   */
  private TextWatcher viewPhoneTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewLogin;

  private View viewCountryNumber;

  private View viewRegister;

  private View viewFindPassword;

  private View viewWeixin;

  private View viewFacebook;

  private View viewShowOrHidePassword;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPasswordView' and method 'onPasswordTextChanged'");
    target.mPasswordView = Utils.castView(view, R.id.et_password, "field 'mPasswordView'", EditText.class);
    viewPassword = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty
    // because no handler is bound to them.
    viewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mPhoneView' and method 'onPhoneTextChanged'");
    target.mPhoneView = Utils.castView(view, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    viewPhone = view;
    viewPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginView' and method 'onLoginClick'");
    target.mLoginView = Utils.castView(view, R.id.login_btn, "field 'mLoginView'", Button.class);
    viewLogin = view;
    // Clicks go through a debouncing listener, and castParam casts the clicked view to the Button
    // type the handler declares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(Utils.<Button>castParam(p0, "doClick", 0, "onLoginClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.prenumber, "field 'mCountryNumber' and method 'onCountryNumberClick'");
    target.mCountryNumber = Utils.castView(view, R.id.prenumber, "field 'mCountryNumber'", TextView.class);
    viewCountryNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryNumberClick(Utils.<TextView>castParam(p0, "doClick", 0, "onCountryNumberClick", 0));
      }
    });
    // The activity does not store these views; only the binding keeps them, so it can clear their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(Utils.<TextView>castParam(p0, "doClick", 0, "onRegisterClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password, "method 'onFindPassword'");
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindPassword(Utils.<TextView>castParam(p0, "doClick", 0, "onFindPassword", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'onWxLoginEvent'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLoginEvent(Utils.<LinearLayout>castParam(p0, "doClick", 0, "onWxLoginEvent", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_facebook, "method 'onFbLoginEvent'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbLoginEvent(Utils.<LinearLayout>castParam(p0, "doClick", 0, "onFbLoginEvent", 0));
      }
    });
    // The handler takes no parameter, so no cast is made.
    view = Utils.findRequiredView(source, R.id.showorhidepassword_layout, "method 'onShowOrHidePasswordClick'");
    viewShowOrHidePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOrHidePasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPasswordView = null;
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;
    target.mPhoneView = null;
    ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
    viewPhoneTextWatcher = null;
    viewPhone = null;
    target.mLoginView = null;
    target.mCountryNumber = null;

    // Click listeners are cleared so the views no longer hold the anonymous listeners, which
    // capture target.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCountryNumber.setOnClickListener(null);
    viewCountryNumber = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewShowOrHidePassword.setOnClickListener(null);
    viewShowOrHidePassword = null;

    this.target = null;
  }
}
