/*
 * Settings screen that shows or hides rows based on app state and keeps two notification switches
 * tied to stored preferences. It also clears IM records after confirmation. Views and click
 * handlers are attached by SettingsActivity_ViewBinding. Clearing runs from the click, through a
 * confirmation dialog, to an asynchronous IM query that deletes each recent contact and its chat
 * history.
 */
package com.sydevia.app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.im.config.preference.UserPreferences;
import com.sydevia.app.usercenter.BindingPhoneActivity;
import com.sydevia.app.usercenter.MutiLanguageActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.widget.globaldialog.GlobalDialog;
import com.renrenex.core.widget.globaldialog.OnDialogClickListener;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class SettingsActivity extends SydeviaBaseActivity {

    @BindView(R.id.toggle_layout)
    LinearLayout toggleLayout;

    @BindView(R.id.bindingPhone)
    RelativeLayout mBindingPhoneView;

    @BindView(R.id.user_profile_toggle)
    SwitchButton profileToggle;


    @BindView(R.id.no_disturbing)
    SwitchButton noDisturbing;

    @BindView(R.id.muti_language)
    RelativeLayout mLanguageLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settins_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleLayout) {
        initTitleBar("", getString(R.string.setttings_text), 0);

    }

    @Override
    protected void initView() {

        // The language row is removed with GONE only when the version status string is "2".
        if (FozokuConstants.getVersionStatus().equals("2")) {
            mLanguageLayout.setVisibility(View.GONE);
        }


        // Users who have already bound a phone do not see the binding row, and GONE also frees its
        // space.
        if (UserProfileService.isHasBindingPhone()) {
            mBindingPhoneView.setVisibility(View.GONE);
        }

        // The switch starts from the stored profile flag, and each change is written back at once,
        // so there is no separate save step.
        profileToggle.setCheck(UserProfileService.isNotification());
        profileToggle.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                UserProfileService.setNotification(checkState);
            }
        });

        // 开关表示"免打扰"，与通知开关相反
        noDisturbing.setCheck(!UserPreferences.getNotificationToggle());
        noDisturbing.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                // The stored toggle and the live IM client receive the same inverted value.
                // Checking the switch stores false and turns IM notifications off.
                UserPreferences.setNotificationToggle(!checkState);
                NIMClient.toggleNotification(!checkState);
            }
        });
    }

    @OnClick({R.id.clear_im_records})
    void onClearRecordClick() {
        showClearRecordDialog();
    }

    @OnClick({R.id.bindingPhone})
    void onClick() {
        // Logged-out users are sent to the welcome flow. Logged-in users open phone binding with
        // isWxEnter set to false.
        if (UserProfileService.isUserLogin() == false) {
            FozukuWelcomeActivity.inflateContentView(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isWxEnter", false);
            openActivityInstance(BindingPhoneActivity.class, bundle);
        }
    }

    @OnClick({R.id.muti_language})
    void onMutiLanguageClick() {
        openActivityInstance(MutiLanguageActivity.class);
    }

    /**
     * Held as a field so the confirm callback can reach it to dismiss it; it is set to null
     * afterwards.
     */
    GlobalDialog dialog3;

    private void showClearRecordDialog() {

        dialog3 = new GlobalDialog.Builder()
            .setContext(this)
            .setStyle(GlobalDialog.Style.DoubleAlert)
            .setCancelable(true)
            .setTitle(getString(R.string.hint))
            .setConfirmText(getString(R.string.ok))
            .setCancelText(getString(R.string.cancel_core))
            .setContent(getString(R.string.clear_im_record_hint))
            .setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onClick() {
                    // Only the confirm callback clears records. The deletion is asynchronous, so
                    // the dialog closes before it finishes.
                    clearRecentContacts();
                    dialog3.dismiss();
                    dialog3 = null;
                }
            }).build();
        dialog3.show();

    }

    private void clearRecentContacts() {
        // For each recent contact returned, this deletes the contact entry and clears its chat
        // history by id and session type. The success toast shows once after the loop, whatever
        // the result code is.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                for (RecentContact contact : recents) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
                }
                showToast(getString(R.string.clear_im_records_success));
            }
        });
    }
}
