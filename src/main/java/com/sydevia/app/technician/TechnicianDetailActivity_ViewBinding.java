/*
 * Looks up the detail screen's views by resource id in the inflated root and stores them in the
 * activity's fields. It also connects four of those views (shop name, collection icon, booking
 * button, transfer-rate text) to the activity's click handlers through debouncing listeners. The
 * constructor must run on the UI thread with the activity's root view as source. unbind reverses
 * the work: it clears every field, detaches the four listeners, then drops the target, so a second
 * call throws.
 */
package com.sydevia.app.technician;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.sydevia.app.widget.VideoBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TechnicianDetailActivity_ViewBinding<T extends TechnicianDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners later; plain bound
     * views need no such reference.
     */
    private View shopNameView;
    private View collectionView;
    private View bookingView;
    private View transferRateView;


    @UiThread
    public TechnicianDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mBaseInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_info, "field \'mBaseInfoRecyclerView\'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'mBanner\'", VideoBanner.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field \'mName\'", TextView.class);
        target.mLuomayin = Utils.findRequiredViewAsType(source, R.id.luomayin, "field \'mLuomayin\'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field \'mDescription\'", TextView.class);
        target.mTalkDesc = Utils.findRequiredViewAsType(source, R.id.talk_desc, "field \'mTalkDesc\'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'mRecyclerView\'", RecyclerView.class);

        // The clickable view is fetched untyped first because it serves as both a field and a
        // click source; castView then types it for the field, and the description lists both uses
        // for the error message.
        View shopNameClickView = Utils.findRequiredView(source, R.id.shop_name, "field \'mShopName\' and method 'onShopClick'");
        target.mShopName = Utils.castView(shopNameClickView, R.id.shop_name, "field \'mShopName\'", TextView.class);
        shopNameView = shopNameClickView;
        // The debouncing listener collapses rapid repeated taps, so the handler runs once per
        // burst instead of once per touch.
        shopNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShopClick();
            }
        });


        View collectionClickView = Utils.findRequiredView(source, R.id.collection, "field \'mCollectionView\' and method 'onCollectionEvent'");
        target.mCollectionView = Utils.castView(collectionClickView, R.id.collection, "field \'mCollectionView\'", ImageView.class);
        collectionView = collectionClickView;
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam converts the clicked View to the type onCollectionEvent declares for
                // its first parameter; the names and zero indices only describe the cast in the
                // error raised if it fails.
                target.onCollectionEvent(Utils.castParam(clickedView, "doClick", 0, "onCollectionEvent", 0));
            }
        });

        target.mTags = Utils.findRequiredViewAsType(source, R.id.group_checkbox, "field \'mTags\'", TagFlowLayout.class);
        target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field \'mCommentsView\'", LinearLayout.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field \'mTotalAmount\'", TextView.class);
        target.mTotalAmountBottom = Utils.findRequiredViewAsType(source, R.id.total_amount_bottom, "field \'mTotalAmountBottom\'", TextView.class);
        target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field \'mServiceTime\'", TextView.class);

        View bookingClickView = Utils.findRequiredView(source, R.id.booking_btn, "field \'mBookingBtn\' and method 'onBookingClick'");
        target.mBookingBtn = Utils.castView(bookingClickView, R.id.booking_btn, "field \'mBookingBtn\'", TextView.class);
        bookingView = bookingClickView;
        bookingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onBookingClick receives the clicked view cast the same way, while the shop and
                // rate handlers take no argument.
                target.onBookingClick(Utils.castParam(clickedView, "doClick", 0, "onBookingClick", 0));
            }
        });

        View transferRateClickView = Utils.findRequiredView(source, R.id.transfer_rate_tv, "field \'mTransferRateTextView\' and method 'onRatesClick'");
        target.mTransferRateTextView = Utils.castView(transferRateClickView, R.id.transfer_rate_tv, "field \'mTransferRateTextView\'", TextView.class);
        transferRateView = transferRateClickView;
        transferRateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRatesClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls fail here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaseInfoRecyclerView = null;
        target.mBanner = null;
        target.mName = null;
        target.mLuomayin = null;
        target.mDescription = null;
        target.mTalkDesc = null;
        target.mRecyclerView = null;
        target.mShopName = null;
        target.mCollectionView = null;
        target.mTags = null;
        target.mCommentsView = null;
        target.mTotalAmount = null;
        target.mTotalAmountBottom = null;
        target.mServiceTime = null;
        target.mBookingBtn = null;
        target.mTransferRateTextView = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the activity reachable through its
        // views.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        bookingView.setOnClickListener(null);
        bookingView = null;
        transferRateView.setOnClickListener(null);
        transferRateView = null;

        // Clearing target last makes it the marker checked at the top of unbind.
        this.target = null;
    }
}
