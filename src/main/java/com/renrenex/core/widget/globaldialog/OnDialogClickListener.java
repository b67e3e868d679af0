package com.renrenex.core.widget.globaldialog;

/**
 * The confirm button of a GlobalDialog.
 */
public interface OnDialogClickListener {
    void onClick();
}
