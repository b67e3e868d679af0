package com.renrenex.core.widget;

import android.content.Context;

import com.renrenex.core.file.ImageLoaderManager;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner pages that show a loading progress bar until their image (a URL string) arrives.
 */
public class BannerProgressImageLoader implements ImageLoaderInterface<ProgressImageView> {

    @Override
    public void displayImage(Context context, Object path, ProgressImageView imageView) {
        ImageLoaderManager.displayProgressImage((String) path, imageView);
    }

    @Override
    public ProgressImageView createImageView(Context context) {
        return new ProgressImageView(context, ProgressImageView.ImageType.VIEW_TYPE_NORMAL);
    }
}
