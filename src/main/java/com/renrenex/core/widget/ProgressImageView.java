/*
 * Stacks an image and a horizontal progress bar in one frame: the image fills the frame, and the
 * bar sits centred over it at a fixed width from R.dimen.progress_image_bar_width and starts
 * hidden. The type given to the constructor picks the image: a PhotoView for the gallery type,
 * otherwise a plain ImageView cropped to fill. The constructor used when inflating from XML always
 * takes the normal type. Callers use the two getters to load the image, show the bar and set its
 * value. setPhoneViewClickEvent forwards a tap only when the image is a PhotoView.
 */
package com.renrenex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrenex.core.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * An image with a loading progress bar (0-100) over its centre. In the gallery type the image can
 * be zoomed, and a tap on it goes to the PhoneViewClickInterface.
 */
public class ProgressImageView extends FrameLayout {

    public enum ImageType {
        VIEW_TYPE_NORMAL, VIEW_TYPE_GALLERY
    }

    private ImageView imageView;
    private ProgressBar progressBar;

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, ImageType.VIEW_TYPE_NORMAL);
    }

    public ProgressImageView(Context context, ImageType type) {
        super(context);
        init(context, type);
    }

    private void init(Context context, ImageType type) {
        if (type == ImageType.VIEW_TYPE_GALLERY) {
            imageView = new PhotoView(context);
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image is added first, so the bar added after it is drawn on top in the FrameLayout.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, progress values read as percent, e.g. setProgress(40) fills 40% of
        // the bar.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        int width = getResources().getDimensionPixelSize(R.dimen.progress_image_bar_width);
        addView(progressBar, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Only the gallery type takes taps this way.
     */
    public void setPhoneViewClickEvent(final PhoneViewClickInterface click) {
        // On a normal-type view the call does nothing and the listener is not kept; in the gallery
        // type the tap position x, y is ignored.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    click.onClick();
                }
            });
        }
    }
}
