/*
 * Connects RegisterActivity to its layout. The constructor fills the activity's phone, code,
 * password, button, layout and country-code fields from source and routes text changes and clicks
 * to the activity's handlers. Each of the three text fields gets a TextWatcher that forwards only
 * onTextChanged, and seven views get debounced click listeners. Every view and watcher attached is
 * also stored here, because unbind must detach those same instances before nulling the activity's
 * fields. The constructor runs on the UI thread, and unbind may be called once per instance.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder
{
  /**
   * Becomes null after unbind, which is checked there to reject a second call.
   */
  protected T target;
  
  private View viewPhone;
  
  /**
   * Watcher instances are kept because removeTextChangedListener needs the exact object that was
   * added.
   */
  private TextWatcher phoneTextWatcher;
  
  private View viewValidCode;
  
  private TextWatcher validCodeTextWatcher;
  
  private View viewPassword;
  
  private TextWatcher passwordTextWatcher;
  
  private View viewValidCodeBtn;
  
  private View viewRegisterBtn;
  
  private View viewCountryNumber;
  
  private View viewWeixin;
  
  private View viewFacebook;
  
  private View viewUserLine;
  
  private View viewShowOrHidePassword;
  
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    
    
    View viewPhone;
    // One lookup serves both the field and the watcher; castView then throws if the view at
    // et_phone is not an EditText.
    viewPhone = Utils.findRequiredView(source, R.id.et_phone, "field 'mPhoneView' and method 'onPhoneTextChanged'");
    target.mPhoneView = Utils.castView(viewPhone, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    this.viewPhone = viewPhone;
    // Only onTextChanged forwards, passing its arguments unchanged, so the activity rechecks the
    // button states on each edit; the other two callbacks do nothing.
    TextWatcher phoneTextWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s)
      {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onPhoneTextChanged(s, start, before, count);
      }
    };
    ((TextView)viewPhone).addTextChangedListener(phoneTextWatcher);
    this.phoneTextWatcher = phoneTextWatcher;
    View viewValidCode;
    viewValidCode = Utils.findRequiredView(source, R.id.valid_code, "field 'mValidCodeView' and method 'onValidCodeTextChanged'");
    target.mValidCodeView = Utils.castView(viewValidCode, R.id.valid_code, "field 'mValidCodeView'", EditText.class);
    this.viewValidCode = viewValidCode;
    TextWatcher validCodeTextWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s)
      {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onValidCodeTextChanged(s, start, before, count);
      }
    };
    ((TextView)viewValidCode).addTextChangedListener(validCodeTextWatcher);
    this.validCodeTextWatcher = validCodeTextWatcher;
    View viewPassword;
    viewPassword = Utils.findRequiredView(source, R.id.et_password, "field 'mPasswordView' and method 'onPasswordTextChanged'");
    target.mPasswordView = Utils.castView(viewPassword, R.id.et_password, "field 'mPasswordView'", EditText.class);
    this.viewPassword = viewPassword;
    TextWatcher passwordTextWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s)
      {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onPasswordTextChanged(s, start, before, count);
      }
    };
    ((TextView)viewPassword).addTextChangedListener(passwordTextWatcher);
    this.passwordTextWatcher = passwordTextWatcher;
    View viewValidCodeBtn;
    // The lookup message names both the field and the handler, so a missing view reports both
    // uses.
    viewValidCodeBtn = Utils.findRequiredView(source, R.id.get_register_code_btn, "field 'mValidCodeBtn' and method 'onRequestValidCodeClick'");
    target.mValidCodeBtn = Utils.castView(viewValidCodeBtn, R.id.get_register_code_btn, "field 'mValidCodeBtn'", Button.class);
    this.viewValidCodeBtn = viewValidCodeBtn;
    viewValidCodeBtn.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // The handler declares a Button parameter, so castParam checks the view type before the
        // call.
        target.onRequestValidCodeClick((Button)Utils.castParam(view, "doClick", 0, "onRequestValidCodeClick", 0));
      }
    });
    
    View viewRegisterBtn;
    viewRegisterBtn = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onRegisterClick'");
    target.mRegisterBtn = Utils.castView(viewRegisterBtn, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    this.viewRegisterBtn = viewRegisterBtn;
    viewRegisterBtn.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // onRegisterClick takes a TextView; a Button passes castParam because Button extends
        // TextView.
        target.onRegisterClick((TextView)Utils.castParam(view, "doClick", 0, "onRegisterClick", 0));
      }
    });
    
    // This layout has a field but no handler, so no view or listener is stored for unbind.
    target.mRegisterModeLayout = Utils.findRequiredViewAsType(source, R.id.register_mode, "field 'mRegisterModeLayout'", LinearLayout.class);
    
    View viewCountryNumber;
    viewCountryNumber = Utils.findRequiredView(source, R.id.prenumber, "field 'mCountryNumber' and method 'onCountryNumberClick'");
    target.mCountryNumber = Utils.castView(viewCountryNumber, R.id.prenumber, "field 'mCountryNumber'", TextView.class);
    this.viewCountryNumber = viewCountryNumber;
    viewCountryNumber.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onCountryNumberClick((TextView)Utils.castParam(view, "doClick", 0, "onCountryNumberClick", 0));
      }
    });
    
    View viewWeixin;
    // The Weixin, Facebook, user-line and show-password views bind only a method, so just the view
    // is kept, for clearing its listener.
    viewWeixin = Utils.findRequiredView(source, R.id.layout_weixin, "method 'onNavigatorWxLogin'");
    this.viewWeixin = viewWeixin;
    viewWeixin.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNavigatorWxLogin((LinearLayout)Utils.castParam(view, "doClick", 0, "onNavigatorWxLogin", 0));
      }
    });
    View viewFacebook;
    viewFacebook = Utils.findRequiredView(source, R.id.layout_facebook, "method 'onFbLoginEvent'");
    this.viewFacebook = viewFacebook;
    viewFacebook.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onFbLoginEvent((LinearLayout)Utils.castParam(view, "doClick", 0, "onFbLoginEvent", 0));
      }
    });
    
    View viewUserLine;
    viewUserLine = Utils.findRequiredView(source, R.id.user_line, "method 'onNavigatorUserLine'");
    this.viewUserLine = viewUserLine;
    viewUserLine.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNavigatorUserLine((TextView)Utils.castParam(view, "doClick", 0, "onNavigatorUserLine", 0));
      }
    });
    
    View viewShowOrHidePassword;
    viewShowOrHidePassword = Utils.findRequiredView(source, R.id.register_show_or_hide_password_layout, "method 'onShowOrHidePassword'");
    this.viewShowOrHidePassword = viewShowOrHidePassword;
    viewShowOrHidePassword.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // onShowOrHidePassword takes no parameter, so no cast is made here.
        target.onShowOrHidePassword();
      }
    });
  }
  
  @CallSuper
  public void unbind()
  {
    // Copying to a local before this.target is nulled lets the rest of unbind work, while any
    // later call fails the null check.
    RegisterActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    // Each watcher is removed through the view stored here, not through the activity field that
    // was just nulled.
    target.mPhoneView = null;
    ((TextView)this.viewPhone).removeTextChangedListener(this.phoneTextWatcher);
    this.phoneTextWatcher = null;
    this.viewPhone = null;
    target.mValidCodeView = null;
    ((TextView)this.viewValidCode).removeTextChangedListener(this.validCodeTextWatcher);
    this.validCodeTextWatcher = null;
    this.viewValidCode = null;
    target.mPasswordView = null;
    ((TextView)this.viewPassword).removeTextChangedListener(this.passwordTextWatcher);
    this.passwordTextWatcher = null;
    this.viewPassword = null;
    target.mValidCodeBtn = null;
    target.mRegisterBtn = null;
    target.mRegisterModeLayout = null;
    target.mCountryNumber = null;
    
    // Clearing the click listeners stops the stored views from holding listeners that capture the
    // activity.
    this.viewValidCodeBtn.setOnClickListener(null);
    this.viewValidCodeBtn = null;
    this.viewRegisterBtn.setOnClickListener(null);
    this.viewRegisterBtn = null;
    this.viewCountryNumber.setOnClickListener(null);
    this.viewCountryNumber = null;
    this.viewWeixin.setOnClickListener(null);
    this.viewWeixin = null;
    this.viewFacebook.setOnClickListener(null);
    this.viewFacebook = null;
    this.viewUserLine.setOnClickListener(null);
    this.viewUserLine = null;
    this.viewShowOrHidePassword.setOnClickListener(null);
    this.viewShowOrHidePassword = null;
  }
}
