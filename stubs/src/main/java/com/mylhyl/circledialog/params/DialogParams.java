/*
 * Stand-in for mylhyl CircleDialog 2.x (com.mylhyl.circledialog.params.DialogParams): the dialog settings a
 * ConfigDialog may change.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {

    /**
     * The window animation style, 0 for none.
     */
    public int animStyle;
}
