/*
 * Forwards a network reply to a FileUploadCallback: on success it appends the String path to the
 * processor's shared list and reports both, and on error it shows a toast and then reports the
 * failure.
 */
package com.sydevia.app.rest;

import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;

import java.util.List;

class FileUploadRequestCallback extends RequestCallback<Object> {
    /**
     * Neither field is set in this class, so both must be assigned before a reply arrives, or the
     * first callback fails with a NullPointerException.
     */
    FileUploadProcessor.FileUploadCallback callback;
    FileUploadProcessor processor;

    @Override
    public void onSuccess(Object data, Object state) {
        processor.uploadedPaths.add((String) data);
        callback.onUploaded((String) data, processor.uploadedPaths);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(processor.context, msg);
        callback.onFailure(code, msg);
    }
}
