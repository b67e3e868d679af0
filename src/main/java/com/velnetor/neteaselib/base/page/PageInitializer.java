package com.velnetor.neteaselib.base.page;

import android.view.View;

/**
 * A page built from one layout, whose views report their clicks to the page.
 */
public interface PageInitializer extends View.OnClickListener {
    int getLayoutId();
}
