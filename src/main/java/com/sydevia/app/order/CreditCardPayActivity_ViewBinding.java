/*
 * Binds CreditCardPayActivity's view fields to views found in a source view by id. It also wires
 * three clicks: validity_period to onValidityPeriodClick, use_new_card to onAddNewCardClick and
 * pay_btn to onPayClick. Views that get listeners are also kept here so unbind can detach them.
 * The required lookups throw when an id is missing or the view has another type. unbind nulls each
 * field it set, removes the listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class CreditCardPayActivity_ViewBinding<T extends CreditCardPayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View viewUseNewCard;

    private View viewValidityPeriod;

    private View viewPayBtn;

    @UiThread
    public CreditCardPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAddCardLayout = Utils.findRequiredViewAsType(source, R.id.add_card_layout, "field 'mAddCardLayout'", LinearLayout.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.validity_period, "field 'mValidityPeriod' and method 'onValidityPeriodClick'");
        target.mValidityPeriod = Utils.castView(view, R.id.validity_period, "field 'mValidityPeriod'", TextView.class);
        viewValidityPeriod = view;
        // ButterKnife's debouncing listener ignores further clicks until the next main-loop pass,
        // so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onValidityPeriodClick();
            }
        });
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", EditText.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.save_switch, "field 'mSwitch'", Switch.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
        target.mCardListLayout = Utils.findRequiredViewAsType(source, R.id.card_list_layout, "field 'mCardListLayout'", LinearLayout.class);
        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mCardListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.use_new_card, "field 'mNewCard' and method 'onAddNewCardClick'");
        target.mNewCard = Utils.castView(view, R.id.use_new_card, "field 'mNewCard'", TextView.class);
        viewUseNewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to the handler's TextView parameter type.
                target.onAddNewCardClick(Utils.castParam(p0, "doClick", 0, "onAddNewCardClick", 0));
            }
        });
        // pay_btn gets only a click binding, with no field on the target.
        view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayClick'");
        viewPayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClick(Utils.castParam(p0, "doClick", 0, "onPayClick", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddCardLayout = null;
        target.mCardNumber = null;
        target.mValidityPeriod = null;
        target.mCardType = null;
        target.mSwitch = null;
        target.mTotalAmount = null;
        target.mCardListLayout = null;
        target.mCardListView = null;
        target.mNewCard = null;

        // Detaching the listeners keeps the views from calling into a target that has been
        // unbound.
        viewUseNewCard.setOnClickListener(null);
        viewUseNewCard = null;
        viewValidityPeriod.setOnClickListener(null);
        viewValidityPeriod = null;
        viewPayBtn.setOnClickListener(null);
        viewPayBtn = null;

        this.target = null;
    }
}
