/*
 * Stand-in for RxTools 1.7.x (com.vondear.rxtools.view.dialog.RxDialogEditSureCancel): a dialog with a title,
 * a text field and sure / cancel buttons whose clicks the caller sets.
 */
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevia.app.R;

public class RxDialogEditSureCancel extends RxDialog {

    private final TextView mTvTitle;
    private final EditText mEditText;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        setContentView(R.layout.rxtools_dialog_edit_sure_cancel);
        mTvTitle = (TextView) findViewById(R.id.rxtools_tv_title);
        mEditText = (EditText) findViewById(R.id.rxtools_edit_text);
        mTvSure = (TextView) findViewById(R.id.rxtools_tv_sure);
        mTvCancel = (TextView) findViewById(R.id.rxtools_tv_cancel);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }
}
