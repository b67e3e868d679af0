/*
 * Generic popup base that must react to dismissal, plus an empty nested listener type.
 */
package com.renrenex.core.base;

import android.widget.PopupWindow;

/**
 * 弹窗
 */
public abstract class BasePopupWindow<T> implements PopupWindow.OnDismissListener {

    public interface onDataSelectedDismissListener {

    }

}
