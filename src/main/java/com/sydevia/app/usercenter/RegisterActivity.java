/*
 * Runs the registration screen: phone sign-up with an SMS code, plus Facebook and Weixin sign-in.
 * The code button is enabled once a phone number is typed, and the register button once phone,
 * code and password are all non-empty. A successful register call opens LoginActivity with the
 * phone and password. Third-party results arrive as a ThirdLoginCallbackEvent, and a successful
 * one goes through a fixed chain: store the login info, check activation (asking for a license
 * when needed), send the push client id, then log in to the IM service. Only after IM login
 * succeeds is the user marked logged in and the screen finished, opening phone binding or
 * MainActivity.
 */
package com.sydevia.app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.sydevia.app.AnalyticsManage;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.common.FacebookLoginResult;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.im.DemoCache;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.im.config.preference.UserPreferences;
import com.sydevia.app.notifyevent.ThirdLoginCallbackEvent;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOWeixinToken;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.CountDownTimerTools;
import com.renrenex.core.utils.InputUtil;
import com.renrenex.core.utils.InstallUtils;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.utils.Trace;
import com.renrenex.core.widget.countrypicker.CountryCode;
import com.renrenex.core.widget.countrypicker.CountryCodePicker;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import de.greenrobot.event.Subscribe;

public class RegisterActivity
  extends SydeviaBaseActivity
{
  @BindView(R.id.prenumber)
  TextView mCountryNumber;
  @BindView(R.id.et_password)
  protected EditText mPasswordView;
  @BindView(R.id.et_phone)
  protected EditText mPhoneView;
  @BindView(R.id.register_btn)
  protected Button mRegisterBtn;
  @BindView(R.id.register_mode)
  protected LinearLayout mRegisterModeLayout;
  @BindView(R.id.get_register_code_btn)
  Button mValidCodeBtn;
  @BindView(R.id.valid_code)
  protected EditText mValidCodeView;
  /**
   * Receives Facebook results; onActivityResult must pass every result to it, or the LoginButton
   * callback never fires.
   */
  private CallbackManager callbackManager;
  /**
   * Created in code rather than taken from the layout; the Facebook row's click handler triggers
   * it through performClick.
   */
  private LoginButton facebookLoginButton;
  protected boolean loginInProgress;
  /**
   * Pending IM login; resetImLoginFuture clears it together with the loading indicator.
   */
  private AbortableFuture<LoginInfo> imLoginFuture;
  /**
   * Set from the third-party login info and read when IM login succeeds, to choose phone binding
   * over the main screen.
   */
  private boolean isNewUser;
  private IWXAPI wxApi;
  
  /**
   * Sends the typed license to activateAccount. On success the dialog closes and the chain
   * continues at bindPushClient. On error the message is shown and the dialog stays open, so the
   * user can try again.
   */
  private void verifyLicense(final RxDialogEditSureCancel mRxDialog, final String license)
  {
    RestApi.getContext().activateAccount(license, new RequestCallback<Object>()
    {
      @Override
      public void onError(int code, String errorMsg)
      {
        ToastUtil.showToast(RegisterActivity.this, errorMsg);
        RegisterActivity.this.hideLoadingSafely();
      }
      
      @Override
      public void onSuccess(Object success, Object success1)
      {
        mRxDialog.dismiss();
        RegisterActivity.this.bindPushClient();
      }
    });
  }
  
  /**
   * Called from initView; registers the Facebook callback on a fresh LoginButton that asks only
   * for public_profile.
   */
  private void setupFacebookLogin()
  {
    this.callbackManager = CallbackManager.Factory.create();
    this.facebookLoginButton = new LoginButton(this);
    this.facebookLoginButton.setReadPermissions(new String[]{"public_profile"});
    this.facebookLoginButton.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>()
    {
      @Override
      public void onCancel()
      {
        Trace.error("onCancel");
      }
      
      @Override
      public void onError(FacebookException error)
      {
        Trace.error("onError");
      }
      
      @Override
      public void onSuccess(final LoginResult loginResult)
      {
        if (Profile.getCurrentProfile() == null)
        {
          // Profile not loaded yet: track it and finish the login once it arrives
          new ProfileTracker()
          {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
            {
              // The tracker stops after its first change, so a later profile update does not start
              // a second login.
              Profile.setCurrentProfile(currentProfile);
              RegisterActivity.this.handleFacebookLogin(loginResult);
              stopTracking();
            }
          }.startTracking();
          return;
        }
        RegisterActivity.this.handleFacebookLogin(loginResult);
        Trace.error("onSuccess");
      }
    });
  }
  
  private void startWeixinLogin()
  {
    // With Weixin installed, a stored access token, refresh token and openid that are all
    // non-empty lead to a token refresh; if any of them is empty, a new authorization request is
    // sent instead.
    if (InstallUtils.isWeixinInstalled(this)) {
      if ((TextUtil.allNotEmpty(new String[] { UserProfileService.getAccessToken() })) && (TextUtil.allNotEmpty(new String[] { UserProfileService.getRefreshToken() })) && (TextUtil.allNotEmpty(new String[] { UserProfileService.getOpenid() }))) {
        refreshWeixinToken();
      } else {
        sendWeixinAuth();
      }
    } else {
      ToastUtil.showToast(this, getString(R.string.alert_weixin_not_install));
    }
  }
  
  private void refreshWeixinToken()
  {
    // Refreshes with grant type refresh_token. The returned token is stored before loginWithWeixin
    // runs. On error only a toast is shown, and no new authorization is attempted.
    RestApi.getContext().refreshWeixinToken("YOUR_WECHAT_APP_ID", "refresh_token", UserProfileService.getRefreshToken(), new RequestCallback<DTOWeixinToken>()
    {
      @Override
      public void onError(int code, String errorMsg)
      {
        ToastUtil.showToast(RegisterActivity.this, errorMsg);
      }
      
      @Override
      public void onSuccess(Object success, DTOWeixinToken dto)
      {
        UserProfileService.setWeixinToken(dto);
        UserCenterController.getInstance().loginWithWeixin(RegisterActivity.this);
      }
    });
  }
  
  private void sendWeixinAuth()
  {
    // The API object is created and registered before sendReq, and the request asks for the
    // snsapi_userinfo scope.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo_test";
    this.wxApi.sendReq(req);
  }
  
  /**
   * Called on each IM login outcome, so the loading view is hidden and the future reference is
   * dropped.
   */
  private void resetImLoginFuture()
  {
    this.imLoginFuture = null;
    hideLoadingSafely();
  }
  
  private void syncNotificationConfig()
  {
    // Applies the stored notification toggle, then the saved status-bar config; when none is
    // saved, the DemoCache default is saved first so that later calls find it.
    NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
    StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
    if (config == null) {
      config = DemoCache.getNotificationConfig();
      UserPreferences.setStatusConfig(config);
    }
    NIMClient.updateStatusBarNotificationConfig(config);
  }
  
  private void loginIm()
  {
    // Account and token come from the login info that handleThirdLoginEvent stored at the start of
    // the chain.
    String account = UserProfileService.getLoginInfo().getAcc_id();
    String token = UserProfileService.getLoginInfo().getAcc_token();
    
    this.imLoginFuture = NimUIKit.doLogin(new LoginInfo(account, token), new com.netease.nimlib.sdk.RequestCallback()
    {
      public void handleLoginSuccess(LoginInfo param)
      {
        Trace.error("Login im success");
        RegisterActivity.this.resetImLoginFuture();
        
        Preferences.saveUserAccount(param.getAccount());
        Preferences.saveUserToken(param.getToken());
        
        DemoCache.setAccount(param.getAccount());
        RegisterActivity.this.syncNotificationConfig();
        
        UserProfileService.setUserLogin(true);
        // finish runs before the next screen opens. The binding-phone screen is chosen only when a
        // login type is set and the account is new; otherwise MainActivity opens.
        RegisterActivity.this.finish();
        if ((UserCenterController.getInstance().hasLoginType()) && (isNewUser)) {
          UserCenterController.getInstance().openBindingPhone(RegisterActivity.this, true);
        } else {
          RegisterActivity.this.openActivityInApp(MainActivity.class);
        }
      }
      
      @Override
      public void onException(Throwable exception)
      {
        // Duration 1 is Toast.LENGTH_LONG; the failure toasts below use 0, Toast.LENGTH_SHORT.
        Toast.makeText(RegisterActivity.this, R.string.login_exception, 1).show();
        RegisterActivity.this.resetImLoginFuture();
      }
      
      @Override
      public void onFailed(int code)
      {
        RegisterActivity.this.resetImLoginFuture();
        // Codes 302 and 404 show the plain failure text, while any other code is appended to it,
        // so 500 gives the failure text followed by 500. The stored login info is cleared in every
        // case.
        if ((code == 302) || (code == 404)) {
          Toast.makeText(RegisterActivity.this, R.string.login_failed, 0).show();
        } else {
          Toast.makeText(RegisterActivity.this, RegisterActivity.this.getString(R.string.login_failed) + code, 0).show();
        }
        UserProfileService.setLoginInfo(null);
      }
      
      @Override
      public void onSuccess(Object param)
      {
        handleLoginSuccess((LoginInfo)param);
      }
    });
  }
  
  private void handleFacebookLogin(LoginResult loginResult)
  {
    AccessToken token = loginResult.getAccessToken();
    // Wraps the token with the recently granted and denied permission sets; its getLoginType
    // supplies the type passed to thirdPartyLogin.
    FacebookLoginResult result = new FacebookLoginResult(token, loginResult.getRecentlyGrantedPermissions(), loginResult.getRecentlyDeniedPermissions());
    
    UserCenterController.getInstance().thirdPartyLogin(this, result, result.getLoginType());
  }
  
  private void handleThirdLoginEvent(ThirdLoginCallbackEvent event)
  {
    // The loading view stays up through activation, push binding and IM login; the license dialog
    // and each failure path hide it.
    showLoading();
    UserProfileService.setLoginInfo(event.getLoginInfo());
    this.isNewUser = event.getLoginInfo().is_new();
    checkActiveStatus();
  }

  private void checkActiveStatus()
  {
    // An active status of 0 skips the license step; any other value asks for a license first.
    if (UserProfileService.getLoginInfo().getActive_status() == 0)
    {
      bindPushClient();
      return;
    }

    showLicenseDialog();
  }

  private void showLicenseDialog()
  {
    hideLoading();
    final RxDialogEditSureCancel mRxDialog = new RxDialogEditSureCancel(this);
    mRxDialog.setTitle(getString(R.string.fill_license));
    mRxDialog.getTitleView().setBackground(null);
    mRxDialog.getEditText().setHint(R.string.hint_fill_license_str);
    mRxDialog.getSureView().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        String license = mRxDialog.getEditText().getText().toString();
        // An empty license only shows a warning; the dialog stays open and no request is sent.
        if (!TextUtil.allNotEmpty(new String[] { license }))
        {
          showToast(R.string.warming_fill_license_str);
          return;
        }

        verifyLicense(mRxDialog, license);
      }
    });
    mRxDialog.getCancelView().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Cancelling resets the new-user flag and the login type, which ends the third-party flow;
        // the login info stored earlier is left as it is.
        clearThirdLoginState();
        mRxDialog.cancel();
      }
    });
    // Touching outside cannot dismiss the dialog, so the user must either submit a license or
    // cancel.
    mRxDialog.setCanceledOnTouchOutside(false);
    mRxDialog.show();
  }

  private void bindPushClient()
  {
    // The push client id is sent to the server before IM login, and IM login starts only after
    // that request succeeds.
    String cid = PushManager.getInstance().getClientid(this);
    Trace.error("geTui -----> Client id is " + cid);
    RestApi.getContext().setGeTuiClientId(cid, new RequestCallback<Object>()
    {
      @Override
      public void onError(int code, String errorMsg)
      {
        ToastUtil.showToast(RegisterActivity.this, errorMsg);
        RegisterActivity.this.hideLoadingSafely();
      }
      
      @Override
      public void onSuccess(Object success, Object success1)
      {
        RegisterActivity.this.loginIm();
      }
    });
  }
  
  private void clearThirdLoginState()
  {
    this.isNewUser = false;
    UserCenterController.getInstance().clearLoginType();
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_register_layout;
  }
  
  @Override
  protected void initTitleBarLayout(TitleBarLayout titleBarLayout)
  {
    // Empty left text and the register title; the right action becomes a jump to LoginActivity in
    // onTitleBarRightClick.
    initTitleBar("", getString(R.string.title_register), getString(R.string.title_action_tologin));
  }
  
  /**
   * Both outcomes hide the loading view that onRequestValidCodeClick started; on success, the
   * server's value is shown through toString.
   */
  protected void requestValidCode(String phoneNumber, String smsType)
  {
    RestApi.getContext().requestMessageCode(phoneNumber, smsType, new RequestCallback<Object>()
    {
      @Override
      public void onError(int code, String errorMsg)
      {
        RegisterActivity.this.hideLoadingSafely();
        ToastUtil.showToast(RegisterActivity.this, errorMsg);
      }
      
      @Override
      public void onSuccess(Object success, Object success1)
      {
        RegisterActivity.this.hideLoadingSafely();
        ToastUtil.showToast(RegisterActivity.this, success1.toString());
      }
    });
  }
  
  @Override
  protected void initView()
  {
    setupFacebookLogin();
  }
  
  @NonNull
  protected String getSmsType()
  {
    // Fixed SMS type sent with each code request; it is protected and non-final, so a subclass can
    // return another.
    return "1";
  }
  
  @Override
  public void onTitleBarRightClick()
  {
    super.onTitleBarRightClick();
    openActivityInstance(LoginActivity.class, new Bundle[0]);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The Facebook callback manager sees every result first, whatever the request code, so the
    // login button's callback can fire.
    callbackManager.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
      // Results with request code 604 carry a CountryCode extra. With no data, the field falls
      // back to the saved country number.
      case 604:
        
        if (data == null)
        {
          this.mCountryNumber.setText(UserProfileService.getCountryNumber());
        }
        else
        {
          CountryCode countryCode = (CountryCode)data.getParcelableExtra(CountryCodePicker.EXTRA_COUNTRY_CODE);
          // A result without a CountryCode extra leaves the field and the saved value unchanged.
          if (countryCode != null)
          {
            // The code gets a "+" prefix, e.g. dialCode 44 gives "+44", and the same text is
            // saved for onResume.
            this.mCountryNumber.setText("+" + countryCode.dialCode);
            UserProfileService.setCountryNumber("" + this.mCountryNumber.getText().toString());
          }
        }
        break;
    }
  }
  
  @OnClick(value={R.id.prenumber})
  void onCountryNumberClick(TextView view)
  {
    QuickClickInterceptor.disableClick(view);
    new CountryCodePicker().show(this);
  }
  
  @OnClick(value={R.id.layout_facebook})
  void onFbLoginEvent(LinearLayout layout)
  {
    QuickClickInterceptor.disableClick(layout);
    // Logging out of Facebook first makes the hidden LoginButton start a new login; with an
    // existing session, its click would offer logout instead.
    LoginManager.getInstance().logOut();
    this.facebookLoginButton.performClick();
  }
  
  @OnClick(value={R.id.user_line})
  void onNavigatorUserLine(TextView view)
  {
    QuickClickInterceptor.disableClick(view);
    openActivityInstance(UserRuleActivity.class, new Bundle[0]);
  }
  
  @OnClick(value={R.id.layout_weixin})
  void onNavigatorWxLogin(LinearLayout layout)
  {
    QuickClickInterceptor.disableClick(layout);
    startWeixinLogin();
  }
  
  @OnTextChanged(value={R.id.et_password})
  void onPasswordTextChanged(CharSequence s, int start, int before, int count)
  {
    // Register is enabled only when the code, phone and password texts are all non-empty. The
    // phone and code handlers repeat this test, each using s for the field that changed.
    if ((TextUtil.allNotEmpty(new String[] { this.mValidCodeView.getText().toString() })) && (TextUtil.allNotEmpty(new String[] { this.mPhoneView.getText().toString() })) && (TextUtil.allNotEmpty(new String[] { s.toString() })))
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap._0014_layer);
      this.mRegisterBtn.setEnabled(true);
    }
    else
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap.disable);
      this.mRegisterBtn.setEnabled(false);
    }
  }
  
  @OnTextChanged(value={R.id.et_phone})
  void onPhoneTextChanged(CharSequence s, int start, int before, int count)
  {
    // The code button follows the phone field alone: typing one digit enables it, and clearing the
    // field disables it.
    if (TextUtil.allNotEmpty(new String[] { s.toString() }))
    {
      this.mValidCodeBtn.setBackgroundResource(R.drawable.getregistercode_enable);
      this.mValidCodeBtn.setEnabled(true);
    }
    else
    {
      this.mValidCodeBtn.setBackgroundResource(R.drawable.getregistercode);
      this.mValidCodeBtn.setEnabled(false);
    }
    if ((TextUtil.allNotEmpty(new String[] { this.mValidCodeView.getText().toString() })) && (TextUtil.allNotEmpty(new String[] { s.toString() })) && (TextUtil.allNotEmpty(new String[] { this.mPasswordView.getText().toString() })))
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap._0014_layer);
      this.mRegisterBtn.setEnabled(true);
    }
    else
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap.disable);
      this.mRegisterBtn.setEnabled(false);
    }
  }
  
  @OnClick(value={R.id.register_btn})
  protected void onRegisterClick(TextView view)
  {
    // Loading starts before the request, and both callbacks hide it.
    showLoadingDelayed();
    QuickClickInterceptor.disableClick(view);
    final String phone = this.mPhoneView.getText().toString();
    final String password = this.mPasswordView.getText().toString();
    String validCode = this.mValidCodeView.getText().toString();
    RestApi.getContext().register(phone, password, validCode, new RequestCallback<Object>()
    {
      @Override
      public void onError(int code, String errorMsg)
      {
        RegisterActivity.this.hideLoadingSafely();
        ToastUtil.showToast(RegisterActivity.this, errorMsg);
      }
      
      @Override
      public void onSuccess(Object success, Object success1)
      {
        RegisterActivity.this.hideLoadingSafely();
        ToastUtil.showToast(RegisterActivity.this, success1.toString());
        AnalyticsManage.reportRegister(RegisterActivity.this, phone);
        
        Bundle params = new Bundle();
        // On success, the phone and password are passed to LoginActivity under the keys userName
        // and passwords.
        params.putString("userName", phone);
        params.putString("passwords", password);
        RegisterActivity.this.openActivityInApp(LoginActivity.class, params);
      }
    });
  }
  
  @OnClick(value={R.id.get_register_code_btn})
  protected void onRequestValidCodeClick(Button view)
  {
    showLoadingDelayed();
    QuickClickInterceptor.disableClick(view);
    requestValidCode(this.mPhoneView.getText().toString(), getSmsType());
    // The countdown runs for 60 000 ms in 1 000 ms ticks on the code button, and starts without
    // waiting for the request's answer.
    new CountDownTimerTools(view, 60000L, 1000L).start();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Refreshes the country code on every resume, so a value saved by onActivityResult is shown
    // again.
    this.mCountryNumber.setText(UserProfileService.getCountryNumber());
  }
  
  @OnClick(value={R.id.register_show_or_hide_password_layout})
  void onShowOrHidePassword()
  {
    InputUtil.togglePasswordVisibility(this.mPasswordView);
  }
 
  @Subscribe
  public void onThirdLoginCallback(ThirdLoginCallbackEvent event)
  {
    // A failed event only resets the new-user flag and the login type; no message is shown.
    if (event.getSuccess()) {
      handleThirdLoginEvent(event);
    } else {
      clearThirdLoginState();
    }
  }

  @OnTextChanged(value={R.id.valid_code})
  void onValidCodeTextChanged(CharSequence s, int start, int before, int count)
  {
    // Same three-field test as the phone and password handlers, with s standing in for the code
    // field.
    if ((TextUtil.allNotEmpty(new String[] { this.mPasswordView.getText().toString() })) && (TextUtil.allNotEmpty(new String[] { this.mPhoneView.getText().toString() })) && (TextUtil.allNotEmpty(new String[] { s.toString() })))
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap._0014_layer);
      this.mRegisterBtn.setEnabled(true);
    }
    else
    {
      this.mRegisterBtn.setBackgroundResource(R.mipmap.disable);
      this.mRegisterBtn.setEnabled(false);
    }
  }
}
