/*
 * Tests the wallet's security settings against the server: setting a first pay password together
 * with identity, changing it after checking the current one, and the two forgotten-password ways.
 * openSecurity waits until the set row or the change row is shown, which marks the account as
 * loaded. setPassword types the password twice and confirms. Each outcome is read from a toast,
 * from whether a page is finishing, or from the server's account.
 */
package com.velnetor.neteaselib.wallet;

import android.view.View;
import android.widget.ViewAnimator;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.ui.GetPwdActivity;
import com.velnetor.neteaselib.wallet.ui.IdentityAuthenActivity;
import com.velnetor.neteaselib.wallet.ui.PwdCheckActivity;
import com.velnetor.neteaselib.wallet.ui.SecureSettingActivity;
import com.velnetor.neteaselib.wallet.ui.SetPayPwdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayPasswordTest extends WalletTestBase {

    /**
     * A valid 18-character ID number, shared by the tests that need one.
     */
    private static final String ID = "110101199001011234";

    private SecureSettingActivity openSecurity() {
        tap(openWallet(), R.id.rl_secure_setting);
        SecureSettingActivity secure = next(SecureSettingActivity.class);
        await(() -> secure.findViewById(R.id.rl_set_pwd).isShown() || secure.findViewById(R.id.rl_update_pwd).isShown());
        return secure;
    }

    /** Types the new password twice and confirms; the server's answer is awaited by its toast. */
    private void setPassword(SetPayPwdActivity set, String pwd, String again) {
        type(set.findViewById(R.id.cet_pwd), pwd);
        type(set.findViewById(R.id.cet_confirm_pwd), again);
        tap(set, R.id.btn_confirm);
    }

    @Test
    public void securitySettingsLeadAUserWithoutRealNameToSetBothAndThePasswordRulesHold() {
        SecureSettingActivity secure = openSecurity();
        // With no password only the set row is offered, and a user without a real name goes to the
        // identity page first.
        assertEquals(View.GONE, secure.findViewById(R.id.rl_update_pwd).getVisibility());
        tap(secure, R.id.rl_set_pwd);
        IdentityAuthenActivity identity = next(IdentityAuthenActivity.class);
        type(identity.findViewById(R.id.cet_name), "张三");
        // A ten-character ID is refused on the page with the ID error toast.
        type(identity.findViewById(R.id.cet_idCardNum), "1101011990");
        tap(identity, R.id.btn_next);
        awaitToast(string(R.string.jrmf_w_id_card_error));
        type(identity.findViewById(R.id.cet_idCardNum), ID);
        tap(identity, R.id.btn_next);

        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        // Five digits fail the length rule and a mismatched repeat fails the match rule, so only
        // the third try succeeds.
        setPassword(set, "12345", "12345");
        awaitToast(string(R.string.jrmf_w_set_pwd_error));
        setPassword(set, "123456", "123465");
        awaitToast(string(R.string.jrmf_w_pwd_not_same));
        setPassword(set, "123456", "123456");
        awaitToast(string(R.string.jrmf_w_set_pwd_suc));

        assertEquals("123456", server.account(USER).pwd);
        assertEquals("张三", server.account(USER).realName);
        // Success saves both name and password and closes both pages. The security page then shows
        // the change and recovery rows.
        assertTrue(set.isFinishing() && identity.isFinishing());
        await(() -> secure.findViewById(R.id.rl_update_pwd).isShown() && secure.findViewById(R.id.rl_get_pwd).isShown());
    }

    @Test
    public void changingThePasswordChecksTheCurrentOneFirst() {
        server.account(USER).pwd = "123456";
        server.account(USER).realName = "张三";
        tap(openSecurity(), R.id.rl_update_pwd);
        PwdCheckActivity check = next(PwdCheckActivity.class);
        GridPasswordView grid = (GridPasswordView) check.findViewById(R.id.gpv_pwd);
        // Filling the grid sends the check on its own, and a wrong password empties the grid.
        grid.getEditText().setText("000000");
        awaitToast("支付密码错误");
        assertEquals("", grid.getPassWord());
        grid.getEditText().setText("123456");
        // The check's answer is awaited through the server's last call before the set page is
        // looked up.
        await(() -> server.calls.get(server.calls.size() - 1).get("call").equals("checkPayPwd"));

        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        assertEquals("修改支付密码", text(set, R.id.tv_title));
        setPassword(set, "654321", "654321");
        awaitToast(string(R.string.jrmf_w_set_pwd_suc));
        assertEquals("654321", server.account(USER).pwd);
        assertTrue(check.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetByNameAndIdNumber() {
        server.account(USER).pwd = "123456";
        server.account(USER).realName = "张三";
        server.account(USER).identityNo = ID;
        tap(openSecurity(), R.id.rl_get_pwd);
        GetPwdActivity getPwd = next(GetPwdActivity.class);
        // With no card bound, the page shows its second child, the name and ID form.
        assertEquals(1, ((ViewAnimator) getPwd.findViewById(R.id.viewAnim)).getDisplayedChild());
        type(getPwd.findViewById(R.id.cet_name), "李四");
        type(getPwd.findViewById(R.id.cet_idCardNum), ID);
        tap(getPwd, R.id.btn_confirm);
        awaitToast("身份信息不符");
        type(getPwd.findViewById(R.id.cet_name), "张三");
        tap(getPwd, R.id.btn_confirm);
        // A last call carrying the corrected name shows that the check reached the server before
        // the set page is looked up.
        await(() -> server.calls.get(server.calls.size() - 1).get("name").equals("张三"));

        SetPayPwdActivity set = next(SetPayPwdActivity.class);
        setPassword(set, "111111", "111111");
        awaitToast(string(R.string.jrmf_w_set_pwd_suc));
        assertEquals("111111", server.account(USER).pwd);
        assertTrue(getPwd.isFinishing());
    }

    /** The phone pattern the first commit leaves empty refuses every number: the SMS way stops there. */
    @Test
    public void theSmsWayStopsAtThePhoneCheck() {
        server.account(USER).pwd = "123456";
        server.account(USER).realName = "张三";
        server.account(USER).identityNo = ID;
        server.account(USER).cards.add(RechargeTest.card("c1", "5000.00"));
        tap(openSecurity(), R.id.rl_get_pwd);
        GetPwdActivity getPwd = next(GetPwdActivity.class);
        // With a card bound, the page opens on its first child, the SMS form. The call count taken
        // before the tap shows that the refused number sends nothing.
        assertEquals(0, ((ViewAnimator) getPwd.findViewById(R.id.viewAnim)).getDisplayedChild());
        type(getPwd.findViewById(R.id.cet_bind_name), "张三");
        type(getPwd.findViewById(R.id.cet_bind_idCardNum), ID);
        type(getPwd.findViewById(R.id.cet_bind_phone), "13800000000");
        int calls = server.calls.size();
        tap(getPwd, R.id.tv_send_code);
        awaitToast(string(R.string.jrmf_w_phone_num_error));
        assertEquals(calls, server.calls.size());
    }
}
