/*
 * Binds the payment-selection screen's views into fields of the target activity, then releases
 * them again. The constructor looks up each view by id inside the given source view and stores it
 * in the matching field of the target. unbind() sets every one of those fields back to null and
 * drops the target reference. The expected order is one construction followed by a single
 * unbind(); a second unbind() throws.
 */
package com.sydevia.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.renrenex.core.widget.AntiChronometer;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectPaymentActivity_ViewBinding<T extends SelectPaymentActivity> implements Unbinder {
  /**
   * Held only between construction and unbind(); a null value here means the bindings have already
   * been cleared.
   */
  protected T target;

  @UiThread
  public SelectPaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class. The quoted text names the field in that error message, so every field below
    // must exist in the inflated layout.
    target.mCountdownBG = Utils.findRequiredViewAsType(source, R.id.countdown_background, "field 'mCountdownBG'", LinearLayout.class);
    target.mCountdownTime = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'mCountdownTime'", AntiChronometer.class);
    target.mCountdownHint = Utils.findRequiredViewAsType(source, R.id.countdown_hint, "field 'mCountdownHint'", TextView.class);
    target.mHintBehind = Utils.findRequiredViewAsType(source, R.id.countdown_hint_behind, "field 'mHintBehind'", TextView.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImg'", ImageView.class);
    target.mTechnicianName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTechnicianName'", TextView.class);
    target.mTechnicianAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mTechnicianAmount'", TextView.class);
    target.mTechnicianProperty = Utils.findRequiredViewAsType(source, R.id.property, "field 'mTechnicianProperty'", TextView.class);
    target.mTechnicianStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTechnicianStatus'", TextView.class);
    target.mTechnicianTag = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mTechnicianTag'", TagFlowLayout.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'mServiceTime'", TextView.class);
    target.mPayCost = Utils.findRequiredViewAsType(source, R.id.pay_cost, "field 'mPayCost'", TextView.class);
    target.mPayTypeGroup = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'mPayTypeGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    // Makes unbind() usable only once: after the first call this.target is null, so a repeated
    // call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCountdownBG = null;
    target.mCountdownTime = null;
    target.mCountdownHint = null;
    target.mHintBehind = null;
    target.mHeaderImg = null;
    target.mTechnicianName = null;
    target.mTechnicianAmount = null;
    target.mTechnicianProperty = null;
    target.mTechnicianStatus = null;
    target.mTechnicianTag = null;
    target.mOrderNumber = null;
    target.mServiceTime = null;
    target.mPayCost = null;
    target.mPayTypeGroup = null;

    // Clearing the reference last is what arms the check above for any later unbind() call.
    this.target = null;
  }
}
