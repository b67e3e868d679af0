/*
 * Adapts the banner library's ImageLoader to the Universal Image Loader singleton. The banner's
 * Object path is cast to String, so a non-String path throws ClassCastException.
 */
package com.renrenex.core.file;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class ImageLoaderBannerMode extends ImageLoader {
    //在这个方法中加载图片
    @Override
    public void displayImage(Context context, Object uri, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) uri, imageView);
    }
}
