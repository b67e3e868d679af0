/*
 * Binds each bookable hour to one row of the time list, showing its time text and marking it as
 * unavailable or selected.
 */
package com.sydevia.app.technician;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOAvaliableBookingTime;
import com.renrenex.core.widget.StrikeThroughTextView;

import java.util.List;

public class TechinicianPickerTimeItemAdapter extends BaseQuickAdapter<DTOAvaliableBookingTime.ServicesBean.HoursBean, BaseViewHolder> {

    public TechinicianPickerTimeItemAdapter(@Nullable List<DTOAvaliableBookingTime.ServicesBean.HoursBean> data) {
        super(R.layout.adapter_technician_picker_time_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTOAvaliableBookingTime.ServicesBean.HoursBean item) {
        StrikeThroughTextView mDispaly  = (StrikeThroughTextView) helper.getView(R.id.time);
        helper.setText(R.id.time, item.getTime_str());
        // An hour whose flag is false is struck through and disabled. Both properties are also set
        // in the other branch because rows are reused, so a recycled row must not keep the
        // previous hour's state.
        if (!item.isFlag()) {
            mDispaly.setStrikeThrough(true);
            mDispaly.setEnabled(false);
        } else {
            mDispaly.setStrikeThrough(false);
            mDispaly.setEnabled(true);
        }

        // Selection is likewise set on every bind, for the same reuse reason.
        if (item.isSelected()) {
            mDispaly.setSelected(true);
        } else {
            mDispaly.setSelected(false);
        }
    }
}
