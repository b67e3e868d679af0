/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.dialog.RxDialogChooseImage): offers camera or gallery;
 * the choice opens it through RxPhotoTool for the activity, whose onActivityResult gets the picture.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sydevia.app.R;
import com.vondear.rxtools.RxPhotoTool;

public class RxDialogChooseImage extends RxDialog {

    private final TextView mTvCamera;
    private final TextView mTvFile;
    private final TextView mTvCancel;

    public RxDialogChooseImage(final Activity activity) {
        super(activity);
        setContentView(R.layout.rxtools_dialog_choose_image);
        mTvCamera = (TextView) findViewById(R.id.rxtools_tv_camera);
        mTvFile = (TextView) findViewById(R.id.rxtools_tv_file);
        mTvCancel = (TextView) findViewById(R.id.rxtools_tv_cancel);
        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openCameraImage(activity);
                cancel();
            }
        });
        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(activity);
                cancel();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public TextView getTvCamera() {
        return mTvCamera;
    }

    public TextView getTvFile() {
        return mTvFile;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}
