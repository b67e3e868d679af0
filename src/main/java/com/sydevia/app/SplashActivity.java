/*
 * Runs the launch screen: it fetches the server host configuration, starts a location request and
 * counts down on a timer, then either routes onward or ends the process. requestHostConfig fills
 * FozokuConstants through applyHostConfig. Each one-second tick asks shouldFinishSplash, which
 * treats an empty request host or a recorded error as fatal. The host callbacks, the network check
 * and the tick share the errorOccurred flag, and a successful host fetch clears it. onDestroy
 * cancels the timer and resets the launching flag that initView set.
 */
package com.sydevia.app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.im.DemoCache;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOHostResolver;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.location.LocationManage;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.preferences.GlobalPreference;
import com.renrenex.core.utils.NetWorkUtil;
import com.renrenex.core.utils.TextUtil;
import com.vondear.rxtools.RxNetTool;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends SydeviaBaseActivity {
    @BindView(R.id.image_countdown)
    TextView mCountDownView;

    /**
     * The timer thread only schedules ticks; countDownTask moves each tick's work onto the UI
     * thread, where countDown and the view are changed.
     */
    private Timer timer = new Timer();
    /**
     * Ticks left before navigation. It starts at 3 with a one-second delay and period, so the
     * third tick, about three seconds after start, brings it to 0.
     */
    private int countDown = 3;
    private boolean errorOccurred = false;

    /**
     * Stores every host and the version status from the response and clears errorOccurred, then
     * applies the language for that same status value.
     */
    private void applyHostConfig(DTOHostResolver messageHost) {
        errorOccurred = false;
        UserProfileService.setHostResolver(messageHost);
        FozokuConstants.setRequestHost(messageHost.getRequest());
        FozokuConstants.setImageHost(messageHost.getImage());
        FozokuConstants.setUploadHost(messageHost.getUpload());
        FozokuConstants.setVideoHost(messageHost.getVideo());
        FozokuConstants.setVersionStatus(messageHost.getVersion_status());
        applyLanguage(messageHost.getVersion_status());
    }

    /**
     * Only version status "2" changes the locale, to the tag "kg"; any other status leaves the
     * locale unchanged.
     */
    private void applyLanguage(String language) {
        if (!language.equals("2")) {
            return;
        }
        LanguageManage.applyLocale(SplashActivity.this, "kg");
    }

    private void initCountDownView() {
        mCountDownView = (TextView) findViewById(R.id.image_countdown);
        mCountDownView.setText(R.string.load);
        timer.schedule(countDownTask, 1000, 1000);
    }

    private void initLocation() {
        LocationManage.requestLocation(((FozokuApplication) getApplication()).locationService);
    }

    private void requestHostConfig() {
        // With no update URL, a host config built from empty strings is applied instead of making
        // a request. If its request host is empty, shouldFinishSplash reports failure and the
        // splash ends on the tick after the count reaches zero.
        if (!TextUtil.allNotEmpty(new String[]{FozokuConstants.updateUrl})) {
            applyHostConfig(new DTOHostResolver("", "", "", "", ""));
        } else {
            RestApi.getContext().getHosts(new RequestCallback<DTOHostResolver>() {
                @Override
                public void onSuccess(Object o, DTOHostResolver messageHost) {
                    applyHostConfig(messageHost);
                }

                @Override
                public void onError(int i, String s) {
                    // A failed fetch records the error and shows the message with the app_exit
                    // string appended; a later tick then ends the process.
                    errorOccurred = true;
                    showToast(s + getString(R.string.app_exit));
                }
            });
        }
    }

    /**
     * Side effect: an empty request host sets errorOccurred, which stays set until a later
     * applyHostConfig clears it.
     */
    private boolean shouldFinishSplash() {
        if (!TextUtil.allNotEmpty(new String[]{FozokuConstants.getRequestHost()}))
            errorOccurred = true;
        if (errorOccurred) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing isFirstEnter counts as true, so a first start with status "3" opens GuideActivity,
     * which stores false. Later starts with status "3" go to WarningActivity. Other statuses go to
     * MainActivity when logged in and to the welcome screen otherwise.
     */
    private void navigateNext() {
        if (GlobalPreference.getInstance().getBoolean("isFirstEnter", new Boolean[]{true})
                && FozokuConstants.getVersionStatus().equals("3")) {
            openActivityInApp(GuideActivity.class);
        } else {
            if (FozokuConstants.getVersionStatus().equals("3")) {
                openActivityInApp(WarningActivity.class);
            } else {
                if (UserProfileService.isUserLogin()) {
                    openActivityInApp(MainActivity.class);
                } else {
                    openActivityInApp(FozukuWelcomeActivity.class);
                }
            }
        }
    }

    TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDown--;
                    mCountDownView.setText(countDown + "");
                    // Exit is checked only below zero and navigation only at exactly zero.
                    // Example: with no error, the third tick sets 0 and navigates. If an error is
                    // still set then, the fourth tick sets -1, hides the counter, finishes and
                    // ends the process.
                    if (countDown < 0 && shouldFinishSplash()) {
                        errorOccurred = false;
                        timer.cancel();
                        mCountDownView.setVisibility(View.GONE);
                        finish();
                        System.exit(0);
                    } else if (countDown == 0 && !shouldFinishSplash()) {
                        // Cancelling first stops further ticks, so navigateNext runs only once.
                        timer.cancel();
                        navigateNext();
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        AnalyticsManage.setLogEnabled(false);
        return R.layout.activity_splash;
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        setTitleBarVisible(false);
    }

    @Override
    protected void initView() {
        // When the launcher brings an existing task to the front, this splash finishes at once and
        // none of the setup below runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // onDestroy clears this flag, so it is true only while this splash exists.
        DemoCache.setMainTaskLaunching(true);

        requestHostConfig();
        initLocation();
        initCountDownView();

        // Both the system check and the ping must fail to record an error; a host config applied
        // later still clears it.
        if (!NetWorkUtil.isNetworkAvailable(this) && !RxNetTool.ping()) {
            Toast.makeText(getApplicationContext(), R.string.net_unable, Toast.LENGTH_SHORT).show();
            errorOccurred = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        DemoCache.setMainTaskLaunching(false);
    }
}
