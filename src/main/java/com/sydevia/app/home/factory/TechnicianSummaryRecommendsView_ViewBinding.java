/*
 * Assigns the recycler and title views from the source view to a TechnicianSummaryRecommendsView's
 * fields, and nulls them again on unbind. Because the target reference is cleared first, unbinding
 * twice throws.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TechnicianSummaryRecommendsView_ViewBinding<T extends TechnicianSummaryRecommendsView> implements Unbinder {
  protected T target;

  @UiThread
  public TechnicianSummaryRecommendsView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbound, this binding cannot be used again; another binding is needed to reattach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
  }
}
