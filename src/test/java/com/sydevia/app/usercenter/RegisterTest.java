/*
 * Drives one register form in its three modes: registration from the welcome screen, password
 * reset from the login screen, and phone binding after a third-party login; FindPasswordActivity
 * and BindingPhoneActivity both pass where a RegisterActivity is taken. requestCode and fill are
 * the shared steps: type the phone and ask for a code, wait until the backend has recorded one for
 * that phone, then enter code and password and submit. Each test checks the code type sent, the
 * toasts, the parameters the backend recorded and the screen that follows; the register test also
 * advances the main looper so the resend countdown can finish.
 */
package com.sydevia.app.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.renrenex.core.network.error.ErrorStatus;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.common.FacebookLoginResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering with an SMS code, resetting the password and binding a phone: the three screens of the register form.
 */
public class RegisterTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Asks for the code with the form's button; the stand-in's outbox holds what the SMS would carry. */
    private String requestCode(RegisterActivity form, String phone) {
        type(form.findViewById(R.id.et_phone), phone);
        tap(form, R.id.get_register_code_btn);
        // The code arrives asynchronously; polling until the backend holds one for this phone
        // avoids returning null.
        await(() -> backend.lastCode(phone) != null);
        return backend.lastCode(phone);
    }

    private static void fill(RegisterActivity form, String code, String password) {
        // Both fields are filled before the submit tap; callers await the outcome.
        type(form.findViewById(R.id.valid_code), code);
        type(form.findViewById(R.id.et_password), password);
        tap(form, R.id.register_btn);
    }

    @Test
    public void registerWithAnSmsCodeThenLogInWithTheFieldsFilled() {
        FozukuWelcomeActivity.inflateContentView(app);
        tap(next(FozukuWelcomeActivity.class), R.id.register_btn);
        RegisterActivity register = next(RegisterActivity.class);
        Button codeButton = (Button) register.findViewById(R.id.get_register_code_btn);
        // With the phone still empty, both the code button and the register button start disabled.
        assertFalse(codeButton.isEnabled());
        assertFalse(register.findViewById(R.id.register_btn).isEnabled());

        String code = requestCode(register, PHONE);
        // The third field of the first outbox entry is the code type: "1" here, "2" for a reset
        // and "4" for binding.
        assertEquals("1", backend.outbox().get(0)[2]);
        awaitToast("验证码已发送");
        // the button counts down 60 s before it asks again
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().matches("[0-9]+s"));
        // Advancing the main looper by the full 60 seconds ends the countdown and restores the
        // button's label and enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // the reply came before the loading dialog's delayed show, which it cancelled
        assertTrue(register.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(codeButton.isEnabled());
        assertEquals(string(R.string.get_register_code), codeButton.getText().toString());

        // A code sure to differ from the one sent: "111111" if the real code happens to be
        // "000000", otherwise "000000"; the backend's error for it is shown.
        fill(register, "000000".equals(code) ? "111111" : "000000", PASSWORD);
        awaitToast(ErrorStatus.getMsgByCode(-1103));

        fill(register, code, PASSWORD);
        // Success returns to login with phone and password already filled in, so its login button
        // is enabled.
        LoginActivity login = next(LoginActivity.class);
        assertEquals(PHONE, text(login, R.id.et_phone));
        assertEquals(PASSWORD, text(login, R.id.et_password));
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void findPasswordResetsItWithItsOwnCodeAndReturnsToLogin() {
        backend.putActiveAccount(COUNTRY, PHONE, PASSWORD);
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.find_password);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        // In reset mode the form hides register_mode and relabels the submit button.
        assertEquals(View.GONE, find.findViewById(R.id.register_mode).getVisibility());
        assertEquals(string(R.string.title_reset_password), text(find, R.id.register_btn));

        // back from the country picker without a choice: the stored country stays
        tap(find, R.id.prenumber);
        ShadowActivity.IntentForResult picker = shadowOf(find).getNextStartedActivityForResult();
        // A cancelled picker result with no intent must leave the country as it was.
        shadowOf(find).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(COUNTRY, text(find, R.id.prenumber));

        String code = requestCode(find, PHONE);
        assertEquals("2", backend.outbox().get(0)[2]);
        fill(find, code, "newpass2");
        awaitToast("密码已重置");
        assertEquals("newpass2", backend.lastParams("login/resetPassword").get("password"));
        // The new password is what the reset request carried, and the form finishes back to the
        // login screen.
        assertTrue(find.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void aNewFacebookUserIsLedToBindAPhoneThenToCompleteTheProfile() {
        // Third type "2" and open id fb-1 match the type 2 passed to thirdPartyLogin below.
        backend.putActiveThirdAccount("2", "fb-1");
        FozukuWelcomeActivity.inflateContentView(app);
        tap(next(FozukuWelcomeActivity.class), R.id.login_btn);
        LoginActivity login = next(LoginActivity.class);
        // what the login screen hands on once the Facebook SDK has signed the user in
        Profile.setCurrentProfile(new Profile("fb-1", "Kim", null, "Lee", "Kim Lee", null));
        AccessToken token = new AccessToken("fb-token", "app", "fb-1", Collections.<String>emptySet(),
                Collections.<String>emptySet(), null, null, null, null);
        // Calls the controller directly with a FacebookLoginResult built from the token and the
        // granted public_profile permission, so none of the SDK's screens run.
        UserCenterController.getInstance().thirdPartyLogin(login,
                new FacebookLoginResult(token, Collections.singleton("public_profile"), Collections.<String>emptySet()), 2);

        BindingPhoneActivity bind = next(BindingPhoneActivity.class);
        // The nickname sent is the profile's full name, "Kim Lee".
        assertEquals("Kim Lee", backend.lastParams("login/loginThird").get("nickname"));
        assertTrue(UserProfileService.isUserLogin());
        // In binding mode the title offers a skip action on the right and the submit button is
        // relabelled.
        assertEquals(string(R.string.title_right_action_jump_out), text(bind, R.id.mRightText));
        assertEquals(string(R.string.title_binding_phone), text(bind, R.id.register_btn));
        String code = requestCode(bind, PHONE);
        assertEquals("4", backend.outbox().get(0)[2]);
        fill(bind, code, PASSWORD);
        awaitToast("绑定成功");
        // The bind request carries the same open id, and a first-time user then goes on to
        // complete the profile.
        assertEquals("fb-1", backend.lastParams("login/thirdBindPhone").get("open_id"));
        FinishUserInfoActivity profile = next(FinishUserInfoActivity.class);
        assertTrue(profile.getIntent().getBooleanExtra("shouldFinishUserInfo", false));
    }
}
