/*
 * Asks the server for update information and, when an update is available, shows a non-cancelable
 * dialog whose confirm action opens the download URL. parseUpdateStatus turns the status into
 * "show or not" and sets forceUpadteFlag. showUpdateDialog then reads that flag to choose the
 * optional or the forced dialog, so the two must run in that order.
 */
package com.sydevia.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydevia.app.R;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOUpdateInfo;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.ToastUtil;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;

public class UpdateChecker {

    /**
     * Only parseUpdateStatus writes this flag, and it must run before showUpdateDialog reads it. A
     * null or unknown status leaves the previous value in place.
     */
    private boolean forceUpadteFlag;

    public void checkUpdate(final Context context) {
        RestApi.getContext().checkUpdate(new RequestCallback<DTOUpdateInfo>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(context, msg);
            }

            @Override
            public void onSuccess(Object dto, DTOUpdateInfo extras) {
                if (parseUpdateStatus(extras)) {
                    showUpdateDialog(context, extras);
                }
            }
        });
    }

    private void showUpdateDialog(final Context context, final DTOUpdateInfo data) {
        // The forced dialog has a single button and stays open after confirming, so the user
        // cannot dismiss it and continue.
        if (forceUpadteFlag) {
            GlobalDialog.Builder builder = new GlobalDialog.Builder();
            builder.setContext(context).setTitle(context.getString(R.string.update)).setContent(data.getContent())
                    .setKeepOnConfirm(Boolean.valueOf(true)).setCancelable(false)
                    .setStyle(GlobalDialog.Style.SingleAlter).setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onClick() {
                    openUrl(context, data.getUrl());
                    // In the forced case, the invalid-token receiver is also unregistered when the
                    // user goes to the download link.
                    BaseApplication.getInstance().unregisterInvalidTokenReceiver();
                }
            }).build().show();
        } else {
            GlobalDialog.Builder builder = new GlobalDialog.Builder();
            // The optional dialog offers two buttons and closes on confirm, so the user can skip
            // the update.
            builder.setContext(context).setTitle(context.getString(R.string.update)).setContent(data.getContent())
                    .setKeepOnConfirm(Boolean.valueOf(false)).setCancelable(false)
                    .setStyle(GlobalDialog.Style.DoubleAlert).setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onClick() {
                    openUrl(context, data.getUrl());
                }
            }).build().show();
        }
    }

    private void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // Opens the URL with whatever app handles ACTION_VIEW for it, usually a browser or a
        // store.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Status 0 means no update, 1 means an optional update and 2 means a forced one. Null or any
     * other status returns false and shows nothing.
     */
    private boolean parseUpdateStatus(DTOUpdateInfo data) {
        if (data != null && data.getStatus() == 0) {
            forceUpadteFlag = false;
            return false;
        }
        if ((data != null && data.getStatus() == 1)) {
            forceUpadteFlag = false;
            return true;
        } else if ((data != null && data.getStatus() == 2)) {
            forceUpadteFlag = true;
            return true;
        } else {
            return false;
        }
    }
}
