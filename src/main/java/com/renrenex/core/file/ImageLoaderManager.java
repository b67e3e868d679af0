/*
 * Static front for the Universal Image Loader singleton. initImageLoader configures it from
 * GlobalContext and must run before any display call. Each display method forwards a URI and
 * target view with options from ImageOptionFactory. Most variants fall back to the default_fuzuku
 * image for empty or failed URIs. The ProgressImageView variants also drive a progress bar through
 * a loading listener and a percentage listener.
 */
package com.renrenex.core.file;

import android.view.View;
import android.widget.ImageView;

import com.renrenex.core.GlobalContext;
import com.renrenex.core.R;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.widget.ProgressImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoaderManager {
    // 初始化 ImageLoader
    public static void initImageLoader() {
        ImageLoader.getInstance().init(GlobalContext.getImageLoaderConfiguration(
                BaseApplication.getInstance()));
    }

    // 适用于普通情况下的图片加载
    public static void displayImage(String uri, ImageView imageView) {
        // Passes a null listener, so only the default options apply.
        displayImageWithListener(uri, imageView, null);
    }

    /**
     * 加载图片
     * @param uri 图片路径
     * @param imageView 显示图片的imageview
     * @param resId 用于生成显示选项的图片资源ID
     */
    public static void displayImageWithResId(String uri, ImageView imageView,int resId) {
        ImageLoader.getInstance().displayImage(uri, imageView,
                ImageOptionFactory.createOptions(resId), null);
    }

    /**
     * Builds a fresh options object on every call, and the listener may be null.
     */
    public static void displayImageWithListener(String uri, ImageView imageView,
                                                ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView,
                ImageOptionFactory.createOptions(R.mipmap.default_fuzuku), listener);
    }

    // 适用于带进度条的加载中状态显示
    public static void displayImageWithProgress(String uri, ImageView imageView,
                                                ImageLoadingListener imageLoadingListener,
                                                ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().displayImage(uri, imageView,
                ImageOptionFactory.createOptions(R.mipmap.default_fuzuku), imageLoadingListener,
                progressListener);
    }

    public static void displayProgressImage(String uri, ProgressImageView imageView) {
        displayProgressImageWithProcess(uri, imageView, null);
    }

    public static void displayProgressImageWithProcess(String uri,
                                                       final ProgressImageView progressImageView,
                                                       ProgressImageLoadingProcess progressImageLoadingProcess) {
        // A caller-supplied process replaces the default, so it takes over showing and hiding the
        // bar.
        ProgressImageLoadingProcess _progressImageLoadingProcess = progressImageLoadingProcess == null
                ? new ProgressImageLoadingProcess(progressImageView)
                : progressImageLoadingProcess;

        displayImageWithProgress(uri, progressImageView.getImageView(),
                _progressImageLoadingProcess, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int current, int total) {
                        // Converts bytes loaded to a whole percent: 256 of 1024 gives round(25.0)
                        // = 25. Float math keeps the division from truncating. A total of 0 gives
                        // Infinity or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
                        progressImageView.getProgressBar().setProgress(Math.round(100.0F * current / total));
                    }
                });
    }

    public static void displayLocalImage(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }
}
