/*
 * Abstract string tag adapter created with a null data list.
 */
package com.sydevia.app.widget;

import com.zhy.view.flowlayout.TagAdapter;

public abstract class ClearableTagAdapter extends TagAdapter<String> {
    protected ClearableTagAdapter() {
        super(null);
    }
}
