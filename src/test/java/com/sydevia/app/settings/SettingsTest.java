/*
 * Checks the settings screen for a guest and for a logged-in user, the entries that profile and
 * version flags hide, and the about, system, rules and user agreement pages. The settings test
 * logs in partway through, so the guest checks must come first. Several flags live in static
 * state, UserProfileService, FozokuConstants, UserPreferences and NIMClient, which the tests set
 * before opening a screen or read back after a tap.
 */
package com.sydevia.app.settings;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.sydevia.app.AppTestBase;
import com.sydevia.app.FozokuConstants;
import com.sydevia.app.FozukuWelcomeActivity;
import com.sydevia.app.R;
import com.sydevia.app.im.config.preference.UserPreferences;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.usercenter.AboutUsActivity;
import com.sydevia.app.usercenter.AppRuleActivity;
import com.sydevia.app.usercenter.BindingPhoneActivity;
import com.sydevia.app.usercenter.RegisterActivity;
import com.sydevia.app.usercenter.SystemSchemaActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.sydevia.app.usercenter.UserRuleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, and the pages about the app and its rules.
 */
public class SettingsTest extends AppTestBase {

    /**
     * The Robolectric application, used only as the context for explicit intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingsActivity openSettings() {
        return open(SettingsActivity.class, new Intent(app, SettingsActivity.class));
    }

    @Test
    public void settingsBindPhoneTogglesNotificationsAndClearsImRecords() {
        // Before any login, the bind-phone entry leads to the welcome screen instead of the
        // binding screen.
        SettingsActivity guest = openSettings();
        assertEquals(string(R.string.setttings_text), text(guest, R.id.mTitleText));
        tap(guest, R.id.bindingPhone);
        next(FozukuWelcomeActivity.class);

        DTOLoginInfo user = loginActiveUser();
        // The login's account id and token sign into IM, and one P2P message is delivered so the
        // clear step has a record to remove.
        loginIm(user.getAcc_id(), user.getAcc_token());
        NIMClient.deliver("shop1", SessionTypeEnum.P2P, "hello", null);
        idle();
        SettingsActivity settings = openSettings();
        tap(settings, R.id.bindingPhone);
        // The default of true means a missing extra would fail this assert as well as an extra set
        // to true.
        assertFalse(next(BindingPhoneActivity.class).getIntent().getBooleanExtra("isWxEnter", true));

        tap(settings, R.id.user_profile_toggle);
        assertFalse(UserProfileService.isNotification());
        // The do-not-disturb entry turns off both the stored notification toggle and IM
        // notifications.
        tap(settings, R.id.no_disturbing);
        assertFalse(UserPreferences.getNotificationToggle());
        assertFalse(NIMClient.isNotificationEnabled());

        // Clearing asks first with clear_im_record_hint; after confirming, the unread count is 0
        // and the dialog is no longer showing.
        tap(settings, R.id.clear_im_records);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.clear_im_record_hint), text(confirm.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(confirm.findViewById(R.id.global_dialog_confirm));
        awaitToast(string(R.string.clear_im_records_success));
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aBoundPhoneAndVersionStatusTwoHideTheirEntries() {
        // Both flags are set before the screen is opened, and each hides one entry: the bind-phone
        // row and the language row are both GONE.
        UserProfileService.setHasBindingPhone(1);
        FozokuConstants.setVersionStatus("2");
        SettingsActivity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.bindingPhone).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.muti_language).getVisibility());
    }

    @Test
    public void aboutRulesAgreementAndSystemPagesShowTheirContent() {
        assertEquals(string(R.string.us_text), text(open(AboutUsActivity.class, new Intent(app, AboutUsActivity.class)), R.id.mTitleText));
        assertEquals(string(R.string.system_schema_text),
                text(open(SystemSchemaActivity.class, new Intent(app, SystemSchemaActivity.class)), R.id.mTitleText));

        AppRuleActivity rules = open(AppRuleActivity.class, new Intent(app, AppRuleActivity.class));
        assertEquals(string(R.string.user_rule_text), text(rules, R.id.mTitleText));
        // The rules page loads home/serviceRule from the backend's URL with lang=zh_cn.
        assertEquals(backend.url() + "home/serviceRule?lang=zh_cn", shadowOf((android.webkit.WebView) rules.findViewById(R.id.container_webview)).getLastLoadedUrl());

        RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        tap(register, R.id.user_line);
        UserRuleActivity agreement = next(UserRuleActivity.class);
        assertEquals(string(R.string.user_rule_schema_text), text(agreement, R.id.mTitleText));
        // Only the suffix is checked for the agreement page, which is reached from the register
        // screen's user_line rather than opened directly.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.container_webview)).getLastLoadedUrl().endsWith("home/userRule?lang=zh_cn"));
    }
}
