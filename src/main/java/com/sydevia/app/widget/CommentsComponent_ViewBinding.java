/*
 * Connects a CommentsComponent to its recycler view by id and clears that link on unbind.
 */
package com.sydevia.app.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevia.app.R;

public class CommentsComponent_ViewBinding<T extends CommentsComponent> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsComponent_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up a required view, so a layout without comments_recycler_view fails here.
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mCommentsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentsRecyclerView = null;

    this.target = null;
  }
}
