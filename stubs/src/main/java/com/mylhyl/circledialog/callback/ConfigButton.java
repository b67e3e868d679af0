/*
 * Stand-in for mylhyl CircleDialog 2.x (com.mylhyl.circledialog.callback.ConfigButton): lets the caller
 * change a button's settings before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {

    public abstract void onConfig(ButtonParams params);
}
