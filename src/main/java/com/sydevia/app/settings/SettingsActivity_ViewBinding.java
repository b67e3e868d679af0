/*
 * Attaches SettingsActivity's views and click handlers by id, then releases them again. The
 * constructor looks up each required view and casts it to the field's type. It installs debouncing
 * click listeners that call the activity's handlers, and keeps the three clickable views so unbind
 * can detach them. unbind nulls every field it set and works only once.
 */
package com.sydevia.app.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevia.app.R;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    private View clearRecordView;
    private View bindingPhoneView;
    private View mutiLanguageView;

    @UiThread
    public SettingsActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", LinearLayout.class);
        // One lookup serves both the field and its click handler. The description string names
        // both and is used in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.bindingPhone, "field 'mBindingPhoneView' and method 'onClick'");
        target.mBindingPhoneView = Utils.castView(view, R.id.bindingPhone, "field 'mBindingPhoneView'", RelativeLayout.class);
        bindingPhoneView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });

        target.profileToggle = Utils.findRequiredViewAsType(source, R.id.user_profile_toggle, "field 'profileToggle'", SwitchButton.class);
        target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.muti_language, "field 'mLanguageLayout' and method 'onMutiLanguageClick'");
        target.mLanguageLayout = Utils.castView(view, R.id.muti_language, "field 'mLanguageLayout'", RelativeLayout.class);
        mutiLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMutiLanguageClick();
            }
        });

        // The clear-records view has a click handler but no activity field, so it is looked up
        // without a cast.
        clearRecordView = Utils.findRequiredView(source, R.id.clear_im_records, "method 'onClearRecordClick'");
        clearRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearRecordClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toggleLayout = null;
        target.mBindingPhoneView = null;
        target.profileToggle = null;
        target.noDisturbing = null;
        target.mLanguageLayout = null;

        // Listeners are detached so these views stop holding callbacks into the activity after it
        // is unbound.
        bindingPhoneView.setOnClickListener(null);
        bindingPhoneView = null;
        mutiLanguageView.setOnClickListener(null);
        mutiLanguageView = null;
        clearRecordView.setOnClickListener(null);
        clearRecordView = null;

        this.target = null;
    }
}
