/*
 * Binds the payment-order screen's views and click handlers onto a PayOrderActivity and later
 * releases them. The constructor looks up each view by id in the given root view, stores it in the
 * matching activity field, and attaches debounced click listeners that forward to the activity's
 * handler methods. The listener-bearing views are also kept in this object so unbind can detach
 * them. The constructor must run before the activity touches its bound fields, and unbind may run
 * only once per binding, after which the activity's bound fields are null.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> implements Unbinder {
    /**
     * The activity receiving the bindings; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Views that got click listeners are kept here so unbind can remove the listeners without
     * looking them up again.
     */
    private View letterView;

    private View nicknameView;

    private View submitView;

    private View noticeView;

    private View amountDetailView;

    @UiThread
    public PayOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is absent from
        // the layout or the view is not of the requested class, so the layout must hold every id
        // used below.
        target.mTotalAmountTop = Utils.findRequiredViewAsType(source, R.id.total_amount_top, "field 'mTotalAmountTop'", TextView.class);
        target.mBookingAmountTop = Utils.findRequiredViewAsType(source, R.id.booking_amount_top, "field 'mBookingAmountTop'", TextView.class);
        target.mShouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'mShouldPay'", TextView.class);
        target.mTechnicianName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTechnicianName'", TextView.class);
        target.mTechnicianStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTechnicianStatus'", TextView.class);
        target.mProperty = Utils.findRequiredViewAsType(source, R.id.property, "field 'mProperty'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
        target.mLabels = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mLabels'", TagFlowLayout.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mServiceTime'", TextView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice_value, "field 'mNotice'", TextView.class);
        View view;
        // The letters view is bound twice, as the mLetters field and as the onLettersClick target,
        // so it is found once untyped and then cast for the field.
        view = Utils.findRequiredView(source, R.id.letters, "field 'mLetters' and method 'onLettersClick'");
        target.mLetters = Utils.castView(view, R.id.letters, "field 'mLetters'", TextView.class);
        letterView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onLettersClick only once.
        letterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked View to the parameter type that onLettersClick
                // declares, and the strings only feed the error message if that cast fails.
                target.onLettersClick(Utils.castParam(v, "doClick", 0, "onLettersClick", 0));
            }
        });
        target.mReserveAmount = Utils.findRequiredViewAsType(source, R.id.reserve_amount, "field 'mReserveAmount'", TextView.class);
        target.mScroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'mScroller'", ScrollView.class);
        target.mAmountListView = Utils.findRequiredViewAsType(source, R.id.amount_list, "field 'mAmountListView'", LinearLayout.class);
        // edit_nickname has a click handler but no field on the activity, so only the listener
        // view is stored here.
        view = Utils.findRequiredView(source, R.id.edit_nickname, "method 'onNicknameClick'");
        nicknameView = view;
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNicknameClick(Utils.castParam(v, "doClick", 0, "onNicknameClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
        submitView = view;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick(Utils.castParam(v, "doClick", 0, "onSubmitClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.notice, "method 'onNoticeClick'");
        noticeView = view;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoticeClick(Utils.castParam(v, "doClick", 0, "onNoticeClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.amount_detail, "method 'onAmountDetailClick'");
        amountDetailView = view;
        amountDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAmountDetailClick(Utils.castParam(v, "doClick", 0, "onAmountDetailClick", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields lets the views be collected even if the activity object
        // outlives its layout.
        target.mTotalAmountTop = null;
        target.mBookingAmountTop = null;
        target.mShouldPay = null;
        target.mTechnicianName = null;
        target.mTechnicianStatus = null;
        target.mProperty = null;
        target.mAmount = null;
        target.mHeaderImage = null;
        target.mLabels = null;
        target.mShopName = null;
        target.mServiceTime = null;
        target.mNickname = null;
        target.mNotice = null;
        target.mLetters = null;
        target.mReserveAmount = null;
        target.mScroller = null;
        target.mAmountListView = null;

        // Removing each listener drops the anonymous class's reference to the activity, which
        // would otherwise keep the activity reachable from the view.
        letterView.setOnClickListener(null);
        letterView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        amountDetailView.setOnClickListener(null);
        amountDetailView = null;

        // Cleared last so the guard above fires on any later call.
        this.target = null;
    }
}
