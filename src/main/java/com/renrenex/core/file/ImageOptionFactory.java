/*
 * Builds Universal Image Loader display options that show one resource for empty or failed URIs,
 * cache in memory and on disk, and decode as RGB_565.
 */
package com.renrenex.core.file;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionFactory {

    /**
     * Overwritten on each call, and each call returns the new object.
     */
    private static DisplayImageOptions options;

    public static DisplayImageOptions createOptions(int EmptyUriPic) {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(EmptyUriPic)
                .showImageOnFail(EmptyUriPic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();//创建配置过得DisplayImageOption对象
        return options;
    }
}
