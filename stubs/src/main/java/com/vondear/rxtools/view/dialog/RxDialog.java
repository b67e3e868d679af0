/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.dialog.RxDialog): the base of the Rx dialogs, a Dialog
 * without a window title.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
