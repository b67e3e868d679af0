package com.sydevia.app.widget.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renrenex.core.file.ProgressImageLoadingProcess;
import com.renrenex.core.widget.ProgressImageView;
import com.sydevia.app.widget.RenderUtils;

/**
 * Progress bar handling of ProgressImageLoadingProcess, plus a blurred copy of the loaded image set
 * as the view's background, behind the sharp image.
 */
public class BlurProgressImageLoadingProcess extends ProgressImageLoadingProcess {

    public BlurProgressImageLoadingProcess(ProgressImageView progressImageView) {
        super(progressImageView);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        super.onLoadingComplete(uri, view, bitmap);
        Bitmap blurBitmap = RenderUtils.blurBitmap(view.getContext(), bitmap, 25);
        progressImageView.setBackgroundDrawable(new BitmapDrawable(view.getResources(), blurBitmap));
    }
}
