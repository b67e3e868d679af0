/*
 * Butter Knife view binding for StoreMapActivity. The constructor sets mMapView from R.id.mapview
 * and routes clicks on R.id.nav_external to onLaunchExternalMapApp through a debouncing listener.
 * unbind clears both of them.
 */
package com.sydevia.app.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sydevia.app.R;

public class StoreMapActivity_ViewBinding<T extends StoreMapActivity> implements Unbinder {
  protected T target;

  private View externalNavView;

  @UiThread
  public StoreMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing from the layout; the quoted text names
    // the field or method in the error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    externalNavView = Utils.findRequiredView(source, R.id.nav_external, "method 'onLaunchExternalMapApp'");
    externalNavView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLaunchExternalMapApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMapActivity target = this.target;
    // unbind can succeed only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    externalNavView.setOnClickListener(null);
    externalNavView = null;

    this.target = null;
  }
}
