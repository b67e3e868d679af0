package com.velnetor.neteaselib.wallet;

import android.app.Activity;
import android.app.Application;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubs.wallet.WalletServer;
import testsupport.ScreenTest;

/**
 * Runs the wallet library (in a plain Application: it needs none of the app's) against its server stand-in: the
 * user "u1" opens the wallet from a host page, and each page the wallet starts is built from the intent it sent.
 */
@Config(application = Application.class, shadows = ToastViewShadow.class)
public abstract class WalletTestBase extends ScreenTest {

    protected static final String USER = "u1";
    protected WalletServer server;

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
}
