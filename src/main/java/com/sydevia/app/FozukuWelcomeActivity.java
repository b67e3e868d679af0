/*
 * Shows the welcome pager with login, register and skip buttons, and also shows a kick-out notice
 * when asked, sets up push and checks for updates. initView runs these in order:
 * showKickOutDialog, initPush, the pager pages chosen by the version status that SplashActivity
 * stored, and checkUpdate. Push initialization takes one of two paths. It runs directly in
 * initPush when the permissions are already held or the platform is below M. Otherwise it runs in
 * onRequestPermissionsResult once the prompt with request code 0 returns. Both paths pass the
 * shared pushServiceClass field.
 */
package com.sydevia.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.common.UpdateChecker;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.push.PushService;
import com.sydevia.app.usercenter.LoginActivity;
import com.sydevia.app.usercenter.RegisterActivity;
import com.sydevia.app.widget.fliplayout.PageFrameLayout;
import com.renrenex.core.base.TitleBarLayout;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;

public class FozukuWelcomeActivity extends SydeviaBaseActivity {

    @BindView(R.id.contentFrameLayout)
    PageFrameLayout contentFrameLayout;

    /**
     * Service class handed to PushManager.initialize from both initPush and the permission
     * callback, so either path starts the same service.
     */
    private Class pushServiceClass = PushService.class;

    /**
     * Opens the welcome screen without the kick-out notice, as start with isKickOut false.
     */
    public static void inflateContentView(Context context) {
        start(context, false);
    }

    /**
     * Starts the welcome screen as the root of a fresh task; isKickOut travels as the KICK_OUT
     * extra that showKickOutDialog reads back.
     */
    public static void start(Context context, boolean isKickOut) {
        Intent intent = new Intent(context, FozukuWelcomeActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK, which only takes
        // effect together with NEW_TASK, removes every activity already in the task, so back
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KICK_OUT", isKickOut);
        context.startActivity(intent);
    }

    /**
     * Shows the alert only when the launching intent carries KICK_OUT true; a missing extra counts
     * as false.
     */
    private void showKickOutDialog() {
        boolean isLogin = getIntent().getBooleanExtra("KICK_OUT", false);
        if (isLogin) {
            // The kicked client type picks the device label: 4, 16 and 32 select the computer,
            // browser and server strings, and any other value falls back to the mobile label.
            int client = NIMClient.getService(AuthService.class).getKickedClientType();
            String clientStr = "";
            switch (client) {
                case 4:
                    clientStr = getString(R.string.computer);
                    break;
                case 16:
                    clientStr = getString(R.string.browser);
                    break;
                case 32:
                    clientStr = getString(R.string.server);
                    break;
                default:
                    clientStr = getString(R.string.mobile);
                    break;
            }
            // The chosen label fills the placeholder in kickout_content; the dialog has a single
            // OK button and no click listener.
            EasyAlertDialogHelper.showOneButtonDiolag(FozukuWelcomeActivity.this,
                    getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content),
                            clientStr),
                    getString(R.string.ok),
                    true, null);
        }
    }

    /**
     * Builds a new UpdateChecker on each call; initView calls this last, after the pager is set
     * up.
     */
    private void checkUpdate() {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.checkUpdate(FozukuWelcomeActivity.this);
    }

    /**
     * Initializes push at once only when all six checked permissions are granted or the device
     * runs below Android M; otherwise it prompts and leaves initialization to
     * onRequestPermissionsResult. The intent service is registered on both paths, so registration
     * can come before initialize.
     */
    private void initPush() {
        PackageManager pm = getPackageManager();
        boolean sdCardPermission =
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission =
                pm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean locationPermission =
                pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermission =
                pm.checkPermission("android.permission.CAMERA", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean recordAudioPermission =
                pm.checkPermission("android.permission.RECORD_AUDIO", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean storagePermission =
                pm.checkPermission("android.permission.MOUNT_UNMOUNT_FILESYSTEMS", getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Below M the else branch is taken whatever the checks report. Example: on M or later with
        // only CAMERA missing, the prompt is shown and initialize waits for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (!sdCardPermission || !phoneSatePermission || !locationPermission || !cameraPermission
                        || !recordAudioPermission || !storagePermission)) {
            requestPermissions();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
        }
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), FozukuPushIntentService.class);

        String pkgName = getApplicationInfo().nativeLibraryDir;
        File file = new File(pkgName + File.separator + "libgetuiext2.so");
    }

    /**
     * Request code 0 must match case 0 in onRequestPermissionsResult, where push initialization
     * then happens. The requested list is wider than the checked one: it also asks for
     * ACCESS_COARSE_LOCATION and SYSTEM_ALERT_WINDOW, which initPush does not test.
     */
    private void requestPermissions() {
        MPermission.with(FozukuWelcomeActivity.this)
                .setRequestCode(0)
                .permissions(
                        "android.permission.RECORD_AUDIO",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.SYSTEM_ALERT_WINDOW",
                        "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"
                )
                .request();
    }


    @OnClick(R.id.register_btn)
    void onRegisterEvent() {
        openActivityInstance(RegisterActivity.class);
    }

    /**
     * The skip button at R.id.abort goes straight to MainActivity through openActivityInApp,
     * unlike login and register, which use openActivityInstance.
     */
    @OnClick(R.id.abort)
    void onAbortEvent() {
        openActivityInApp(MainActivity.class);
    }

    @OnClick(R.id.login_btn)
    void onLoginEvent() {
        openActivityInstance(LoginActivity.class);
    }

    /**
     * Window features can only be requested before content is added to the window, so both calls
     * come ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        showKickOutDialog();
        initPush();
        int[] community = new int[]{R.layout.page_tab1, R.layout.page_tab2, R.layout.page_tab3};
        int[] country = new int[]{R.layout.page_tab4, R.layout.page_tab5};

        // Status "3" shows the three community pages and any other status shows the two country
        // pages; both use the same selected and unselected indicator icons.
        if (FozokuConstants.getVersionStatus().equals("3")) {
            contentFrameLayout.setUpViews(community, R.mipmap.icon_eclipse_select, R.mipmap.icon_eclipse_light);
        } else {
            contentFrameLayout.setUpViews(country, R.mipmap.icon_eclipse_select, R.mipmap.icon_eclipse_light);
        }

        checkUpdate();
    }

    /**
     * Returns true for an empty array because the loop never runs, which is why the caller tests
     * length 0 separately. Example: {GRANTED, DENIED} returns false at the second entry.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Case 0 answers the prompt from requestPermissions. A denial only logs, and push is
     * initialized either way, so missing permissions limit features without blocking push. Other
     * request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || !allGranted(grantResults)) {
                    Log.e("MainActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                            + "functions will not work");
                }
                PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
