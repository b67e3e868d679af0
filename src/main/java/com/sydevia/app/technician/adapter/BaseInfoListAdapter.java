/*
 * Shows String[] rows as key/value list lines, taking the key text from index 1 and the value text
 * from index 2; index 0 is not read.
 */
package com.sydevia.app.technician.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;

import java.util.List;

public class BaseInfoListAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private int type = 0;

    public BaseInfoListAdapter(@Nullable List<String[]> data) {
        super(R.layout.adapter_technician_base_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String[] item) {
        // A null row leaves both texts empty.
        viewHolder.setText(R.id.key, item != null ? item[1] : "")
                .setText(R.id.value, item != null ? item[2] : "");
    }
}
