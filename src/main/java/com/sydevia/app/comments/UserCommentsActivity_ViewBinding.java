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
    private View submitView;

    @UiThread
    public UserCommentsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRatingService = Utils.a(source, R.id.ratingbar, "field 'mRatingService'", RatingBar.class);
        target.mRatingPhoto = Utils.a(source, R.id.ratingbar_photo, "field 'mRatingPhoto'", RatingBar.class);
        target.mRatingStatus = Utils.a(source, R.id.shop_status, "field 'mRatingStatus'", RatingBar.class);
        target.mRatingPlay = Utils.a(source, R.id.playtype, "field 'mRatingPlay'", RatingBar.class);
        target.mComments = Utils.a(source, R.id.comment, "field 'mComments'", EditText.class);

        submitView = Utils.a(source, R.id.submit, "method 'onCommentEvent'");
        // DebouncingOnClickListener collapses rapid repeated taps before they reach
        // onCommentEvent.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View doClickView) {
                target.onCommentEvent();
            }
        });
    }
}
