/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager. The hide methods return
 * without effect when their inputs are missing. showKeyboard focuses the field first and asks for
 * the keyboard half a second later.
 */
package com.velnetor.neteaselib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘工具
 */

public class KeyboardUtil {
    
    /**
     * 隐藏或显示键盘
     */
    @Deprecated
    public static void toggleKeyboard(Activity activity) {
        if(activity == null){
            return;
        }
       
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * 弹开键盘
     */
    public static final void showKeyboard(final EditText editText){
        // Focus is requested right away. The show request follows 500 ms later on the Timer's own
        // background thread, and each call creates a new Timer.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    public static void hideKeyboardForView(EditText editText,Context context) {
        // Does nothing when either argument is null; hiding goes through the field's window token.
        if (context == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }
    
    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if(activity == null){
            return;
        }
        try {
            // peekDecorView returns null when the window has no decor view yet, and the token is
            // null while the view is not attached. Either case leaves the keyboard as it is, and
            // any exception is ignored.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                if (view.getWindowToken() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }
}
