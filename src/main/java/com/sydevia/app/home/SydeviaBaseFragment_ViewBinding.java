/*
 * Butter Knife binding for SydeviaBaseFragment, which each tab's binding extends. It fills
 * mSydeviaRootLayout and sets debounced click listeners on the more and img_search views, which
 * call mDrawerClick and searchNavigator. unbind drops those listeners and references and may run
 * only once.
 */
package com.sydevia.app.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;

/**
 * Binds the root layout and the two title-bar click targets of sydevia_fragment_layout. Subclass
 * bindings extend this one.
 */
public class SydeviaBaseFragment_ViewBinding<T extends SydeviaBaseFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View more;

  private View search;

  @UiThread
  public SydeviaBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSydeviaRootLayout = Utils.findRequiredViewAsType(source, R.id.sydevia_root_layout, "field 'mSydeviaRootLayout'", LinearLayout.class);
    // Fails if the layout has no R.id.more view.
    more = Utils.findRequiredView(source, R.id.more, "method 'mDrawerClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one finishes
    // posting.
    more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.mDrawerClick();
      }
    });
    search = Utils.findRequiredView(source, R.id.img_search, "method 'searchNavigator'");
    search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchNavigator();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSydeviaRootLayout = null;

    // Clearing the listeners releases their references to the target fragment.
    more.setOnClickListener(null);
    more = null;
    search.setOnClickListener(null);
    search = null;

    this.target = null;
  }
}
