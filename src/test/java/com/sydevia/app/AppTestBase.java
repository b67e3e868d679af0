package com.sydevia.app;

import com.renrenex.core.network.RequestCallback;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.usercenter.UserProfileService;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.StandInBackend;
import testsupport.ScreenTest;

import static org.junit.Assert.assertNotNull;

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
        backend = StandInBackend.start();
        FozokuConstants.updateUrl = backend.url();
        FozokuConstants.setRequestHost(backend.url());
        FozokuConstants.setUploadHost(backend.url());
        FozokuConstants.setImageHost(backend.url());
        FozokuConstants.setVideoHost(backend.url());
        UserProfileService.clearLoginData();
        System.setProperty("baidu.location.fix", "35.6812,139.7671");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("baidu.location.fix");
    }

    /**
     * Behind the licence: the stand-in holds an active account (only tests can make one), and the user has logged
     * in to it with the app's own login call, as the login screen does.
     */
    protected DTOLoginInfo loginActiveUser() {
        backend.putActiveAccount(COUNTRY, PHONE, PASSWORD);
        UserProfileService.setCountryNumber(COUNTRY);
        AtomicReference<DTOLoginInfo> reply = new AtomicReference<>();
        RestApi.getContext().login(PHONE, PASSWORD, new RequestCallback<DTOLoginInfo>() {
            @Override
            public void onSuccess(Object tag, DTOLoginInfo info) {
                reply.set(info);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        await(() -> reply.get() != null);
        assertNotNull(reply.get().getToken());
        UserProfileService.setLoginInfo(reply.get());
        UserProfileService.setUserLogin(true);
        return reply.get();
    }
}
