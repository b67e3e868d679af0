/*
 * Drives GetDepositActivity, which holds two GetDepositFragment pages chosen by their "index"
 * argument. openWithdraw sets deposit and waits until both pages show text from the server, so
 * page, dialog and enterPassword need it to have run first. Dialogs are found by fragment tag, and
 * pick drags the wheel of the latest dialog and confirms. The tests cover the fee path with a
 * wrong and then the right pay password, and the order of the page's checks. They also cover
 * choosing or typing a sub-branch in SelectSubBankActivity, checking each withdrawal through the
 * fields of the last recorded call.
 */
package com.velnetor.neteaselib.wallet;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewAnimator;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;
import com.velnetor.neteaselib.wallet.deposit.GetDepositFragment;
import com.velnetor.neteaselib.wallet.ui.GetDepositActivity;
import com.velnetor.neteaselib.wallet.ui.SelectSubBankActivity;
import com.velnetor.neteaselib.wallet.ui.SetPayPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends WalletTestBase {

    private GetDepositActivity deposit;

    private GetDepositActivity openWithdraw() {
        tap(openWallet(), R.id.ll_withdraw);
        deposit = next(GetDepositActivity.class);
        // Non-empty over-tip and arrival-time texts show that both pages' load requests have
        // replied.
        await(() -> page(0) != null && page(1) != null && !text(page(0), R.id.tv_over_tip).isEmpty()
                && !text(page(1), R.id.cet_get_money_time).isEmpty());
        return deposit;
    }

    /** The withdraw page of that mode: 0 with a fee, 1 to a sub-branch. */
    private View page(int mode) {
        for (Fragment fragment : deposit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GetDepositFragment && fragment.getArguments().getInt("index") == mode) {
                return fragment.getView();
            }
        }
        // Null until the fragment is attached, which is what openWithdraw's wait polls on.
        return null;
    }

    private View dialog(String tag) {
        return ((DialogFragment) deposit.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void enterPassword(String pwd) {
        ((GridPasswordView) dialog("input_pwd").findViewById(R.id.gpv_pwd)).getEditText().setText(pwd);
    }

    private Map<String, String> lastCall() {
        // Calls are recorded in order, so the last one is the most recent request.
        return server.calls.get(server.calls.size() - 1);
    }

    @Test
    public void aWithdrawalWithItsFeeAndPayPasswordIsDeclined() {
        server.account(USER).balance = "300";
        server.account(USER).pwd = "123456";
        server.account(USER).cards.add(RechargeTest.card("c1", "5000.00"));
        openWithdraw();
        View fee = page(0);
        // The available amount appears as the balance string was given, "300", without decimals.
        assertEquals("可提现金额 300 元", text(fee, R.id.tv_limit));
        type(fee.findViewById(R.id.cet_get_money), "100");
        tap(fee.findViewById(R.id.btn_next));

        // With a card bound, next first opens a fee confirmation under the "input_pwd_error" tag.
        // Its right button goes on to the password dialog.
        assertEquals("本次提现将收取手续费 2.00 元，是否继续？", text(dialog("input_pwd_error"), R.id.tv_message));
        tap(dialog("input_pwd_error").findViewById(R.id.btn_right));
        assertEquals(string(R.string.jrmf_w_input_pwd), text(dialog("input_pwd"), R.id.tv_title));
        assertEquals("\u00a5100", text(dialog("input_pwd"), R.id.tv_money));
        enterPassword("111111");
        awaitToast("支付密码错误");
        // A wrong password clears the grid, so the second entry starts empty.
        assertEquals("", ((GridPasswordView) dialog("input_pwd").findViewById(R.id.gpv_pwd)).getPassWord());
        enterPassword("123456");
        awaitToast("提现未成功：本服务不处理资金");
        // The fee withdrawal is sent as type "1" to the card's account id, with an empty branch
        // name. The sub-branch test expects type "2".
        assertEquals("1", lastCall().get("type"));
        assertEquals("c1", lastCall().get("accountId"));
        assertEquals("", lastCall().get("branchName"));
    }

    @Test
    public void theChecksComeInOrderBeforeAnyWithdrawal() {
        server.account(USER).balance = "300";
        openWithdraw();
        // With no card bound, the first check to fail is the missing card.
        tap(page(0).findViewById(R.id.btn_next));
        awaitToast(string(R.string.jrmf_w_no_card_bind));

        server.account(USER).cards.add(RechargeTest.card("c1", "5000.00"));
        // Reloads the account list on the open page, so the card added just before shows without
        // reopening the page.
        deposit.loadAccountLists();
        await(() -> page(1).findViewById(R.id.ll_sub_bank).isShown() && page(0).findViewById(R.id.ll_bankCard).isShown());
        tap(page(1).findViewById(R.id.btn_next));
        awaitToast(string(R.string.jrmf_w_no_sel_branch));
        View fee = page(0);
        // Each pair is an amount and the toast it must raise. Each amount passes the check that
        // the one before it failed: "12." is not empty, 300.01 is well formed, 0 is within the
        // balance, and 1.5 is not zero. A change in the order of the page's checks therefore shows
        // up as a wrong toast.
        String[][] steps = {{"", string(R.string.jrmf_w_no_input_amount)}, {"12.", "金额格式错误"},
                {"300.01", string(R.string.jrmf_w_get_deposit_over)}, {"0", string(R.string.jrmf_w_input_amount_error)},
                {"1.5", string(R.string.jrmf_w_get_deposit_low)}};
        for (String[] step : steps) {
            type(fee.findViewById(R.id.cet_get_money), step[0]);
            tap(fee.findViewById(R.id.btn_next));
            awaitToast(step[1]);
        }
        // The all-money button fills in the whole 300 balance as "300.00".
        tap(fee.findViewById(R.id.tv_all_money));
        assertEquals("300.00", text(fee, R.id.cet_get_money));
        tap(fee.findViewById(R.id.btn_next));
        // No pay password was set in this test, so next opens SetPayPwdActivity instead of
        // withdrawing. No redeem call was made at any point.
        assertEquals(7, next(SetPayPwdActivity.class).getIntent().getIntExtra("fromKey", 0));
        assertEquals(0, server.calls.stream().filter(c -> "redeem".equals(c.get("call"))).count());
    }

    /** Drags the picker's wheel, once it is open, up by rows, then confirms the middle row. */
    private void pick(int rows) {
        // Polls until the picker dialog is showing and has its wheel, since it may open after a
        // server reply.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.wheelView);
        // One row is taken as 40 dp in pixels; for example, at density 1.5 a step is 60 px.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Starts at y 100 and moves up one step per row, with all events sharing one time stamp.
        // With rows 0 the down and up land on the same point, so the current row is confirmed
        // unchanged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        for (int i = 1; i <= rows; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 - i * step, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 - rows * step, 0));
        tap(picker.findViewById(R.id.tv_confirm));
    }

    private SelectSubBankActivity openSubBranch() {
        // Gives the account a balance, a pay password and one card, then opens the sub-branch
        // chooser from page 1.
        server.account(USER).balance = "300";
        server.account(USER).pwd = "123456";
        server.account(USER).cards.add(RechargeTest.card("c1", "5000.00"));
        openWithdraw();
        tap(page(1).findViewById(R.id.ll_sub_bank));
        return next(SelectSubBankActivity.class);
    }

    @Test
    public void aSubBranchPickedFromTheListGoesWithTheWithdrawal() {
        SelectSubBankActivity select = openSubBranch();
        assertEquals("北京市", text(select, R.id.tv_province));
        tap(select, R.id.ll_city);
        // pick(0) keeps the current city.
        pick(0);
        assertEquals("北京市", text(select, R.id.tv_city));
        tap(select, R.id.ll_sub_bank);
        // Picking the second branch follows a branch list request, which carried the card's id.
        pick(1);
        assertEquals("c1", lastCall().get("cardId"));
        assertEquals("中国建设银行北京市中山路支行", text(select, R.id.tv_sub_bank));
        tap(select, R.id.btn_confirm);
        // Confirming closes the chooser and passes the chosen branch to page 1.
        assertTrue(select.isFinishing());

        View branchPage = page(1);
        assertEquals("中国建设银行北京市中山路支行", text(branchPage, R.id.tv_subBankName));
        type(branchPage.findViewById(R.id.cet_get_money), "50");
        tap(branchPage.findViewById(R.id.btn_next));
        enterPassword("123456");
        awaitToast("提现未成功：本服务不处理资金");
        // The sub-branch withdrawal is sent as type "2", with the province and city ids of the
        // picks and the branch name.
        assertEquals("2", lastCall().get("type"));
        assertEquals("11", lastCall().get("provinceId"));
        assertEquals("1101", lastCall().get("cityId"));
        assertEquals("中国建设银行北京市中山路支行", lastCall().get("branchName"));
    }

    @Test
    public void whereNoSubBranchIsOnRecordTheUserTypesOne() {
        SelectSubBankActivity select = openSubBranch();
        tap(select, R.id.ll_province);
        pick(1);
        assertEquals("广东省", text(select, R.id.tv_province));
        tap(select, R.id.ll_city);
        pick(1);
        // Choosing the city follows a request that carried the chosen province's number.
        assertEquals("44", lastCall().get("provinceNo"));
        assertEquals("深圳市", text(select, R.id.tv_city));
        tap(select, R.id.ll_sub_bank);
        awaitToast(string(R.string.jrmf_w_no_branch));
        // With no branch on record, the chooser toasts and switches its ViewAnimator to child 1,
        // where the name is typed.
        assertEquals(1, ((ViewAnimator) select.findViewById(R.id.viewAnim)).getDisplayedChild());
        type(select.findViewById(R.id.et_input_sub_bank), "深圳科技园支行");
        tap(select, R.id.btn_confirm);
        // The typed branch name reaches page 1 in the same way as a picked one.
        assertEquals("深圳科技园支行", text(page(1), R.id.tv_subBankName));
    }
}
