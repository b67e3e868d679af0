/*
 * Tests of GsonRequest through BaseClientApi against an HttpServer on the loopback address. The
 * handler records each request's headers and body by path and answers with the body the test put
 * in replies. It also sets a session cookie on /login. send builds a request with one parameter,
 * queues it, and idles the main looper until its callback adds an outcome. The tests then compare
 * outcomes and invalidTokens. Each test must fill replies for every path before it sends.
 */
package com.renrenex.core.network;

import android.os.Looper;

import com.renrenex.core.CoreTestApplication;
import com.renrenex.core.base.BaseApplication;
import com.renrenex.core.location.LocationManage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GsonRequest through BaseClientApi against a server on this machine: what goes out, and how the
 * code/data reply envelope comes back to the callback and the invalid-token receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class GsonRequestTest {

    /**
     * The Gson target for the reply's data object; name is the only field the callback reads.
     */
    public static class Place {
        String name;
    }

    private HttpServer server;
    /** path -> reply body; path -> what the server received ("headers" entries and "body") */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Concurrent maps because the server's handler thread writes them while the test thread reads
     * them.
     */
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private final List<String> outcomes = new ArrayList<>();
    private final List<String> invalidTokens = new ArrayList<>();
    private BaseClientApi api;

    @Before
    public void setUp() throws Exception {
        // a location fix an app test got stays in the process; these requests go without one
        Field fix = LocationManage.class.getDeclaredField("gpsLocation");
        fix.setAccessible(true);
        fix.set(null, null);
        // Port 0 lets the system choose a free port on the loopback address; a backlog of 0 uses
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Built from the port actually bound, so it is correct only after create and start have
        // run.
        CoreTestApplication.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // An empty anonymous subclass gives an instance with BaseClientApi's own behaviour.
        api = new BaseClientApi() {
        };
        // Each invalid-token notification is recorded as "status msg" so it can be compared with
        // the callback outcomes.
        BaseApplication.getInstance().registerInvalidTokenListener(new HttpInvalidTokenReceiver.OnInvalidTokenListener() {
            @Override
            public void onInvalidToken(long status, String msg) {
                invalidTokens.add(status + " " + msg);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Header names are lower-cased and only the first value of each is kept, so tests look up
     * "os", "channelid" or "cookie" regardless of how the server spells the names. A later request
     * to the same path replaces the earlier record.
     */
    private void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> request = new HashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        request.put("body", body.toString("UTF-8"));
        String path = exchange.getRequestURI().getPath();
        received.put(path, request);
        // Only /login sets the session cookie; the first test checks that the next request to
        // another path sends it back.
        if (path.equals("/login")) {
            exchange.getResponseHeaders().add("Set-Cookie", "CAKEPHP=s1; path=/");
        }
        // A path with no entry in replies has no answer, so every path a test sends to needs its
        // reply registered first.
        byte[] reply = replies.get(path).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The exact byte length is given, so the response is sent with a fixed Content-Length
        // rather than chunked.
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * onSuccess casts the result to Place, so cls must be Place or a subtype. The loop waits at
     * most 10 seconds, idling the main looper every 10 ms until this request adds an outcome. On
     * timeout nothing is added, and the later list assertion fails.
     */
    private <T> void send(String path, Class<T> cls) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "spa");
        GsonRequest<T> request = api.createGsonRequest(path, params, cls);
        request.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(Object tag, T result) {
                outcomes.add("ok " + ((Place) result).name);
            }

            @Override
            public void onError(int status, String msg) {
                outcomes.add(status + " " + msg);
            }
        });
        // The size before queuing marks this request's outcome, since outcomes keeps the results
        // of earlier sends.
        int before = outcomes.size();
        api.addToQueue(request);
        long deadline = System.currentTimeMillis() + 10_000;
        while (outcomes.size() == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeZeroDeliversDataAndTheRequestCarriesParamsHeadersAndSessionCookie() throws Exception {
        replies.put("/login", "{\"code\":0,\"data\":{\"name\":\"Tokyo\"}}");
        replies.put("/stores", "{\"code\":0,\"data\":{\"name\":\"Ginza\"}}");

        send("/login", Place.class);
        send("/stores", Place.class);

        assertEquals(List.of("ok Tokyo", "ok Ginza"), outcomes);
        Map<String, String> first = received.get("/login");
        assertTrue(first.get("body"), first.get("body").contains("keyword=spa"));
        assertTrue(first.get("body"), first.get("body").contains("token=42"));
        // The stored fix is cleared in setUp, yet the body still carries lat=39.900339; this is
        // the latitude sent when no fix is stored.
        assertTrue(first.get("body"), first.get("body").contains("lat=39.900339"));
        assertEquals("ANDROID", first.get("os"));
        assertEquals("3", first.get("channelid"));
        assertEquals("zh-TW", first.get("lang"));
        // The first request goes out before any reply has set a cookie.
        assertNull(first.get("cookie"));
        // the session the first reply set goes back with the next request
        assertEquals("CAKEPHP=s1", received.get("/stores").get("cookie"));
    }

    @Test
    public void errorCodesReachTheCallbackAndTokenAndLicenseErrorsTheInvalidTokenReceiver() throws Exception {
        // Four failure shapes: a negative code with a message in data, a code with no data
        // (answered with a fixed message), an app-specific code, and a non-JSON HTML body
        // (reported as -6 with a fixed message ending in [HTML]).
        replies.put("/token", "{\"code\":-2,\"data\":\"please log in\"}");
        replies.put("/license", "{\"code\":-4}");
        replies.put("/phone", "{\"code\":-1001,\"data\":\"bad phone\"}");
        replies.put("/page", "<html><body>error</body></html>");

        send("/token", Place.class);
        send("/license", Place.class);
        send("/phone", Place.class);
        send("/page", Place.class);

        assertEquals(List.of("-2 please log in", "-4 系统错误", "-1001 bad phone", "-6 服務器接口出錯[HTML]"), outcomes);
        // Only codes -2 and -4 reach the invalid-token listener; -1001 and the HTML reply reach
        // the callback alone.
        assertEquals(List.of("-2 please log in", "-4 系统错误"), invalidTokens);
    }
}
