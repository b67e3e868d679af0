package com.sydevia.app;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.igexin.sdk.GTIntentService;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.renrenex.core.network.RequestCallback;
import com.sydevia.app.push.FozukuPushIntentService;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.usercenter.UserProfileService;

import com.facebook.internal.FacebookInitProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubs.backend.StandInBackend;
import testsupport.ScreenTest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app (FozokuApplication, from the manifest) against the backend stand-in on 127.0.0.1, with the hosts the
 * splash would have fetched and a location fix. Each test starts logged out.
 */
public abstract class AppTestBase extends ScreenTest {

    protected static final String COUNTRY = "+86";
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "secret1";

    protected StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        // the manifest's content providers, which the system creates as the process starts (Robolectric does not)
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.sydevia.app.FacebookInitProvider");
        backend = StandInBackend.start();
        FozokuConstants.updateUrl = backend.url();
        FozokuConstants.setRequestHost(backend.url());
        FozokuConstants.setUploadHost(backend.url());
        FozokuConstants.setImageHost(backend.url());
        FozokuConstants.setVideoHost(backend.url());
        FozokuConstants.setVersionStatus("0");
        UserProfileService.clearLoginData();
        System.setProperty("baidu.location.fix", "35.6812,139.7671");
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        System.clearProperty("baidu.location.fix");
        // the next test is a new process: its application registers a foreground tracker of its own
        java.lang.reflect.Field tracker = ForegroundCallbacks.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
    }

    /**
     * Behind the licence: the stand-in holds an active account (only tests can make one), and the user has logged
     * in to it with the app's own login call, as the login screen does.
     */
    protected DTOLoginInfo loginActiveUser() {
        backend.putActiveAccount(COUNTRY, PHONE, PASSWORD);
        UserProfileService.setCountryNumber(COUNTRY);
        DTOLoginInfo info = reply(cb -> RestApi.getContext().login(PHONE, PASSWORD, cb));
        assertNotNull(info.getToken());
        UserProfileService.setLoginInfo(info);
        UserProfileService.setUserLogin(true);
        return info;
    }

    /** A finger pulls the list down and lets go; the layout then scrolls back frame by frame (its scroller re-posts itself). */
    protected static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        for (int frame = 0; frame < 200; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The IM login the app makes after its own login. */
    protected static void loginIm(String account, String token) {
        NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });
        idle();
    }

    /** A push as the push SDK hands it to the app's intent service. */
    protected static void push(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FozukuPushIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(FozukuPushIntentService.class, intent).create().handleIntent();
        idle();
    }

    /** The reply of one of the app's own calls (null for a call that answers no data). */
    protected static <T> T reply(Consumer<RequestCallback<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> reply = new AtomicReference<>();
        call.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(Object tag, T data) {
                reply.set(data);
                done.set(true);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        await(done::get);
        return reply.get();
    }
}
