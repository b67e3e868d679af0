/*
 * Stand-in for mylhyl CircleDialog 2.x (com.mylhyl.circledialog.params.ButtonParams): the button settings a
 * ConfigButton may change.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {

    public int textColor = 0xFF007AFF;
}
