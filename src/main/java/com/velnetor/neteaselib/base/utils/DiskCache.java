/*
 * Stores bitmaps as PNG files in a jrmf_images folder under the JVM temp directory and reads them
 * back, keyed by a file name built from the address.
 */
package com.velnetor.neteaselib.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images kept as files by address, in the app's temporary folder.
 */
public class DiskCache {

    private final File folder = new File(System.getProperty("java.io.tmpdir"), "jrmf_images");

    private File fileOf(String url) {
        // The name is the address's hash in hex plus its length, e.g. hash 255 and length 20 give
        // ff_20.
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    public void putBitmap(String url, Bitmap bitmap) {
        // Creates the folder if needed before the first write.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileOf(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("image not cached: " + e.getMessage());
        }
    }

    public Bitmap getBitmap(String url) {
        File file = fileOf(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
