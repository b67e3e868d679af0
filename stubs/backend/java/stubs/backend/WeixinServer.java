/*
 * Stand-in for WeChat's OAuth server (README, "Stand-ins"), part of a sign-in service that is not rebuilt. It runs
 * in-process on 127.0.0.1 (port 0), the host that the system property BaseClientApi.WEIXIN_HOST points the app at, and
 * answers the three calls of RestApi's WeChat requests, form-encoded, with WeChat's JSON: /sns/oauth2/access_token for
 * a code that it issued (each code is good once), /sns/oauth2/refresh_token for a refresh token that it handed out, and
 * /sns/userinfo for an access token of the user. Anything else gets WeChat's error answer {errcode, errmsg}.
 * While it runs, it issues the codes of the WeChat app stand-in (WXAPIFactory.codeIssuer), all for the one WeChat user
 * signed in on the device.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeixinServer {

    private final String openid;
    private final String nickname;
    private final String headimgurl;
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    /** The WeChat user signed in on the device. */
    public WeixinServer(String openid, String nickname, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    /** Starts on a free port of 127.0.0.1 and gives the host, with no "/" at its end. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sns/", this::exchange);
        server.start();
        WXAPIFactory.codeIssuer = () -> issue(codes);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        WXAPIFactory.codeIssuer = null;
        server.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        StandInBackend.parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = StandInBackend.readAll(ex.getRequestBody());
        StandInBackend.parseForm(new String(body, StandardCharsets.UTF_8), params);
        JsonObject reply;
        switch (ex.getRequestURI().getPath()) {
            case "/sns/oauth2/access_token":
                reply = codes.remove(String.valueOf(params.get("code"))) ? token(issue(refreshTokens))
                        : error(40029, "invalid code");
                break;
            case "/sns/oauth2/refresh_token":
                reply = refreshTokens.contains(String.valueOf(params.get("refresh_token")))
                        ? token(params.get("refresh_token")) : error(40030, "invalid refresh_token");
                break;
            case "/sns/userinfo":
                boolean known = accessTokens.contains(String.valueOf(params.get("access_token")));
                reply = known && openid.equals(params.get("openid"))
                        ? Catalogue.obj("openid", openid, "nickname", nickname, "headimgurl", headimgurl)
                        : error(40001, "invalid credential, access_token is invalid or not latest");
                break;
            default:
                reply = error(-1, "system error");
        }
        StandInBackend.send(ex, 200, "application/json; charset=utf-8",
                StandInBackend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** A new access token for the user, with this refresh token. */
    private JsonObject token(String refreshToken) {
        return Catalogue.obj("access_token", issue(accessTokens), "expires_in", 7200, "refresh_token", refreshToken,
                "openid", openid, "scope", "snsapi_userinfo");
    }

    private static JsonObject error(int errcode, String errmsg) {
        return Catalogue.obj("errcode", errcode, "errmsg", errmsg);
    }

    private static String issue(Set<String> into) {
        String value = UUID.randomUUID().toString().replace("-", "");
        into.add(value);
        return value;
    }
}
