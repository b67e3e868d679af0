/*
 * Tests of the app's start on top of AppTestBase, which provides a local backend, a location fix
 * and a logged-out user. The helpers launch the splash as the launcher does, open the welcome
 * screen, skip service starts that have no component, wait for a showing dialog, and catch
 * System.exit. The tests follow the splash routes (host fetch, guide, warning, no network), the
 * welcome screen's pages, push start and update dialogs, and the two ways back to welcome: a
 * rejected session and an IM kick-out.
 */
package com.sydevia.app;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.ClientType;
import com.renrenex.core.network.RequestCallback;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.im.config.preference.Preferences;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.usercenter.FinishUserInfoActivity;
import com.sydevia.app.usercenter.UserProfileService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the process, the splash and its routes, the guide and warning screens, the welcome screen with
 * its update check, and the ways back to it (invalid token, kick-out).
 */
public class AppStartTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher's start: the splash, then the page it routes to once its countdown is over. */
    private SplashActivity launch() {
        // An explicit class on a MAIN/LAUNCHER intent, so the splash gets the same intent the home
        // screen would send.
        return open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
    }

    private FozukuWelcomeActivity welcome() {
        FozukuWelcomeActivity.inflateContentView(app);
        return next(FozukuWelcomeActivity.class);
    }

    /** The next service the app starts in itself (the Facebook SDK also asks Google Play services for an ad id). */
    private Intent nextAppService() {
        // Services started without a component are skipped until one with a component, started by
        // the app, comes up.
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) started = shadowOf(app).getNextStartedService();
        return started;
    }

    private static Dialog awaitDialog() {
        // Both conditions are needed: a dialog that exists but has already been dismissed must not
        // count.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The process exit the action reaches (System.exit, refused here so that the tests go on). */
    private static void assertExits(Runnable action) {
        class Exit extends SecurityException {
        }
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof Exit)) cause = cause.getCause();
            if (cause == null) throw e;
        } finally {
            System.setSecurityManager(before);
        }
        // what the refused exit left queued (ButterKnife's click filter opens again)
        idle();
    }

    @Test
    public void processStartRunsTheWholeApplicationSetUp() {
        FozokuApplication application = (FozokuApplication) app;
        assertNotNull(application.locationService);
        assertTrue(SDKInitializer.isInitialized());
        // the stored language (none yet: 0, simplified Chinese) is the app's locale
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void splashFetchesTheHostsAndRoutesAGuestToWelcome() {
        // An empty request host makes the splash fetch the hosts; afterwards the host must equal
        // the backend's address.
        FozokuConstants.setRequestHost("");
        launch();
        next(FozukuWelcomeActivity.class);
        assertNotNull(backend.lastParams("home/getHosts"));
        assertEquals(backend.url(), FozokuConstants.getRequestHost());
    }

    @Test
    public void statusThreeShowsTheGuideOnceThenTheWarning() {
        // With status "3", the first launch shows the guide and then the warning; the second
        // launch goes straight to the warning.
        backend.setVersionStatus("3");
        launch();
        GuideActivity guide = next(GuideActivity.class);
        // swiped to the last page, where the enter button shows
        ((BGABanner) guide.findViewById(R.id.banner_guide_background)).setCurrentItem(3);
        idle();
        tap(guide, R.id.btn_guide_enter);
        WarningActivity warning = next(WarningActivity.class);
        tap(warning, R.id.enter);
        next(FozukuWelcomeActivity.class);

        launch();
        warning = next(WarningActivity.class);
        // An effectively final copy, because warning is reassigned and the lambda cannot capture
        // it.
        WarningActivity leaving = warning;
        assertExits(() -> tap(leaving, R.id.exit));
    }

    @Test
    public void withoutNetworkTheSplashTellsAndExits() {
        // No active network and a stopped backend, so the splash can neither see nor reach a
        // server.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        backend.stop();
        launch();
        assertTrue(ShadowToast.showedToast(string(R.string.net_unable)));
        // Waiting on a condition that never holds keeps the looper running until the app's delayed
        // exit fires.
        assertExits(() -> await(() -> false));
        assertTrue(lastToastOrNull().endsWith(string(R.string.app_exit)));
        // The app exits without opening any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void welcomeShowsItsPagesStartsPushAndOffersSkip() {
        FozukuWelcomeActivity welcome = welcome();
        ViewPager pages = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.contentFrameLayout)).getChildAt(0);
        // The welcome pager holds two pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertNotNull(backend.lastParams("home/checkUpdate"));

        // push starts (the manifest's permissions are granted): the push service gets the client id
        Intent clientId = nextAppService();
        assertEquals(FozukuPushIntentService.class.getName(), clientId.getComponent().getClassName());
        assertEquals(PushManager.getInstance().getClientid(app), clientId.getStringExtra(GTIntentService.EXTRA_CLIENT_ID));

        tap(welcome, R.id.abort);
        next(MainActivity.class);
    }

    @Test
    public void withoutTheCameraPermissionWelcomeAsksForItThenStartsPush() {
        // the app's own permissions count as granted here unless the package lacks them
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> kept = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        kept.remove("android.permission.CAMERA");
        info.requestedPermissions = kept.toArray(new String[0]);
        // The flags array is cut to the new length, so it stays as long as the permissions array.
        info.requestedPermissionsFlags = Arrays.copyOf(info.requestedPermissionsFlags, kept.size());

        FozukuWelcomeActivity welcome = welcome();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Request code 0 is the code passed back to onRequestPermissionsResult below.
        assertEquals(0, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.CAMERA"));
        while (shadowOf(app).getNextStartedService() != null) ;
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is granted.
        welcome.onRequestPermissionsResult(0, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent clientId = nextAppService();
        assertEquals(PushManager.getInstance().getClientid(app), clientId.getStringExtra(GTIntentService.EXTRA_CLIENT_ID));
    }

    @Test
    public void anOptionalUpdateOffersItsDownloadAndAForcedOneExitsAfterIt() {
        // Update type 1 is optional: the dialog shows the version text and its confirm button
        // opens the download link.
        backend.setUpdate(1, "v2", "http://download.example/app.apk");
        welcome();
        Dialog dialog = awaitDialog();
        assertEquals("v2", text(dialog.getWindow().getDecorView(), R.id.global_dialog_content));
        tap(dialog.findViewById(R.id.global_dialog_confirm));
        assertEquals("http://download.example/app.apk", shadowOf(app).getNextStartedActivity().getDataString());

        backend.setUpdate(2, "v3", "http://download.example/app3.apk");
        // Reset so that awaitDialog waits for the new dialog instead of returning the first one.
        ShadowDialog.reset();
        welcome();
        Dialog forced = awaitDialog();
        // The forced update hides the cancel button, leaving only confirm, which exits the app.
        assertEquals(View.GONE, forced.findViewById(R.id.global_dialog_cancel).getVisibility());
        assertExits(() -> tap(forced.findViewById(R.id.global_dialog_confirm)));
        // The download is still started before the refused exit.
        assertEquals("http://download.example/app3.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEndedSessionOrAKickOutLogsOutToWelcome() {
        loginActiveUser();
        loginIm("u1", "t1");
        // the server forgets the session; the next call answers -2
        RestApi.getContext().logout(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object tag, Object o) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // Waits until the logout has reached the backend; otherwise the next screen's call could
        // still find the session.
        await(() -> backend.lastParams("login/logout") != null);
        open(FinishUserInfoActivity.class, new Intent(app, FinishUserInfoActivity.class));
        next(FozukuWelcomeActivity.class);
        assertFalse(UserProfileService.isUserLogin());
        // The IM session is logged out as well.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        loginActiveUser();
        loginIm("u1", "t1");
        // The IM account and token are stored so that the check below can see them cleared by the
        // kick-out.
        Preferences.saveUserAccount("u1");
        Preferences.saveUserToken("t1");
        // A kick-out from a Windows client; the dialog message fills the kick-out template with
        // the computer string.
        NIMClient.kickOut(ClientType.Windows);
        idle();
        next(FozukuWelcomeActivity.class);
        assertFalse(UserProfileService.isUserLogin());
        // the next start does not log IM back in
        assertEquals("", Preferences.getUserAccount());
        AlertDialog kicked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(String.format(string(R.string.kickout_content), string(R.string.computer)),
                shadowOf(kicked).getMessage().toString());
    }
}
