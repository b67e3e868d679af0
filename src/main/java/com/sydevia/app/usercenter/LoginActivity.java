/*
 * Drives sign-in by phone and password or through Facebook or WeChat, then chains the steps that
 * finish a session. A password login posts to RestApi.login. Third-party logins come back as a
 * ThirdLoginCallbackEvent and re-enter onLoginClick, which skips the password request when
 * UserCenterController reports a login type. Both paths then run checkActiveStatus, an optional
 * license dialog, bindPushClient and loginIm, each step starting the next only from its success
 * callback. isNewUser decides after the IM login whether phone binding, profile completion or
 * MainActivity opens. Each failure in the chain hides the loading indicator, and the login, push
 * and IM callbacks also clear the stored login info.
 */
package com.sydevia.app.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.rest.dto.DTOWeixinToken;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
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

public class LoginActivity extends SydeviaBaseActivity {

    /**
     * Receives every onActivityResult, so the Facebook callback registered in initFacebookLogin
     * can be delivered.
     */
    private CallbackManager callbackManager;

    /**
     * Created in code and not added to any layout here; onFbLoginEvent clicks it programmatically
     * to start the Facebook flow.
     */
    private LoginButton facebookLoginButton;
    private IWXAPI wxApi;

    private String userName;
    private String password;
    /**
     * Set from the password or third-party login response and read after the IM login to choose
     * the next screen; resetNewUserFlag clears it.
     */
    private boolean isNewUser = false;
    /**
     * Non-null only while an IM login is in flight; loginIm uses it to detect a repeated call, and
     * resetImLoginState clears it.
     */
    private AbortableFuture<LoginInfo> imLoginFuture;

    @BindView(R.id.et_password)
    EditText mPasswordView;

    @BindView(R.id.et_phone)
    EditText mPhoneView;

    @BindView(R.id.login_btn)
    Button mLoginView;

    @BindView(R.id.prenumber)
    TextView mCountryNumber;

    /**
     * The login button is enabled only when both fields are non-empty. Each handler receives only
     * its own field's new text, so it reads the other field from its view. Example: with phone
     * "123", changing the password from "a" to "" disables the button.
     */
    @OnTextChanged(R.id.et_password)
    void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        String phone = mPhoneView.getText().toString();
        if (TextUtil.allNotEmpty(phone) && TextUtil.allNotEmpty(s.toString())) {
            mLoginView.setBackgroundResource(R.mipmap._0014_layer);
            mLoginView.setEnabled(true);
        } else {
            mLoginView.setBackgroundResource(R.mipmap.disable);
            mLoginView.setEnabled(false);
        }
    }

    /**
     * Mirrors onPasswordTextChanged with the roles of the two fields swapped.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        String password = mPasswordView.getText().toString();
        if (TextUtil.allNotEmpty(password) && TextUtil.allNotEmpty(s.toString())) {
            mLoginView.setEnabled(true);
            mLoginView.setBackgroundResource(R.mipmap._0014_layer);
        } else {
            mLoginView.setBackgroundResource(R.mipmap.disable);
            mLoginView.setEnabled(false);
        }
    }

    /**
     * Wraps the access token together with the permissions granted and denied in this attempt. It
     * then passes the token, and the login type taken from it, to
     * UserCenterController.thirdPartyLogin.
     */
    private void handleFacebookLogin(LoginResult loginResult) {
        FacebookLoginResult token = new FacebookLoginResult(loginResult.getAccessToken(),
                loginResult.getRecentlyGrantedPermissions(),
                loginResult.getRecentlyDeniedPermissions());
        UserCenterController.getInstance().thirdPartyLogin(this, token, token.getLoginType());
        Trace.d("onSuccess");
    }

    /**
     * Stores the third-party login info, then replays the login button path. When the controller
     * reports a login type, onLoginClick reads no phone or password and goes straight to
     * checkActiveStatus.
     */
    private void handleThirdLoginCallback(ThirdLoginCallbackEvent event) {
        isNewUser = event.getLoginInfo().is_new();
        UserProfileService.setLoginInfo(event.getLoginInfo());
        onLoginClick(mLoginView);
    }

    /**
     * Reached only from the license dialog. On success the dialog closes and the chain continues
     * with bindPushClient. On error the dialog stays open, so the license can be edited and
     * resubmitted.
     */
    private void submitLicense(final RxDialogEditSureCancel dialog, String license) {
        final Context context = this;
        RestApi.getContext().activateAccount(license, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response, Object extra) {
                dialog.dismiss();
                bindPushClient();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(context, message);
                hideLoadingSafely();
            }
        });
    }

    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setReadPermissions("public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // A login can succeed before the Profile is loaded. In that case a tracker defers
                // handleFacebookLogin until the first profile change, then stops itself so the
                // login is handled once.
                if (Profile.getCurrentProfile() == null) {
                    // Wait for the profile to be loaded before continuing the login
                    ProfileTracker profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(
                                Profile oldProfile,
                                Profile currentProfile) {
                            Profile.setCurrentProfile(currentProfile);
                            handleFacebookLogin(loginResult);
                            stopTracking();
                        }
                    };
                    profileTracker.startTracking();
                } else {
                    handleFacebookLogin(loginResult);
                }
            }

            @Override
            public void onCancel() {
                Trace.d("onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtil.showToast(LoginActivity.this, e.getMessage());
                Trace.d("onError");
            }
        });

    }

    private void startWeixinLogin() {
        // Without WeChat installed, only a toast is shown and no request is made.
        if (InstallUtils.isWeixinInstalled(this)) {
            String token = UserProfileService.getAccessToken();
            String refreshToken = UserProfileService.getRefreshToken();
            String openId = UserProfileService.getOpenid();
            // With all three stored credentials present, the saved refresh token is exchanged for
            // a new one instead of starting a full authorization.
            if (TextUtil.allNotEmpty(token) && TextUtil.allNotEmpty(refreshToken) && TextUtil.allNotEmpty(openId)) {
                refreshWeixinToken();
            } else {
                sendWeixinAuthRequest();
            }
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.alert_weixin_not_install));
        }
    }

    private void refreshWeixinToken() {
        final Context context = this;
        // Sends the grant type "refresh_token" with the stored refresh token. On success the new
        // token is stored first, then loginWithWeixin is called.
        RestApi.getContext().refreshWeixinToken("YOUR_WECHAT_APP_ID", "refresh_token", UserProfileService.getRefreshToken(), new RequestCallback<DTOWeixinToken>() {
            @Override
            public void onSuccess(Object response, DTOWeixinToken dtoToken) {
                UserProfileService.setWeixinToken(dtoToken);
                UserCenterController.getInstance().loginWithWeixin(LoginActivity.this);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(context, message);
            }
        });
    }

    private void sendWeixinAuthRequest() {
        // Builds an authorization request for the snsapi_userinfo scope and sends it; this method
        // handles no response itself.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    private void updateNotificationSettings() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 初始化免打扰
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // With no saved status bar config, the DemoCache default is saved so later reads find one,
        // then applied like a saved config.
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Clearing the future lets the next loginIm call start a fresh login instead of taking the
     * abort branch.
     */
    private void resetImLoginState() {
        imLoginFuture = null;
        hideLoadingSafely();
    }

    private void loginIm() {
        // A second call while a login is pending aborts it, shows a retry toast and returns
        // without starting a new attempt, so the user must trigger the flow again.
        if (imLoginFuture != null) {
            imLoginFuture.abort();
            ToastUtil.showToast(this, getString(R.string.login_failed_retry));
            resetImLoginState();
            return;
        }
        // Every path here goes through checkActiveStatus, which has already read the stored login
        // info.
        final String account = UserProfileService.getLoginInfo().getAcc_id();
        final String token = UserProfileService.getLoginInfo().getAcc_token();
        Trace.d("IM login start with" + account);
        imLoginFuture = NimUIKit.doLogin(new LoginInfo(account, token), new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Trace.d("Login im success");
                resetImLoginState();
                // 保存登录信息
                Preferences.saveUserAccount(param.getAccount());
                Preferences.saveUserToken(param.getToken());

                DemoCache.setAccount(param.getAccount());

                updateNotificationSettings();

                UserProfileService.setUserLogin(true);
                finish();
                // New users go to phone binding when a third-party login type is set, otherwise to
                // profile completion with shouldFinishUserInfo set to true. Returning users go to
                // MainActivity.
                if (isNewUser) {
                    if (UserCenterController.getInstance().hasLoginType()) {
                        UserCenterController.getInstance().openBindingPhone(LoginActivity.this, true);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putBoolean("shouldFinishUserInfo", true);
                        openActivityInstance(FinishUserInfoActivity.class, extras);
                    }
                } else {
                    openActivityInApp(MainActivity.class);
                }
            }

            @Override
            public void onFailed(int code) {
                Trace.d("Login im failed");
                resetImLoginState();
                // Codes 302 and 404 share one generic message. Any other code is appended to
                // alert_login_failed; for example, code 1000 shows that text followed by "1000".
                if (code == 302 || code == 404) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.alert_login_failed) + code, Toast.LENGTH_SHORT).show();

                }
                UserProfileService.setLoginInfo(null);
            }

            @Override
            public void onException(Throwable exception) {
                Trace.d("Login im exception");
                Toast.makeText(LoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                resetImLoginState();
                UserProfileService.setLoginInfo(null);
            }
        });
    }

    private void checkActiveStatus() {
        // An active_status of 0 continues straight to push registration; any other value requires
        // a license first.
        if (UserProfileService.getLoginInfo().getActive_status() == 0) {
            bindPushClient();
        } else {
            showLicenseDialog();
        }
    }

    private void showLicenseDialog() {
        // Hidden while the dialog waits for input.
        hideLoading();
        final RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(this);
        dialog.setTitle(getString(R.string.fill_license));
        dialog.getTitleView().setBackground(null);
        dialog.getEditText().setHint(R.string.hint_fill_license_str);
        dialog.setSure(getString(R.string.sure));
        dialog.setCancel(getString(R.string.cancel));
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String licenseNumber = dialog.getEditText().getText().toString();
                if (TextUtil.allNotEmpty(licenseNumber)) {
                    submitLicense(dialog, licenseNumber);
                } else {
                    showToast(R.string.warming_fill_license_str);
                }
            }
        });
        // Cancel abandons the login: the new-user flag and the controller's login type are
        // cleared, while the stored login info is left as it is.
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetNewUserFlag();
                dialog.cancel();
            }
        });
        // An outside tap cannot close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void bindPushClient() {
        // Registers the push SDK's client id with the server before the IM login; a failure here
        // clears the stored login info and stops the chain.
        String clientId = PushManager.getInstance().getClientid(this);
        final Context context = this;
        RestApi.getContext().setGeTuiClientId(clientId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response, Object extra) {
                loginIm();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showToast(context, message);
                UserProfileService.setLoginInfo(null);
                hideLoadingSafely();
            }
        });
    }

    /**
     * Undoes the new-user state after an abandoned license step or a failed third-party login
     * event.
     */
    private void resetNewUserFlag() {
        isNewUser = false;
        UserCenterController.getInstance().clearLoginType();
    }

    /* ===================================================
     * Overriding Methods
     * ===================================================
     * */

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void onInitData(Bundle extras) {
        super.onInitData(extras);
        // Prefills the form from the launching extras; missing keys give empty strings.
        userName = extras.getString("userName", "");
        password = extras.getString("passwords", "");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.title_login), 0);
    }

    @Override
    protected void initView() {
        mPhoneView.setText(userName);
        mPasswordView.setText(password);
        // Facebook login is prepared here, so facebookLoginButton and callbackManager exist before
        // any click or activity result uses them.
        initFacebookLogin();
    }

    /* ===================================================
     * System Callbacks
     * ===================================================
     * */


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first, so the Facebook SDK sees its own results before the request code is
        // checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 604:
                // Without result data, the label falls back to the saved number.
                if (data == null) {
                    mCountryNumber.setText(UserProfileService.getCountryNumber());
                    break;
                }
                CountryCode countryCode = data.getParcelableExtra(CountryCodePicker.EXTRA_COUNTRY_CODE);
                if (countryCode != null) {
                    // Example: a dial code of 44 shows and saves "+44", so the saved value
                    // includes the plus sign.
                    mCountryNumber.setText("+" + countryCode.dialCode);
                    UserProfileService.setCountryNumber("" + mCountryNumber.getText().toString());
                }
                break;
            default:
            	break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the label matches the saved number after returning from
        // other screens.
        mCountryNumber.setText(UserProfileService.getCountryNumber());
    }

    @OnClick(R.id.prenumber)
    void onCountryNumberClick(TextView view) {
        QuickClickInterceptor.disableClick(view);
        new CountryCodePicker().show(this);
    }

    @OnClick(R.id.layout_facebook)
    void onFbLoginEvent(LinearLayout view) {
        QuickClickInterceptor.disableClick(view);
        // Logging out first drops any cached Facebook session, so each click starts a new Facebook
        // login.
        LoginManager.getInstance().logOut();
        facebookLoginButton.performClick();
    }

    @OnClick(R.id.find_password)
    void onFindPassword(TextView view) {
        QuickClickInterceptor.disableClick(view);
        openActivityInstance(FindPasswordActivity.class);
    }

    @OnClick(R.id.login_btn)
    void onLoginClick(Button view) {
        QuickClickInterceptor.disableClick(view);
        showLoading();
        // When the controller reports a third-party login type, the stored login info is used as
        // it is and the phone and password fields are ignored.
        if (UserCenterController.getInstance().hasLoginType()) {
            checkActiveStatus();
            return;
        }
        final String phone = mPhoneView.getText().toString();
        final String passwords = mPasswordView.getText().toString();
        final Context context = this;
        RestApi.getContext().login(phone, passwords, new RequestCallback<DTOLoginInfo>() {
            @Override
            public void onSuccess(Object response, DTOLoginInfo dtoLoginInfo) {
                // Stored before checkActiveStatus, which reads it back to decide on the license
                // step.
                UserProfileService.setLoginInfo(dtoLoginInfo);
                isNewUser = dtoLoginInfo.is_new();
                AnalyticsManage.reportLogin(LoginActivity.this, phone);
                checkActiveStatus();
            }

            @Override
            public void onError(int errorCode, String message) {
                UserProfileService.setLoginInfo(null);
                ToastUtil.showToast(context, message);
                hideLoadingSafely();
            }
        });

    }

    @OnClick(R.id.register_btn)
    void onRegisterClick(TextView view) {
        QuickClickInterceptor.disableClick(view);
        openActivityInstance(RegisterActivity.class);
    }

    @OnClick(R.id.showorhidepassword_layout)
    void onShowOrHidePasswordClick() {
        InputUtil.togglePasswordVisibility(mPasswordView);
    }

    @OnClick(R.id.layout_weixin)
    void onWxLoginEvent(LinearLayout view) {
        QuickClickInterceptor.disableClick(view);
        startWeixinLogin();
    }

    @Subscribe
    public void onThirdLoginCallback(ThirdLoginCallbackEvent event) {
        if (event.getSuccess()) {
            handleThirdLoginCallback(event);
        } else {
            resetNewUserFlag();
        }
    }
}
