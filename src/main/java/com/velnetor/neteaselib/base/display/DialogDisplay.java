package com.velnetor.neteaselib.base.display;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.request.RequestHost;
import com.velnetor.neteaselib.base.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The loading dialog of each page, and the confirm dialogs.
 */
public class DialogDisplay {

    private static DialogDisplay instance;
    private final Map<Context, Dialog> loadings = new HashMap<>();
    private boolean cancelable = true;

    public static synchronized DialogDisplay getInstance() {
        if (instance == null) {
            instance = new DialogDisplay();
        }
        return instance;
    }

    public void showLoading(Context context, String message) {
        showLoading(context, message, null);
    }

    /**
     * Shows the page's loading dialog. With a callback, closing it with back cancels the page's
     * requests; without one, it cannot be closed by the user.
     */
    public void showLoading(final Context context, String message, final RequestHost.RequestCallback2 callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissLoading(context);
        Dialog dialog = new Dialog(context, R.style.Jrmf_b_DialogTheme);
        dialog.setContentView(R.layout.jrmf_b_dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(
                StringUtil.isEmpty(message) ? context.getString(R.string.loading) : message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(callback != null);
        if (callback != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loadings.remove(context);
                    callback.cancelRequests();
                }
            });
        }
        loadings.put(context, dialog);
        dialog.show();
    }

    public void dismissLoading(Context context) {
        Dialog dialog = loadings.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Whether the next confirm dialog may be closed with back.
     */
    public DialogDisplay setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * A confirm dialog, not shown yet; leftBtn cancels and rightBtn confirms.
     */
    public ConfirmDialog showConfirmDialog(Context context, String message, String leftBtn, String rightBtn,
                                           ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(message, leftBtn, rightBtn, listener);
        dialog.setCancelable(cancelable);
        cancelable = true;
        return dialog;
    }

    /**
     * The same, given the confirming button's text first.
     */
    public ConfirmDialog createConfirmDialog(Context context, String message, String confirmBtn, String cancelBtn,
                                             ConfirmDialog.ConfirmDialogListener listener) {
        return showConfirmDialog(context, message, cancelBtn, confirmBtn, listener);
    }
}
