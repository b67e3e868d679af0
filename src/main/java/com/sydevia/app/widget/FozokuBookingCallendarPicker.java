package com.sydevia.app.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.rest.dto.DTOAvaliableBookingTime;
import com.sydevia.app.technician.FozokuBookingPickerNavigatorAdapter;
import com.sydevia.app.technician.TechnicianTimePickerFragment;
import com.github.ksoichiro.android.SlidingTabLayout.SlidingTabLayout;
import com.google.common.collect.Lists;
import com.renrenex.core.base.BaseFragment;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.widget.BottomDialog;
import com.renrenex.core.widget.ResolvedConflictViewPager;

import java.util.List;

/**
 * Bottom dialog for choosing a booking day and a number of hours. newInstance stores the available
 * booking times in the arguments; initData reads them back, and setupPages builds one
 * TechnicianTimePickerFragment per service day in a tabbed pager. The fragments report hours
 * through onHoursSelected, and tab changes update currentDay. OK checks both values and passes
 * them to the BookingPickerListener.
 */
public class FozokuBookingCallendarPicker extends BottomDialog implements
    TechnicianTimePickerFragment.mCurrentSelectedHoursChangedListener {

    public BookingPickerListener bookingPickerListener;
    @BindView(R.id.observable_viewpager) ResolvedConflictViewPager mViewPager;
    @BindView(R.id.sliding_tab) SlidingTabLayout mSlidingTabLayout;
    /**
     * Shared by all day pages: it holds the last hours value reported by any of them and stays 0
     * until one reports.
     */
    private int selectedHours;
    private FozokuBookingPickerNavigatorAdapter pickerAdapter;
    /**
     * Starts as the booking time's current day and follows the selected tab after that.
     */
    private String currentDay;

    public static FozokuBookingCallendarPicker newInstance(DTOAvaliableBookingTime dtoAvaliableBookingTime) {
        Bundle bundle = new Bundle();
        // Read back under the same key in initData, so the two keys must match.
        bundle.putSerializable("serviceData", dtoAvaliableBookingTime);
        FozokuBookingCallendarPicker picker = new FozokuBookingCallendarPicker();
        picker.setArguments(bundle);
        return picker;
    }

    private void setupPages(final DTOAvaliableBookingTime bookingTime) {
        List<BaseFragment> fragmentList = Lists.newArrayList();
        List<String> titles = Lists.newArrayList();
        // Fragments and titles are built in the order of getServices, which lets onPageSelected
        // map a tab position back to the same service entry.
        for (DTOAvaliableBookingTime.ServicesBean servicesBean : bookingTime.getServices()) {
            TechnicianTimePickerFragment pickerFragment = new TechnicianTimePickerFragment();
            pickerFragment = pickerFragment.newInstance(servicesBean);
            pickerFragment.setHoursChangedListener(this);
            fragmentList.add(pickerFragment);
            // Each tab title has two lines: day_str above short_day.
            titles.add(servicesBean.getDay_str() + "\n" + servicesBean.getShort_day());
        }
        pickerAdapter =
            new FozokuBookingPickerNavigatorAdapter(getChildFragmentManager(), fragmentList, titles);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(pickerAdapter);
        mSlidingTabLayout.setCustomTabView(R.layout.order_tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.rule_pink));
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        currentDay = bookingTime.getCurr();
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Only a page change updates currentDay, so staying on the first tab keeps the
                // value from getCurr.
                currentDay = ((DTOAvaliableBookingTime.ServicesBean) bookingTime.getServices().get(position)).getDay();
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_select_calendar_time;
    }

    /**
     * Called by each day fragment; it overwrites any value reported from another day.
     */
    @Override public void onHoursSelected(int hours) {
        this.selectedHours = hours;
    }

    public void setBookingPickerListener(BookingPickerListener bookingPickerListener) {
        this.bookingPickerListener = bookingPickerListener;
    }

    @Override protected void initData() {
        DTOAvaliableBookingTime bookingTime =
            ((DTOAvaliableBookingTime) getArguments().getSerializable("serviceData"));
        setupPages(bookingTime);
    }

    @OnClick(R.id.tv_cancel) void onCancenClick() {
        dismiss();
    }

    @OnClick(R.id.tv_ok) void onOkClick(TextView view) {
        QuickClickInterceptor.disableClick(view);
        // Rejects the choice when hours is still 0 or currentDay fails the TextUtil.allNotEmpty
        // check; it shows a toast and leaves the dialog open.
        if (selectedHours == 0 || !TextUtil.allNotEmpty(currentDay)) {
            ToastUtil.showToast(getDialogContext(), getString(R.string.select_order_time));
            return;
        }
        // The dialog is dismissed before the listener runs, and the listener must already be set,
        // because it is called without a null check.
        dismiss();
        bookingPickerListener.onBookingSelected(currentDay, selectedHours);
    }

    public interface BookingPickerListener {

        void onBookingSelected(String day, int hours);
    }
}
