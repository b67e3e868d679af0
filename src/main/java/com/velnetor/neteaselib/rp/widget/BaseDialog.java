/*
 * Routes clicks on its left and right buttons to the matching callback of a
 * BaseDialog.OnClickListener, doing nothing when no listener is set.
 */
package com.velnetor.neteaselib.rp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private BaseDialog.OnClickListener clickListener;
    private Button leftButton;
    private Button rightButton;

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so a click from any other view is ignored.
        if (v == leftButton) {
            if (clickListener != null) {
                clickListener.onLeftClick();
            }
        } else if (v == rightButton) {
            if (clickListener != null) {
                clickListener.onRightClick();
            }
        }
    }

    protected BaseDialog(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();
    }

}
