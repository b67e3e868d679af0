package com.velnetor.neteaselib.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.wallet.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the red-packet pages against the wallet server stand-in. RpUrls takes the server address once,
 * so one server serves every test of a class loader, and its state is cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RpTestBase {

    protected static final String USER = "u1";
    private static WalletServer shared;
    private static String baseUrl;
    private static int tests;
    protected WalletServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (shared == null) {
            shared = new WalletServer();
            baseUrl = shared.start();
        }
        server = shared;
        server.accounts.clear();
        server.packets.clear();
        server.outbox.clear();
        server.calls.clear();
        server.rp.reset();
        System.setProperty(JrmfClient.BASE_URL, baseUrl);
        // The clock starts over in each test, while the tap filter keeps the last tap's time: a
        // later start keeps a tap from falling at the same moment as one of the test before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++tests));
    }

    @After
    public void closePages() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        System.clearProperty(JrmfClient.BASE_URL);
    }

    /** The intent a host page starts an rp page with, as user u1. */
    protected static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("userId", USER)
                .putExtra("thirdToken", "token-1");
    }

    /**
     * A page as its static start opens it from a host page, with user u1's extras, which the page
     * before it would have left.
     */
    protected <T extends Activity> T start(Class<T> cls, Consumer<Activity> starter) {
        starter.accept(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent.putExtras(intent(cls)));
    }

    /** The page just started (after a server reply, maybe), built from its intent and shown. */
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

    /** The last call the server received under that name, after waiting for it. */
    protected Map<String, String> call(String name) {
        await(() -> lastCall(name) != null);
        return lastCall(name);
    }

    private Map<String, String> lastCall(String name) {
        synchronized (server.calls) {
            for (int i = server.calls.size() - 1; i >= 0; i--) {
                if (name.equals(server.calls.get(i).get("call"))) return server.calls.get(i);
            }
        }
        return null;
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

    /** Types into a text field, or into the input of a floating-label field. */
    protected static void type(View view, String text) {
        if (view instanceof FloatingLabelTextView) {
            view = ((FloatingLabelTextView) view).getEditText();
        }
        ((TextView) view).setText(text);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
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
            if (System.currentTimeMillis() > deadline) fail("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits for the toast, which is how the pages tell a result. */
    protected static void awaitToast(String expected) {
        try {
            await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + expected + "\"; the last: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
