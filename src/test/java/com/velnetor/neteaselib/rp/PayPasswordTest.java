/*
 * Tests the red-packet pay password pages: which server call each mode of the setting page makes
 * and what it stores on the account, and the two forgotten-password ways, by name and ID number or
 * by phone. Digits are put into the grid's text field in one go. Each test reads the server's
 * recorded calls or the account to see the result.
 */
package com.velnetor.neteaselib.rp;

import android.app.Activity;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.rp.ui.CheckAuthActivity;
import com.velnetor.neteaselib.rp.ui.CheckUserInfoActivity;
import com.velnetor.neteaselib.rp.ui.ResetPwdActivity;
import com.velnetor.neteaselib.rp.ui.SettingPswdActivity;

import org.junit.Test;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Setting, changing and recovering the pay password.
 */
public class PayPasswordTest extends RpTestBase {

    private static void enter(Activity page, String digits) {
        ((GridPasswordView) page.findViewById(R.id.grid_psd_view)).getEditText().setText(digits);
        idle();
    }

    @Test
    public void identityThenPasswordAreSavedTogether() {
        // Mode (0, 0) asks for identity first. The first tap moves to the password step, shown by
        // the button label changing, and the second tap sends name, ID and password in one
        // saveUserInfo call.
        SettingPswdActivity page = start(SettingPswdActivity.class, host -> SettingPswdActivity.start(host, 0, 0));
        assertEquals(string(R.string.jrmf_rp_identity_bt_next), text(page, R.id.btn_next));

        type(page, R.id.ftv_realname, "小明");
        type(page, R.id.ftv_identityno, "110101199001011234");
        tap(page, R.id.btn_next);
        assertEquals(string(R.string.jrmf_rp_identity_bt_ok), text(page, R.id.btn_next));
        enter(page, "135790");
        tap(page, R.id.btn_next);

        assertEquals("135790", call("saveUserInfo").get("pwd"));
        awaitToast("成功");
        assertTrue(page.isFinishing());
        WalletServer.Account account = server.account(USER);
        assertEquals("135790", account.pwd);
        assertEquals("110101199001011234", account.identityNo);
    }

    @Test
    public void settingOrResettingThePasswordGoesToItsOwnCall() {
        // Mode (1, 0) sends setTranPwd and mode (0, 1) sends modifyTranPwd. The first page is
        // awaited to finish before the second opens.
        SettingPswdActivity set = start(SettingPswdActivity.class, host -> SettingPswdActivity.start(host, 1, 0));
        enter(set, "246802");
        tap(set, R.id.btn_next);
        assertEquals("246802", call("setTranPwd").get("pwd"));
        await(set::isFinishing);

        SettingPswdActivity change = start(SettingPswdActivity.class, host -> SettingPswdActivity.start(host, 0, 1));
        enter(change, "112233");
        tap(change, R.id.btn_next);
        assertEquals("112233", call("modifyTranPwd").get("pwd"));
        awaitToast("支付密码设置成功");
        assertEquals("112233", server.account(USER).pwd);
    }

    @Test
    public void forgottenPasswordWithoutACardIsResetByNameAndId() {
        WalletServer.Account account = server.account(USER);
        account.pwd = "123456";
        account.realName = "小明";
        account.identityNo = "110101199001011234";
        CheckUserInfoActivity check = start(CheckUserInfoActivity.class, host -> CheckUserInfoActivity.start(host));
        assertFalse(check.findViewById(R.id.btn_next).isEnabled());
        type(check, R.id.et_username, "小明");
        // This ID differs from the stored one only in its last four digits, and that alone brings
        // the mismatch toast.
        type(check, R.id.et_identity, "110101199001019999");
        tap(check, R.id.btn_next);
        awaitToast("身份信息不符");

        type(check, R.id.et_identity, "110101199001011234");
        tap(check, R.id.btn_next);
        // With matching details the reset page follows, and its password is written to the account
        // held above.
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        enter(reset, "654321");
        tap(reset, R.id.btn_next);
        awaitToast("支付密码重置成功");
        assertEquals("654321", account.pwd);
    }

    @Test
    public void forgottenPasswordWithACardStopsAtTheBlankPhonePattern() {
        CheckAuthActivity check = start(CheckAuthActivity.class, host -> CheckAuthActivity.start(host));
        type(check, R.id.et_username, "小明");
        type(check, R.id.et_identity, "110101199001011234");
        type(check, R.id.et_userphone, "13800001234");
        tap(check, R.id.tv_send_code);
        awaitToast("请输入正确的手机号码");
        // The number is refused on the page itself, and the server has received no call at all.
        assertTrue(server.calls.isEmpty());
    }
}
