package com.velnetor.neteaselib.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the wallet library (in a plain Application: it needs none of the app's) against its server stand-in: the user "u1" opens the wallet from a host page, and
 * each page the wallet starts is built from the intent it sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ToastViewShadow.class)
public abstract class WalletTestBase {

    protected static final String USER = "u1";
    protected WalletServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // each test's clock starts anew: the tap filter must not hold the previous test's last tap
        Field lastTap = ClickFilter.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        server = new WalletServer();
        System.setProperty(JrmfClient.BASE_URL, server.start());
    }

    @After
    public void stopServer() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        server.stop();
        System.clearProperty(JrmfClient.BASE_URL);
    }

    /** JrmfWalletClient.start from a host page, then the wallet home once its balance is in. */
    protected MyWalletActivity openWallet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JrmfWalletClient.start(host, USER, "token-1", "13800000000", "小明");
        MyWalletActivity home = next(MyWalletActivity.class);
        String balance = StringUtil.formatAmount(server.account(USER).balance);
        await(() -> balance.equals(text(home, R.id.tv_balance)));
        return home;
    }

    /** The page just started, built from its intent and shown. */
    protected <T extends Activity> T next(Class<T> cls) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user would, not sooner than the tap filter lets through. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(true, view.performClick());
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Main-looper work and server replies until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out; the last toast: " + lastToastOrNull());
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for the toast, which is how the wallet tells a result. */
    protected static void awaitToast(String expected) {
        await(() -> expected.equals(lastToastOrNull()));
        ShadowToast.reset();
    }

    protected static String lastToastOrNull() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
