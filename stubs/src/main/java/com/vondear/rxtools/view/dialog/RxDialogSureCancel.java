/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.dialog.RxDialogSureCancel): a dialog with a title, a
 * message and sure / cancel buttons whose clicks the caller sets.
 */
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.sydevia.app.R;

public class RxDialogSureCancel extends RxDialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        setContentView(R.layout.rxtools_dialog_sure_cancel);
        mTvTitle = (TextView) findViewById(R.id.rxtools_tv_title);
        mTvContent = (TextView) findViewById(R.id.rxtools_tv_content);
        mTvSure = (TextView) findViewById(R.id.rxtools_tv_sure);
        mTvCancel = (TextView) findViewById(R.id.rxtools_tv_cancel);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }
}
