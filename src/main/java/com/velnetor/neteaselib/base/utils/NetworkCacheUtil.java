/*
 * Downloads an image from a URL, shows it in an ImageView and stores the decoded bitmap in both a
 * disk cache and a memory cache. displayImage always goes to the network, because nothing here
 * reads the caches first.
 */
package com.velnetor.neteaselib.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.velnetor.neteaselib.base.http.DownLoadCallBack;
import com.velnetor.neteaselib.base.http.OkHttpWork;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 *  图片处理类
 */
public class NetworkCacheUtil {

    final MemoryCacheUtil memoryCache;
    final DiskCache diskCache;

    public NetworkCacheUtil(MemoryCacheUtil memoryCache, DiskCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    /**
     * 下载图片
     */
    private void loadImage(final String urlStr, final ImageView imageView) {
        OkHttpWork.getInstance().downloadFile(urlStr, new DownLoadCallBack() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(Object object) {
                // Only a byte-array result is used, so a failed download or data that does not
                // decode leaves the view unchanged.
                if (object != null && object instanceof byte[]) {
                    byte[] b = (byte[]) object;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                    // When the view has a tag, the bitmap is shown only if the tag still equals
                    // this URL, so a view tagged for another image is not overwritten. An untagged
                    // view takes any decoded bitmap.
                    if (imageView.getTag() != null && bitmap != null ? imageView.getTag().equals(urlStr) : bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        // Caching happens only when the bitmap is displayed, so a download
                        // rejected by the tag check is neither shown nor cached.
                        diskCache.putBitmap(urlStr, bitmap);
                        memoryCache.putBitmap(urlStr, bitmap);
                    }
                }
            }
        });

    }

    public void displayImage(ImageView imageView, String url) {
        loadImage(url, imageView);
    }

    static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Logs each hostname before the check below decides.
            LogUtil.log("verifyhost:" + hostname);
            if (!"".equals(hostname)
                    && !"".equals(hostname)
                    && !"".equals(hostname)
                    && !"api-collection.sample.example".equals(hostname)
                    ) {
                HostnameVerifier hv
                        = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
            return true;
        }
    };

}
