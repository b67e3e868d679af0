/*
 * Shows a dialog with six digit boxes for either an SMS recharge code or the pay password, picked
 * by the "fromKey" argument, with the "money" argument under the title when given. Typed digits go
 * to a PwdChangeListener that is handed this fragment. A tap on the link under the boxes goes to
 * PasswordListener.onForgetPassword, and a tap on the close icon dismisses the dialog. The host
 * sets the listener with setPasswordListener before the dialog is shown, because onClick calls it
 * directly.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.view.passwordview.GridPasswordView;

/**
 * Asks for six digits over the amount ("money"): with fromKey 0 the recharge code sent by SMS (the
 * link sends it again), with fromKey 1 the pay password of a withdrawal (the link is "forgot").
 */
public class PasswordDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host page; onPasswordInput receives the box view itself rather than the
     * typed text.
     */
    public interface PasswordListener {
        /** The link under the boxes was tapped. */
        void onForgetPassword();

        /** All six digits are in. */
        void onPasswordInput(GridPasswordView passwordView);
    }

    /**
     * Set by setPasswordListener and read only in onClick when the link is tapped.
     */
    PasswordListener passwordListener;
    /**
     * Assigned in onCreateView, which also gives its edit text the keyboard.
     */
    GridPasswordView gridPasswordView;

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the dialog theme; it is set in onCreate so it is in
        // place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Jrmf_b_DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jrmf_w_dialog_password, container, false);
        Bundle args = getArguments();
        // getInt gives 0 for a missing key, so no arguments or no fromKey both mean code mode;
        // fromKey 1 gives false, which sets the password title, the forgot link and masked digits.
        boolean code = args == null || args.getInt("fromKey") == 0;
        ((TextView) view.findViewById(R.id.tv_title)).setText(code ? R.string.jrmf_w_input_code : R.string.jrmf_w_input_pwd);
        TextView link = (TextView) view.findViewById(R.id.tv_forget);
        link.setText(code ? R.string.jrmf_w_resend_code : R.string.jrmf_w_forget_pwd);
        String money = args == null ? null : args.getString("money");
        ((TextView) view.findViewById(R.id.tv_money)).setText(StringUtil.isEmpty(money) ? "" : "\u00a5" + money);
        gridPasswordView = (GridPasswordView) view.findViewById(R.id.gpv_pwd);
        // The digits stay visible for an SMS code and are masked for the pay password.
        gridPasswordView.setPasswordVisibility(code);
        gridPasswordView.setOnPasswordChangedListener(new PwdChangeListener(this));
        link.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Raises the soft keyboard on the boxes so typing can start without a tap.
        KeyboardUtil.showKeyboard(gridPasswordView.getEditText());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the link gets its own branch; the close icon is the only other view wired to this
        // listener, so any other click dismisses.
        if (v.getId() == R.id.tv_forget) {
            passwordListener.onForgetPassword();
        } else {
            dismiss();
        }
    }
}
