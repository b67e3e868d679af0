/*
 * newInstance puts the texts in the argument Bundle and keeps the listener in a field.
 * onCreateView reads the texts back and wires both buttons to onClick, which closes the dialog and
 * then calls onConfirm for the right button and onCancel for any other view. The listener lives
 * only in the field, not in the arguments, so a dialog rebuilt by the system has none and only
 * closes.
 */
package com.velnetor.neteaselib.base.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetor.neteaselib.R;

/**
 * A message with two buttons: the left one cancels, the right one confirms; either closes it.
 * DialogDisplay makes it.
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialogListener listener;

    public static ConfirmDialog newInstance(String message, String cancelText, String confirmText,
                                     ConfirmDialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // The keys "message", "left" and "right" must match the reads in onCreateView.
        args.putString("message", message);
        args.putString("left", cancelText);
        args.putString("right", confirmText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Jrmf_b_DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jrmf_b_dialog_confirm, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString("message"));
        TextView left = (TextView) view.findViewById(R.id.btn_left);
        TextView right = (TextView) view.findViewById(R.id.btn_right);
        left.setText(args.getString("left"));
        right.setText(args.getString("right"));
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, and it closes too when no listener was
        // given.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than the right button counts as a cancel.
        if (v.getId() == R.id.btn_right) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
