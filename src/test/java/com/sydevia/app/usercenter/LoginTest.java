/*
 * Drives the app's login flows under Robolectric and checks both the screen that opens next and
 * what the backend received. openLogin and logIn are the shared path: each test seeds the backend
 * with an account (active, inactive through registerInactive, or third-party), reaches the login
 * screen from the welcome screen, then types and taps as a user would. Results are read from the
 * next started activity, from toasts, from the last parameters the backend recorded for a call
 * path, and from UserProfileService's stored login state. The WeChat test points the app at a
 * local WeixinServer through a system property and restores it in finally.
 */
package com.sydevia.app.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.FacebookActivity;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.renrenex.core.network.BaseClientApi;
import com.renrenex.core.network.error.ErrorStatus;
import com.renrenex.core.widget.countrypicker.CountryCode;
import com.renrenex.core.widget.countrypicker.CountryCodePickerActivity;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.wxapi.WXEntryActivity;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.WeixinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by phone and password from the welcome screen, the licence behind it, what follows a login, and the
 * third-party ways in.
 */
public class LoginTest extends AppTestBase {

    /**
     * One application per test object, used to inflate the welcome view, install packages and read
     * the application's started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The welcome screen (where push starts), then its login button. */
    private LoginActivity openLogin() {
        // Callers always go through the welcome screen rather than opening LoginActivity directly,
        // so the login screen is reached through the app's own navigation from its login button.
        FozukuWelcomeActivity.inflateContentView(app);
        tap(next(FozukuWelcomeActivity.class), R.id.login_btn);
        return next(LoginActivity.class);
    }

    /**
     * Fills both fields before the tap, because the login button stays disabled until both hold
     * input; callers check the outcome themselves.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.et_phone), phone);
        type(login.findViewById(R.id.et_password), password);
        tap(login, R.id.login_btn);
    }

    /** Registers an account with the app's own calls; like every new account, it is not activated. */
    private void registerInactive(String phone, String password) {
        // The order matters: register takes the code the backend recorded for this phone in the
        // first call, so it must come after requestMessageCode; "1" is the same code type the
        // register form sends.
        reply(cb -> RestApi.getContext().requestMessageCode(phone, "1", cb));
        reply(cb -> RestApi.getContext().register(phone, password, backend.lastCode(phone), cb));
    }

    @Test
    public void phoneLoginPicksTheCountryTogglesThePasswordAndChecksItsFields() {
        // The account lives under "+81", so the correct password only logs in if the dial code
        // picked below reaches the request.
        backend.putActiveAccount("+81", PHONE, PASSWORD);
        LoginActivity login = openLogin();
        // Both fields are empty, so the button starts disabled.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());

        tap(login, R.id.prenumber);
        // The pending request is captured before the picker is taken, so its intent can be
        // replayed to the login screen with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        CountryCodePickerActivity picker = next(CountryCodePickerActivity.class);
        ListView countries = (ListView) picker.findViewById(com.renrenex.core.R.id.country_list);
        // Each row with dial code "81" is clicked; the picker's result is then read from its
        // shadow and handed back by hand, since nothing delivers it automatically.
        for (int i = 0; i < countries.getCount(); i++) {
            if (((CountryCode) countries.getItemAtPosition(i)).dialCode.equals("81")) shadowOf(countries).performItemClick(i);
        }
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+81", text(login, R.id.prenumber));

        EditText password = (EditText) login.findViewById(R.id.et_password);
        // A password typed while the phone field is still empty keeps the button disabled.
        type(password, "wrong1");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The show/hide toggle swaps the transformation method, so the masked field becomes plain
        // text.
        tap(login, R.id.showorhidepassword_layout);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Wrong password: the toast is the text ErrorStatus maps for the backend's error code, and
        // no login info is stored.
        logIn(login, PHONE, "wrong1");
        awaitToast(ErrorStatus.getMsgByCode(-1202));
        assertNull(UserProfileService.getLoginInfo());

        logIn(login, PHONE, PASSWORD);
        // The country_code sent with the login proves the picker's result was used.
        assertEquals("+81", backend.lastParams("login/login").get("country_code"));
        // a first login: the new user completes the profile
        FinishUserInfoActivity profile = next(FinishUserInfoActivity.class);
        assertTrue(profile.getIntent().getBooleanExtra("shouldFinishUserInfo", false));
        assertTrue(UserProfileService.isUserLogin());
    }

    @Test
    public void anInactiveAccountMeetsTheLicenceWhichRefusesAndCancelLeavesItLoggedOut() {
        // Registered without activation, so the login ends at the licence dialog instead of
        // opening a screen.
        registerInactive(PHONE, PASSWORD);
        LoginActivity login = openLogin();
        logIn(login, PHONE, PASSWORD);
        // The dialog appears after the login reply, so the test polls for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof RxDialogEditSureCancel);
        RxDialogEditSureCancel licence = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.fill_license), licence.getTitleView().getText().toString());

        // Sure with an empty field only warns; no activation request reaches the backend.
        tap(licence.getSureView());
        awaitToast(string(R.string.warming_fill_license_str));
        assertNull(backend.lastParams("login/activation"));

        // A code the backend refuses: the request carries invite_code, the backend's error is
        // shown, and the dialog stays open for another try.
        type(licence.getEditText(), "INVITE1");
        tap(licence.getSureView());
        awaitToast(ErrorStatus.getMsgByCode(-1206));
        assertEquals("INVITE1", backend.lastParams("login/activation").get("invite_code"));
        assertTrue(licence.isShowing());

        // Cancel closes the dialog and leaves no session behind: nothing stored, no push id sent,
        // no activity started.
        tap(licence.getCancelView());
        assertFalse(licence.isShowing());
        assertFalse(UserProfileService.isUserLogin());
        assertNull(backend.lastParams("user/setGeTui"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void afterLoginThePushIdGoesToTheServerImLogsInAndAKnownUserGoesHome() {
        // The returned login info gives the acc_id compared with the IM account below; clearing
        // the login data then forces a fresh login through the screen.
        DTOLoginInfo before = loginActiveUser();
        UserProfileService.clearLoginData();
        logIn(openLogin(), PHONE, PASSWORD);
        // A user who is not logging in for the first time lands on MainActivity, not the profile
        // screen.
        next(MainActivity.class);
        // The client id from PushManager is sent with user/setGeTui, and NIM reports logged in
        // under the same account.
        assertEquals(PushManager.getInstance().getClientid(app), backend.lastParams("user/setGeTui").get("client_id"));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(before.getAcc_id(), Preferences.getUserAccount());
        assertTrue(UserProfileService.isUserLogin());
    }

    @Test
    public void facebookRunsToTheSdksLoginAndWeChatIsNotInstalled() {
        LoginActivity login = openLogin();
        // The login screen starts FacebookActivity for a result; only the target component is
        // checked.
        tap(login, R.id.layout_facebook);
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        // No WeChat package is installed in this test, so the tap only shows the not-installed
        // toast.
        tap(login, R.id.layout_weixin);
        awaitToast(string(R.string.alert_weixin_not_install));
    }

    @Test
    public void aNewWeChatUserSignsInThroughWeChatsAnswerThenAgainWithTheStoredToken() throws Exception {
        // A local WeChat server that knows open id wx-1 with a nickname and an avatar under the
        // backend's URL; its address goes into the property named by BaseClientApi.WEIXIN_HOST.
        WeixinServer weixin = new WeixinServer("wx-1", "微信用户", backend.url() + "img/avatar.png");
        System.setProperty(BaseClientApi.WEIXIN_HOST, weixin.start());
        try {
            // Installing a package named com.tencent.mm is what lets the WeChat button go past the
            // not-installed toast.
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(wechat);
            // Third type "1" and open id wx-1 are what the WeChat login is expected to send.
            backend.putActiveThirdAccount("1", "wx-1");

            tap(openLogin(), R.id.layout_weixin);
            // WXEntryActivity takes WeChat's answer, and a new third-party user is sent on to bind
            // a phone.
            next(WXEntryActivity.class);
            next(BindingPhoneActivity.class);
            assertEquals("1", backend.lastParams("login/loginThird").get("third_type"));
            assertEquals("wx-1", backend.lastParams("login/loginThird").get("open_id"));
            assertEquals("微信用户", backend.lastParams("login/loginThird").get("nickname"));
            assertTrue(UserProfileService.isUserLogin());

            // the stored token is refreshed: WeChat is not asked again, the refresh token stays, and the user, no
            // longer new, goes home
            String accessToken = UserProfileService.getAccessToken();
            String refreshToken = UserProfileService.getRefreshToken();
            tap(openLogin(), R.id.layout_weixin);
            next(MainActivity.class);
            assertNotEquals(accessToken, UserProfileService.getAccessToken());
            assertEquals(refreshToken, UserProfileService.getRefreshToken());
        } finally {
            // The property is cleared before the server stops, so no later test reaches its
            // address.
            System.clearProperty(BaseClientApi.WEIXIN_HOST);
            weixin.stop();
        }
    }
}
