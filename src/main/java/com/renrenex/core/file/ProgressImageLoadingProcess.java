/*
 * Ties one ProgressImageView to Universal Image Loader's loading callbacks. ImageLoaderManager
 * creates one by default when a caller supplies none. Subclasses reach the view through the
 * protected field.
 */
package com.renrenex.core.file;

import android.graphics.Bitmap;
import android.view.View;

import com.renrenex.core.widget.ProgressImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the progress bar in onLoadingStarted and hides it in onLoadingComplete, onLoadingFailed and
 * onLoadingCancelled.
 */
public class ProgressImageLoadingProcess implements ImageLoadingListener {
    protected ProgressImageView progressImageView;

    /**
     * Leaves the view null, so the callbacks throw NullPointerException unless a subclass sets
     * progressImageView first.
     */
    public ProgressImageLoadingProcess() {}

    public ProgressImageLoadingProcess(ProgressImageView progressImageView) {
        this.progressImageView = progressImageView;
    }

    public ProgressImageView getProgressImageView() {
        return progressImageView;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        progressImageView.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // Every ending path uses GONE, which removes the bar from layout rather than only hiding
        // it.
        progressImageView.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        progressImageView.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        progressImageView.getProgressBar().setVisibility(View.GONE);
    }
}
