/*
 * Finds the recycler, title text and divider views in the source view and assigns them to the
 * target's fields, and unbind sets those fields back to null. The stored target is cleared before
 * the fields, so a second unbind throws.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class TechnicianDetailRecommendsView_ViewBinding<T extends TechnicianDetailRecommendsView> implements Unbinder {
  protected T target;

  @UiThread
  public TechnicianDetailRecommendsView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found in source, naming the quoted field in its
    // message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mLine = null;
  }
}
