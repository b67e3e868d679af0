/*
 * Connects FinishUserInfoActivity to its layout: the constructor looks up the four views by id
 * into the activity's fields and wires the save button and header area to onUpdateClick and
 * onPickHeader through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and a second call throws because target is already null.
 */
package com.sydevia.app.usercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishUserInfoActivity_ViewBinding<T extends FinishUserInfoActivity> implements Unbinder {
    protected T target;

    private View saveBtn, headerLayout;

    @UiThread
    public FinishUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view is not of
        // the expected type.
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.group_checkbox, "field 'mTagLayout'", TagFlowLayout.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
        target.mAliasName = Utils.findRequiredViewAsType(source, R.id.alias_name, "field 'mAliasName'", EditText.class);
        target.mCircleHeaderImage = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'mCircleHeaderImage'", CircleImageView.class);

        saveBtn = Utils.findRequiredView(source, R.id.save_btn, "method 'onUpdateClick'");
        // The debouncing listener filters rapid repeat clicks, and castParam checks that the
        // clicked view is a Button before onUpdateClick receives it.
        saveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUpdateClick((Button) Utils.castParam(view, "doClick", 0, "onUpdateClick", 0));
            }
        });

        headerLayout = Utils.findRequiredView(source, R.id.header_layout, "method 'onPickHeader'");
        headerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPickHeader();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the fields below would otherwise be cleared on a
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTagLayout = null;
        target.mNickName = null;
        target.mAliasName = null;
        target.mCircleHeaderImage = null;

        // Removing the listeners stops the views from keeping the activity reachable through their
        // captured target.
        saveBtn.setOnClickListener(null);
        saveBtn = null;
        headerLayout.setOnClickListener(null);
        headerLayout = null;

        this.target = null;
    }
}
