/*
 * Exercises the profile screen and the language screen reached from settings, each after
 * loginActiveUser has set up a session. openProfile opens FinishUserInfoActivity and waits until
 * the interest tags have loaded, because their count and checked state are asserted. The avatar
 * test walks the picker chain by hand: chooser dialog, gallery result pointing at a PNG written to
 * the cache directory, then the UCrop result relayed back, before checking the fields posted with
 * user/setProfile and reading them again on a fresh screen. The language test checks the request,
 * the stored setting and the applied locale.
 */
package com.sydevia.app.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Checkable;
import android.widget.RadioButton;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.R;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.settings.SettingsActivity;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCropActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen (completing or editing it) and the language choice.
 */
public class ProfileTest extends AppTestBase {

    /** A 1x1 PNG: the picture picked from the gallery. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private final Application app = RuntimeEnvironment.getApplication();

    private FinishUserInfoActivity openProfile() {
        FinishUserInfoActivity profile = open(FinishUserInfoActivity.class, new Intent(app, FinishUserInfoActivity.class));
        // The tags arrive after a network reply; without waiting, the child count would still be
        // zero.
        await(() -> ((TagFlowLayout) profile.findViewById(R.id.group_checkbox)).getChildCount() > 0);
        return profile;
    }

    @Test
    public void theProfileSavesAPickedAvatarNameAppellationAndTagsAndShowsThemAgain() throws IOException {
        loginActiveUser();
        FinishUserInfoActivity profile = openProfile();
        TagFlowLayout tags = (TagFlowLayout) profile.findViewById(R.id.group_checkbox);
        assertEquals(6, tags.getChildCount());

        tap(profile, R.id.header_layout);
        // Tapping the header shows the image chooser, whose file option is the photo album.
        RxDialogChooseImage chooser = (RxDialogChooseImage) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.photo_album), chooser.getTvFile().getText().toString());
        tap(chooser.getTvFile());
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "picked.png");
        // The decoded picture is written where a gallery would supply it, so the returned Uri
        // points at a real file.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // Takes one started activity off the application's queue so it is not left for the next()
        // calls below.
        shadowOf(app).getNextStartedActivity();
        // The gallery reply hands the file Uri back; the profile screen then starts UCrop for a
        // result, and that result is relayed back the same way.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        UCropActivity cropped = next(UCropActivity.class);
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());

        type(profile.findViewById(R.id.nick_name), "Kim");
        type(profile.findViewById(R.id.alias_name), "Mr Kim");
        // The tag at index 1 is tapped and posted as interest "[2]", so the value sent is not the
        // tag's index.
        tap(tags.getChildAt(1));
        tap(profile, R.id.save_btn);
        next(MainActivity.class);
        assertEquals("Kim", backend.lastParams("user/setProfile").get("user_name"));
        assertEquals("Mr Kim", backend.lastParams("user/setProfile").get("appellation"));
        assertEquals("[2]", backend.lastParams("user/setProfile").get("interest"));
        // user_img is the path the backend returned for the upload, not the local file.
        assertEquals("upload/1.png", backend.lastParams("user/setProfile").get("user_img"));

        // A freshly opened screen shows the saved fields again, with the second tag checked and
        // the first not.
        FinishUserInfoActivity again = openProfile();
        assertEquals("Kim", text(again, R.id.nick_name));
        assertEquals("Mr Kim", text(again, R.id.alias_name));
        TagFlowLayout shown = (TagFlowLayout) again.findViewById(R.id.group_checkbox);
        assertTrue(((Checkable) shown.getChildAt(1)).isChecked());
        assertFalse(((Checkable) shown.getChildAt(0)).isChecked());
    }

    @Test
    public void aLanguageChosenInSettingsIsSentSavedAndApplied() {
        loginActiveUser();
        SettingsActivity settings = open(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        tap(settings, R.id.muti_language);
        MutiLanguageActivity languages = next(MutiLanguageActivity.class);
        // With no choice made yet, the system option is checked.
        assertTrue(((RadioButton) languages.findViewById(R.id.system_btn)).isChecked());

        tap(languages, R.id.english);
        assertTrue(((RadioButton) languages.findViewById(R.id.english_btn)).isChecked());
        next(MainActivity.class);
        // The choice is posted as lang "en", stored as language 1, and applied to the app's
        // configuration, so strings now resolve in English, for example "Log in".
        assertEquals("en", backend.lastParams("user/setProfile").get("lang"));
        assertEquals(1, UserProfileService.getLanguage());
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals("Log in", app.getString(R.string.title_login));
    }
}
