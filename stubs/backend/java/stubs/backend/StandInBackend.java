/*
 * Stand-in for the app's own backend server (README, "Stand-ins"). That server can't be had, so the tests and the
 * start run this one in-process on 127.0.0.1 (port 0), over the JDK's com.sun.net.httpserver. It speaks what the
 * app's client code speaks: form-encoded POSTs (GET for the hosts call and the web pages) carrying lat, lng and
 * token, answered with HTTP 200 and UTF-8 JSON {code, data}: code 0 with the DTO in data, -2 not logged in, -4
 * licence inactive, any other code an error whose data is the message. It keeps accounts, orders and messages in
 * memory and reads its catalogue from backend/seed.json; images are the placeholder PNGs beside it.
 * The licence stays in force: login/activation always refuses, new accounts are inactive and every call made with
 * an inactive account's token answers -4; only code among the tests puts an active account in (putActiveAccount,
 * putActiveThirdAccount).
 * Billing stays unpaid: the web pay page and the Alipay order string stand for payment services and always decline;
 * only code among the tests marks an order paid (markOrderPaid). No SMS leaves: message codes go to an outbox.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One handler a path: it answers the data of a code-0 reply, or throws a Refusal. */
    interface Handler {
        Object handle(Call call) throws Refusal;
    }

    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Call> lastCalls = new HashMap<>();
    private final HttpServer server;
    private final Accounts accounts;
    private final Catalogue catalogue;
    private final Orders orders;
    private String versionStatus = "0";
    private JsonObject update = Catalogue.obj("status", 0, "content", "", "url", "");

    private StandInBackend() throws IOException {
        JsonObject seed;
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new Accounts(api, seed);
        catalogue = new Catalogue(api, seed);
        orders = new Orders(api, catalogue, new Messages(api, seed));
        api.put("home/getHosts", c -> {
            String base = url();
            return Catalogue.obj("request", base, "upload", base, "image", base, "video", base,
                    "version_status", versionStatus, "update", update);
        });
        api.put("home/checkUpdate", c -> update);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
    }

    /** Starts a fresh server, with the seed's catalogue and no accounts, on 127.0.0.1 and a free port. */
    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's own URL, ending in "/": the value for FozokuConstants.updateUrl, and the hosts it hands out. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- for code among the tests only -------------------------------------------------------------------

    /** The message codes sent so far, oldest first: {country_code, phone, msg_type, code} each. */
    public synchronized List<String[]> outbox() {
        List<String[]> sent = new ArrayList<>();
        for (Accounts.Sms sms : accounts.outbox) sent.add(new String[]{sms.countryCode, sms.phone, sms.type, sms.code});
        return sent;
    }

    /** The last message code sent to this phone (any country code and purpose), or null. */
    public synchronized String lastCode(String phone) {
        for (int i = accounts.outbox.size() - 1; i >= 0; i--) {
            if (accounts.outbox.get(i).phone.equals(phone)) return accounts.outbox.get(i).code;
        }
        return null;
    }

    /**
     * Puts an active account into the state (created, or the existing one for this phone, with this password)
     * and logs it in: the returned token is the one the app sends. Nothing but the tests may activate an account.
     */
    public synchronized String putActiveAccount(String countryCode, String phone, String password) {
        return accounts.putActive(countryCode, phone, password);
    }

    /**
     * Puts an active third-party account (third_type "1" WeChat, "2" Facebook) into the state, created if it is
     * not there yet, without logging it in: its first login/loginThird is then a new user's.
     */
    public synchronized void putActiveThirdAccount(String thirdType, String openId) {
        accounts.putActiveThird(thirdType, openId);
    }

    /** Marks the user's unpaid order paid (status 1, waiting for the shop). Nothing but the tests may pay. */
    public synchronized void markOrderPaid(int orderId) {
        orders.markPaid(orderId);
    }

    /** The shop's own steps, which no app call takes: confirms a paid order (status 2), then the arrival (3). */
    public synchronized void confirmOrder(int orderId) {
        orders.shopStep(orderId, 1, 2);
    }

    public synchronized void arriveOrder(int orderId) {
        orders.shopStep(orderId, 2, 3);
    }

    /** The id of the order created last, or 0; and an order's status (-99 when there is no such order). */
    public synchronized int lastOrderId() {
        return orders.lastId();
    }

    public synchronized int orderStatus(int orderId) {
        return orders.status(orderId);
    }

    /** version_status of the hosts reply: "0" normal (default), "2" or "3" take the app's other branches. */
    public synchronized void setVersionStatus(String status) {
        versionStatus = status;
    }

    /** The update check's answer: status 0 none (default), 1 optional, 2 forced. */
    public synchronized void setUpdate(int status, String content, String url) {
        update = Catalogue.obj("status", status, "content", content, "url", url);
    }

    /** The params and the headers of the last call to a path ("pay/createOrder"), or null if none came. */
    public synchronized Map<String, String> lastParams(String path) {
        Call call = lastCalls.get(path);
        return call == null ? null : call.params;
    }

    public synchronized Headers lastHeaders(String path) {
        Call call = lastCalls.get(path);
        return call == null ? null : call.headers;
    }

    // ---- HTTP ----------------------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            byte[] file = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (type != null && type.startsWith("multipart/form-data")) {
                file = firstPart(body, type.substring(type.indexOf("boundary=") + 9).trim());
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            byte[] image = path.startsWith("img/") || path.startsWith("upload/") ? image(path) : null;
            if (image != null) {
                send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".gif") ? "image/gif" : "image/png", image);
                return;
            }
            String html;
            synchronized (this) {
                lastCalls.put(path, new Call(params, ex.getRequestHeaders(), null, null));
                html = page(path, params);
            }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (api.containsKey(path)) {
                JsonObject reply = call(path, params, ex.getRequestHeaders(), file);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject call(String path, Map<String, String> params, Headers headers, byte[] file) {
        String token = params.containsKey("token") ? params.get("token") : headers.getFirst("TOKEN");
        Call call = new Call(params, headers, file, accounts.byToken(token));
        lastCalls.put(path, call);
        try {
            if (call.account != null && !call.account.active && !path.startsWith("login/")) {
                throw new Refusal(-4);
            }
            Object data = api.get(path).handle(call);
            return data == null ? Catalogue.obj("code", 0) : Catalogue.obj("code", 0, "data", data);
        } catch (Refusal r) {
            return Catalogue.obj("code", r.code, "data", r.getMessage());
        }
    }

    private String page(String path, Map<String, String> params) {
        switch (path) {
            case "home/serviceRule":
            case "home/userRule":
                return catalogue.rulePage(path.substring(5), params.get("lang"));
            case "pay/mdkPay":
                return orders.payPage(accounts.byToken(params.get("token")), params);
            default:
                return null;
        }
    }

    private synchronized byte[] image(String path) throws IOException {
        if (accounts.uploads.containsKey(path)) return accounts.uploads.get(path);
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend/" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseForm(String form, Map<String, String> params) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    /** Form values are URL-encoded, except in the web pay page's address, where the app leaves them raw. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** The bytes of the first part of a multipart body (the app sends one file, under the name "file"). */
    private static byte[] firstPart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("--" + boundary));
        if (start < 0) return null;
        int end = text.indexOf("\r\n--" + boundary, start + 4);
        return end < 0 ? null : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
