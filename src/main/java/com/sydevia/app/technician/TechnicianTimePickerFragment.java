/*
 * Shows the bookable hours of one service in a four-column grid and lets the user pick exactly
 * one. newInstance stores the service bean as a serializable argument. lazyLoad reads it back,
 * clears any selection flags and hands the hours to the adapter, while initViews attaches the
 * adapter and its click handler. Every selection change is reported through the listener, which
 * must be set before lazyLoad runs because clearSelection calls it without a null check.
 */
package com.sydevia.app.technician;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOAvaliableBookingTime;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseFragment;

import java.util.List;

public class TechnicianTimePickerFragment extends BaseFragment {

    @BindView(R.id.mServiceTimeRecyclerView)
    RecyclerView mServiceTimeRecyclerView;

    private mCurrentSelectedHoursChangedListener hoursChangedListener;

    DTOAvaliableBookingTime.ServicesBean serviceBean;

    /**
     * Begins as an empty list shared with the adapter; initData replaces it with the bean's own
     * list, so the click handler and the adapter then see the same items.
     */
    private List<DTOAvaliableBookingTime.ServicesBean.HoursBean> hours=Lists.newArrayList();
    private TechinicianPickerTimeItemAdapter timeAdapter=new TechinicianPickerTimeItemAdapter(hours);
    public static TechnicianTimePickerFragment newInstance( DTOAvaliableBookingTime.ServicesBean serviceBean){

        Bundle bundle=new Bundle();
        bundle.putSerializable("BUNDLE_SERVICE_BEAN",serviceBean);
        TechnicianTimePickerFragment fragment = new TechnicianTimePickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        serviceBean= (DTOAvaliableBookingTime.ServicesBean) getArguments().getSerializable("BUNDLE_SERVICE_BEAN");
        // Selection flags are written straight onto the bean's hour objects, so they change the
        // deserialized argument itself.
        hours = serviceBean.getHours();
        clearSelection();
        timeAdapter.setNewData(hours);
    }

    private void clearSelection() {
        for (int index = 0; index < hours.size(); ++index) {
            hours.get(index).setSelected(false);
        }
        // After clearing, the listener is told 0 so the host drops any previously chosen start
        // time.
        hoursChangedListener.onHoursSelected(0);
    }

    private void initRecyclerView() {

        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 4);
        mServiceTimeRecyclerView.setLayoutManager(manager);

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Setting every other item to false keeps at most one hour selected; for example,
                // tapping index 2 after index 0 leaves only index 2 marked.
                for (int index = 0; index < hours.size(); ++index) {
                    if (position == index) {
                        hours.get(index).setSelected(true);
                    }else {
                        hours.get(index).setSelected(false);
                    }
                }

                hoursChangedListener.onHoursSelected(hours.get(position).getStart());
                // A full refresh is needed because up to two cells change state: the old choice
                // and the new one.
                timeAdapter.notifyDataSetChanged();
            }
        });

        mServiceTimeRecyclerView.setAdapter(timeAdapter);
    }


    @Override
    protected void lazyLoad() {
        initData();
    }

    public void setHoursChangedListener(mCurrentSelectedHoursChangedListener listener){
        this.hoursChangedListener=listener;
    }

    public interface mCurrentSelectedHoursChangedListener{
        void onHoursSelected(int start);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_technician_time_picker_layout;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }
}
