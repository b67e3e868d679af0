/*
 * Holds the shared list of uploaded paths and a Context, and declares the callback that reports
 * each upload's success or failure.
 */
package com.sydevia.app.rest;

import android.content.Context;

import java.util.List;

public class FileUploadProcessor {
    List<String> uploadedPaths;

    Context context;

    public interface FileUploadCallback{
        void onFailure(int errCode, String s);

        void onUploaded(String path, List<String> uploadedPaths);

    }

}
