/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.RxToast): a short toast of a string resource. Needs
 * RxTool.init first.
 */
package com.vondear.rxtools.view;

import android.widget.Toast;

import com.vondear.rxtools.RxTool;

public class RxToast {

    public static void showToast(int resId) {
        Toast.makeText(RxTool.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
