package com.velnetor.neteaselib.rp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.view.floattextview.FloatingLabelTextView;
import com.velnetor.neteaselib.wallet.ToastViewShadow;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

import stubs.wallet.WalletServer;
import testsupport.ScreenTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the red-packet pages (in a plain Application, like the wallet) against the wallet server
 * stand-in. RpUrls takes the server address once, so one server serves every test of a class loader,
 * and its state is cleared before each test.
 */
@Config(application = Application.class, shadows = ToastViewShadow.class)
public abstract class RpTestBase extends ScreenTest {

    protected static final String USER = "u1";
    private static WalletServer shared;
    private static String baseUrl;
    protected WalletServer server;

    @Before
    public void startServer() throws Exception {
        // each test's clock starts anew: the tap filter must not hold the previous test's last tap
        Field lastTap = ClickFilter.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        if (shared == null) {
            shared = new WalletServer();
            baseUrl = shared.start();
        }
        server = shared;
        server.reset();
        System.setProperty(JrmfClient.BASE_URL, baseUrl);
    }

    @After
    public void clearBaseUrl() {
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

    /** Types into a text field, or into the input of a floating-label field. */
    protected static void type(View view, String text) {
        ScreenTest.type(view instanceof FloatingLabelTextView ? ((FloatingLabelTextView) view).getEditText() : view, text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }
}
