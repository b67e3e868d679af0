/*
 * Shows a bitmap for an address by trying the memory cache, then the disk cache, and only then
 * handing the view and address to the network cache, which is built over the same two caches.
 */
package com.velnetor.neteaselib.base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows an image from its address: from memory, else from disk, else downloaded.
 */
public class ImageLoader2 {

    private static ImageLoader2 instance;
    private final MemoryCacheUtil memoryCache = new MemoryCacheUtil();
    private final DiskCache diskCache = new DiskCache();
    private final NetworkCacheUtil networkCache = new NetworkCacheUtil(memoryCache, diskCache);

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    public void displayImage(ImageView imageView, String url) {
        Bitmap bitmap = memoryCache.getBitmap(url);
        if (bitmap == null) {
            bitmap = diskCache.getBitmap(url);
            if (bitmap != null) {
                // A disk hit is copied into memory so the next call for that address is served
                // without reading the file.
                memoryCache.putBitmap(url, bitmap);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            networkCache.displayImage(imageView, url);
        }
    }
}
