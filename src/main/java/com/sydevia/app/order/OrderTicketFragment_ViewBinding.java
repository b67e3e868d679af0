/*
 * Connects the ticket fragment's views to its fields and four click handlers, and releases them on
 * unbind. The constructor looks up every view under the inflated root. The address, shop image,
 * contact and road-card views get listeners and are also kept in private fields, because unbind
 * needs them after the fragment's own fields are cleared. The contact_service and road_card views
 * are bound only for clicks and have no fragment field. Construction happens once on the UI
 * thread, and a second unbind throws.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class OrderTicketFragment_ViewBinding<T extends OrderTicketFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewAddress;

  private View viewShopImage;

  private View viewContactService;

  private View viewRoadCard;

  @UiThread
  public OrderTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing from the layout
    // or the view is not of the requested class, so layout mismatches show up at bind time.
    target.mShopNameView = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopNameView'", TextView.class);
    // For a view with both a field and a handler, the view is found once and cast for the field,
    // and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddressView' and method 'onNavigatorHereClick'");
    target.mAddressView = Utils.castView(view, R.id.address, "field 'mAddressView'", TextView.class);
    viewAddress = view;
    // The debouncing listener ignores a repeat tap posted before the previous one is handled, so a
    // double tap runs onNavigatorHereClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigatorHereClick();
      }
    });
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_image, "field 'mShopImageView' and method 'onNavigatorToGallery'");
    target.mShopImageView = Utils.castView(view, R.id.shop_image, "field 'mShopImageView'", ImageView.class);
    viewShopImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigatorToGallery();
      }
    });
    target.mShouldPayView = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'mShouldPayView'", TextView.class);
    target.mTotalAmountView = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmountView'", TextView.class);
    target.mBarCodeView = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'mBarCodeView'", ImageView.class);
    target.mOrderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTimeView'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mOrderIdView = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'mOrderIdView'", TextView.class);
    target.mOrderTradeIdView = Utils.findRequiredViewAsType(source, R.id.order_trade_id, "field 'mOrderTradeIdView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsView'", TextView.class);
    // The description names only the method because this view has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.contact_service, "method 'onNavigatorToIm'");
    viewContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigatorToIm();
      }
    });
    view = Utils.findRequiredView(source, R.id.road_card, "method 'onRoadCardClick'");
    viewRoadCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoadCardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopNameView = null;
    target.mAddressView = null;
    target.mHeaderImageView = null;
    target.mShopImageView = null;
    target.mShouldPayView = null;
    target.mTotalAmountView = null;
    target.mBarCodeView = null;
    target.mOrderTimeView = null;
    target.mNameView = null;
    target.mOrderIdView = null;
    target.mOrderTradeIdView = null;
    target.mTipsView = null;

    // Listeners are removed so the views stop referencing listeners that capture the fragment.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewShopImage.setOnClickListener(null);
    viewShopImage = null;
    viewContactService.setOnClickListener(null);
    viewContactService = null;
    viewRoadCard.setOnClickListener(null);
    viewRoadCard = null;

    this.target = null;
  }
}
