package com.velnetor.neteaselib.base.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Images kept in memory by address, up to an eighth of the heap.
 */
public class MemoryCacheUtil {

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }
}
