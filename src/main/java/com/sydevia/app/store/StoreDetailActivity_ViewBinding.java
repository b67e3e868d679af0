/*
 * Attaches StoreDetailActivity's RecyclerView field to the view with id recyclerview, and clears
 * it again on unbind; a second unbind throws.
 */
package com.sydevia.app.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no recyclerview view of that type.
    target.mTechnicianRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTechnicianRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTechnicianRecyclerView = null;

    this.target = null;
  }
}
