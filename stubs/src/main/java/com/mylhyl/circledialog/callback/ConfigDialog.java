/*
 * Stand-in for mylhyl CircleDialog 2.x (com.mylhyl.circledialog.callback.ConfigDialog): lets the caller
 * change the dialog's settings before it shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {

    public abstract void onConfig(DialogParams params);
}
