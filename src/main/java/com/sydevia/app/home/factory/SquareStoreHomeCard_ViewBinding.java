/*
 * Binds SquareStoreHomeCard's image, card and name fields by id from the source view and nulls
 * them on unbind, which may run only once.
 */
package com.sydevia.app.home.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class SquareStoreHomeCard_ViewBinding<T extends SquareStoreHomeCard> implements Unbinder {
  protected T target;

  @UiThread
  public SquareStoreHomeCard_ViewBinding(T target, View source) {
    this.target = target;

    target.mResourceView = Utils.findRequiredViewAsType(source, R.id.resource, "field 'mResourceView'", ImageView.class);
    // These are the same ids the rectangle card's binding reads, so both card layouts must declare
    // resource, mCardView and name.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResourceView = null;
    target.mCardView = null;
    target.mNameView = null;

    this.target = null;
  }
}
