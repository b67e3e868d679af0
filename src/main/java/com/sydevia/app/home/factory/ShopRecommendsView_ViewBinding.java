/*
 * Binds ShopRecommendsView's recycler and title fields by id from the source view and nulls them
 * in unbind, which throws if run a second time.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class ShopRecommendsView_ViewBinding<T extends ShopRecommendsView> implements Unbinder {
  protected T target;

  @UiThread
  public ShopRecommendsView_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold a RecyclerView under recycler and a TextView under title; if either is
    // missing, construction throws.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.mTitle = null;

    this.target = null;
  }
}
