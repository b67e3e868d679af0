/*
 * Wires UserCommentsActivity's four rating bars and comment field to the inflated views. It also
 * routes taps on the submit view to onCommentEvent. unbind clears all of these references and the
 * click listener, and may run only once.
 */
package com.sydevia.app.comments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.hedgehog.ratingbar.RatingBar;

public class UserCommentsActivity_ViewBinding<T extends UserCommentsActivity> implements Unbinder{
    protected T target;
    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View submitView;

    @UiThread
    public UserCommentsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRatingService = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingService'", RatingBar.class);
        target.mRatingPhoto = Utils.findRequiredViewAsType(source, R.id.ratingbar_photo, "field 'mRatingPhoto'", RatingBar.class);
        target.mRatingStatus = Utils.findRequiredViewAsType(source, R.id.shop_status, "field 'mRatingStatus'", RatingBar.class);
        target.mRatingPlay = Utils.findRequiredViewAsType(source, R.id.playtype, "field 'mRatingPlay'", RatingBar.class);
        target.mComments = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComments'", EditText.class);

        // The description names the handler method and appears in the exception thrown if the
        // submit view is missing.
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'onCommentEvent'");
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been handled, which reduces duplicate comment submissions from rapid tapping.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickView) {
                target.onCommentEvent();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRatingService = null;
        target.mRatingPhoto = null;
        target.mRatingStatus = null;
        target.mRatingPlay = null;
        target.mComments = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
