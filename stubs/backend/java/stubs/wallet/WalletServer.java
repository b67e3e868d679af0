/*
 * handle parses each form post and records it in calls. It rejects the post with R0001 when userId
 * or thirdToken is empty; otherwise answer handles it, or RpServer.answer does for the red-packet
 * and transfer paths. The reply is then written as JSON with status 200. account creates an
 * account the first time a user id is used. Multi-step flows share two maps. In pending, an SMS
 * step stores its code, which also goes to outbox, under a token or trade id. In valiTokens, an
 * identity check leaves a token that a password reset removes as it uses it. ok and fail build the
 * JSON replies on the shared status, respstat and respmsg keys.
 */
package stubs.wallet;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the wallet server, a payment service that is not rebuilt here. It answers every
 * call of WalletHttpManager (form posts to api/v3/wallet/{name}.shtml, JSON replies) on 127.0.0.1
 * and keeps the little state the flows need: each user's pay password, real name and bound cards,
 * and the red packets and trades a test puts in. A code "sent by SMS" goes to the outbox, which
 * tests read. Money never moves: recharge and withdraw are always declined. The red-packet and
 * transfer calls are RpServer's. The user agreement (static/protocol/agreement.html) is a plain
 * stand-in page.
 */
public class WalletServer {

    public static class Card {
        public String id, accountId, cardId, name, bankName, cardType = "储蓄卡", limit = "5000.00", logoUrl = "";
        public transient String cardNo, phone;
    }

    public static class Trade {
        public String month, state, tradeName, tradeTime, direction, money;
        transient boolean frozen;

        public Trade(String month, String tradeName, String direction, String money, boolean frozen) {
            this.month = month;
            this.tradeName = tradeName;
            this.tradeTime = month + "-01 12:00";
            this.state = "成功";
            this.direction = direction;
            this.money = money;
            this.frozen = frozen;
        }
    }

    /** A red packet: type 1 lucky, 0 normal; grabs are who took a share. */
    public static class Packet {
        public String envelopeId, senderId, senderName, content = "恭喜发财", totalMoney, sendTime = "2026-01-01 12:00";
        public int type, isGroup, total;
        public String grabTimes = "1分钟";
        public final List<String[]> grabs = new ArrayList<>(); // userId, nickname, money, time
    }

    public static class Account {
        public String balance = "0.00";
        public String pwd, realName, identityNo;
        public boolean freezeExist;
        public final List<Card> cards = Collections.synchronizedList(new ArrayList<Card>());
        public final List<Trade> trades = Collections.synchronizedList(new ArrayList<Trade>());
    }

    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行"};
    static final String[][] PROVINCES = {{"11", "北京市"}, {"44", "广东省"}};
    static final String[][] CITIES = {{"11", "1101", "北京市"}, {"44", "4401", "广州市"}, {"44", "4403", "深圳市"}};
    /** Only these cities have sub-branches on record; elsewhere the user types one. */
    static final String[] CITIES_WITH_BRANCHES = {"1101", "4401"};

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<Packet> packets = Collections.synchronizedList(new ArrayList<Packet>());
    /** Codes sent by SMS, oldest first: {phone or trade id, code}. */
    public final List<String[]> outbox = Collections.synchronizedList(new ArrayList<String[]>());
    /** Every call received: its name and form. */
    public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The red-packet and transfer calls (RpHttpManager), on the same accounts. */
    public final RpServer rp = new RpServer(this);

    private final Map<String, Map<String, String>> pending = new ConcurrentHashMap<>();
    final Map<String, String> valiTokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and gives the base URL the library takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v3/wallet/", this::handle);
        server.createContext("/app/v1/redEnvelope/yunxin/", this::handle);
        server.createContext("/api/v2/transfer/", this::handle);
        server.createContext("/static/protocol/agreement.html", exchange -> send(exchange, "text/html; charset=utf-8",
                "<html><body><h3>用户协议</h3><p>Stand-in page: the agreement is not rebuilt here.</p></body></html>"));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every user's state, for a server that outlives one test. */
    public void reset() {
        accounts.clear();
        packets.clear();
        outbox.clear();
        calls.clear();
        pending.clear();
        valiTokens.clear();
        rp.reset();
    }

    public Account account(String userId) {
        return accounts.computeIfAbsent(userId, k -> new Account());
    }

    public String lastCode() {
        return outbox.isEmpty() ? null : outbox.get(outbox.size() - 1)[1];
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".shtml", "");
        Map<String, String> form = parse(exchange.getRequestBody());
        form.put("call", name);
        calls.add(form);
        Map<String, Object> reply;
        if (isEmpty(form.get("userId")) || isEmpty(form.get("thirdToken"))) {
            reply = fail("R0001", "用户未登录");
        } else {
            reply = path.startsWith("/api/v3/wallet/") ? answer(name, form, account(form.get("userId")))
                    : rp.answer(path, name, form, account(form.get("userId")));
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, String type, String reply) throws IOException {
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String name, Map<String, String> f, Account a) {
        String userId = f.get("userId");
        switch (name) {
            case "walletInfo":
                return ok("balance", a.balance, "isHasPwd", a.pwd == null ? 0 : 1, "freezeExist", a.freezeExist,
                        "realName", a.realName, "identityNo", a.identityNo);
            case "cardList":
                return ok("accountList", a.cards);
            case "rechargeSendCode": {
                Card card = card(a, f.get("cardId"));
                if (card == null) return fail("R0020", "银行卡不存在");
                if (new BigDecimal(f.get("amount")).compareTo(new BigDecimal(card.limit)) > 0) {
                    return fail("R0021", "超出该卡单笔限额");
                }
                String tradeId = "T" + token();
                pending.put(tradeId, with("userId", userId, "code", sendCode(tradeId)));
                return ok("trade_id", tradeId);
            }
            case "recharge": {
                Map<String, String> trade = pending.get(f.get("tradeId") == null ? "" : f.get("tradeId"));
                if (trade == null || !trade.get("code").equals(f.get("code"))) return fail("R0010", "验证码错误");
                return fail("R0099", "充值未成功：本服务不处理资金");
            }
            case "redeemInfo": {
                List<Map<String, String>> provinces = new ArrayList<>();
                for (String[] p : PROVINCES) provinces.add(with("bankNo", p[0], "bankName", p[1]));
                return ok("accountList", a.cards, "isSetPwd", a.pwd == null ? 1 : 0, "redeemDesc", "预计两小时内到账",
                        "charge", "2.00", "balance", a.balance, "maxRedeemMoney", "20000.00", "provinceList", provinces);
            }
            case "redeem":
                if (a.pwd == null) return fail("R0011", "请先设置支付密码");
                if (!a.pwd.equals(f.get("payPwd"))) return fail("R0012", "支付密码错误");
                if (card(a, f.get("accountId")) == null) return fail("R0020", "银行卡不存在");
                return fail("R0099", "提现未成功：本服务不处理资金");
            case "cityList": {
                List<Map<String, String>> cities = new ArrayList<>();
                for (String[] c : CITIES) if (c[0].equals(f.get("provinceNo"))) cities.add(with("id", c[1], "areaName", c[2]));
                return ok("cityList", cities);
            }
            case "bankBranches": {
                List<Map<String, String>> branches = new ArrayList<>();
                Card card = null;
                for (Card c : a.cards) if (c.cardId.equals(f.get("cardId"))) card = c;
                for (String[] c : CITIES) {
                    if (card != null && c[1].equals(f.get("cityId")) && java.util.Arrays.asList(CITIES_WITH_BRANCHES).contains(c[1])) {
                        branches.add(with("name", card.bankName + c[2] + "分行营业部"));
                        branches.add(with("name", card.bankName + c[2] + "中山路支行"));
                    }
                }
                return ok("bankArea", branches);
            }
            case "receiveHistory":
                return receiveHistory(userId, intOf(f.get("page")), intOf(f.get("pageSize")));
            case "sendHistory":
                return sendHistory(userId, intOf(f.get("page")), intOf(f.get("pageSize")));
            case "rpDetail":
                return rpDetail(userId, f.get("rpId"), intOf(f.get("page")));
            case "tradeHistory": {
                List<Trade> list = new ArrayList<>();
                int type = intOf(f.get("type"));
                for (Trade t : new ArrayList<>(a.trades)) {
                    if (t.frozen == "1".equals(f.get("accountType"))
                            && (type == 0 || (type == 1) == "in".equals(t.direction))) list.add(t);
                }
                return ok("maxPage", pages(list.size(), 10), "tradeList", page(list, intOf(f.get("page")), 10));
            }
            case "secureStatus": {
                int auth = a.realName == null ? 0 : 1;
                return ok("isSetPwd", a.pwd == null ? 1 : 0, "hasBankCard", a.cards.size(), "isAuthentication", auth,
                        "isCompleteInfo", auth);
            }
            case "setPayPwd":
                return setPwd(a, f.get("pwd"));
            case "setPayPwdByIdCard":
                if (a.realName != null && !a.realName.equals(f.get("realName"))) return fail("R0013", "身份信息不符");
                a.realName = f.get("realName");
                a.identityNo = f.get("idCard");
                return setPwd(a, f.get("pwd"));
            case "resetPayPwd":
                if (!userId.equals(valiTokens.remove(f.get("valiToken") == null ? "" : f.get("valiToken")))) {
                    return fail("R0014", "验证已失效，请重新验证");
                }
                return setPwd(a, f.get("pwd"));
            case "updateUserInfo":
                a.realName = f.get("realName");
                a.identityNo = f.get("idCard");
                return ok();
            case "sendMobileCode": {
                boolean known = false;
                for (Card c : new ArrayList<>(a.cards)) known |= c.phone.equals(f.get("phone"));
                if (!known || !f.get("name").equals(a.realName) || !f.get("idCard").equals(a.identityNo)) {
                    return fail("R0013", "身份信息不符");
                }
                String token = token();
                pending.put(token, with("userId", userId, "code", sendCode(f.get("phone"))));
                return ok("mobileToken", token);
            }
            case "checkMobileCode": {
                Map<String, String> sent = pending.get(f.get("mobileToken") == null ? "" : f.get("mobileToken"));
                if (sent == null || !sent.get("code").equals(f.get("code"))) return fail("R0010", "验证码错误");
                pending.remove(f.get("mobileToken"));
                return valiToken(userId);
            }
            case "checkIdentity":
                if (a.realName == null || !a.realName.equals(f.get("name")) || !a.identityNo.equals(f.get("idCard"))) {
                    return fail("R0013", "身份信息不符");
                }
                return valiToken(userId);
            case "checkPayPwd":
                if (a.pwd == null || !a.pwd.equals(f.get("pwd"))) return fail("R0012", "支付密码错误");
                return valiToken(userId);
            case "bankList": {
                List<Map<String, String>> banks = new ArrayList<>();
                for (String bank : BANKS) banks.add(with("bankName", bank, "iconUrl", ""));
                return ok("bankList", banks);
            }
            case "bindCardSendCode": {
                String cardNo = f.get("cardNo");
                if (cardNo == null || !cardNo.matches("\\d{12,19}")) return fail("R0022", "银行卡号有误");
                if (a.realName != null && !a.realName.equals(f.get("name"))) return fail("R0013", "身份信息不符");
                String token = token();
                Map<String, String> bind = with("userId", userId, "code", sendCode(f.get("phone")));
                bind.putAll(f);
                pending.put(token, bind);
                return ok("mobileToken", token);
            }
            case "bindCard": {
                Map<String, String> bind = pending.get(f.get("mobileToken") == null ? "" : f.get("mobileToken"));
                if (bind == null || !bind.get("code").equals(f.get("code"))) return fail("R0010", "验证码错误");
                pending.remove(f.get("mobileToken"));
                addCard(a, bind.get("cardNo"), bind.get("phone"));
                if (a.realName == null) {
                    a.realName = bind.get("name");
                    a.identityNo = bind.get("idCard");
                }
                return ok();
            }
            default:
                return fail("R0404", "未知接口 " + name);
        }
    }

    private Map<String, Object> receiveHistory(String userId, int page, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        int best = 0;
        String nickName = null;
        for (Packet p : new ArrayList<>(packets)) {
            for (String[] g : p.grabs) {
                if (!g[0].equals(userId)) continue;
                nickName = g[1];
                sum = sum.add(new BigDecimal(g[2]));
                int bestFlag = isBest(p, g) ? 1 : 0;
                best += bestFlag;
                rows.add(with("rpType", p.type, "receiveTime", g[3], "money", g[2], "bestFlag", bestFlag,
                        "envelopeId", p.envelopeId));
            }
        }
        return ok("nickName", nickName, "receiveMoney", sum.toPlainString(), "receiveCount", rows.size(),
                "receiceLuckCount", best, "avatar", "", "maxPage", pages(rows.size(), pageSize),
                "receiveHistoryList", page(rows, page, pageSize));
    }

    private Map<String, Object> sendHistory(String userId, int page, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        String nickName = null;
        for (Packet p : new ArrayList<>(packets)) {
            if (!p.senderId.equals(userId)) continue;
            nickName = p.senderName;
            sum = sum.add(new BigDecimal(p.totalMoney));
            rows.add(with("rpType", p.type, "sendTime", p.sendTime, "money", p.totalMoney,
                    "status", p.grabs.size() == p.total ? 1 : 0, "receivedCount", p.grabs.size(),
                    "totalCount", p.total, "envelopeId", p.envelopeId));
        }
        return ok("nickName", nickName, "sendMoney", sum.toPlainString(), "avatar", "", "sendCount", rows.size(),
                "maxPage", pages(rows.size(), pageSize), "sendHistoryList", page(rows, page, pageSize));
    }

    private Map<String, Object> rpDetail(String userId, String rpId, int page) {
        Packet packet = null;
        for (Packet p : new ArrayList<>(packets)) if (p.envelopeId.equals(rpId)) packet = p;
        if (packet == null) return fail("R0030", "红包不存在");
        BigDecimal taken = BigDecimal.ZERO;
        String grabMoney = "";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] g : packet.grabs) {
            taken = taken.add(new BigDecimal(g[2]));
            if (g[0].equals(userId)) grabMoney = g[2];
            rows.add(with("nickname", g[1], "activateTime", g[3], "moneyYuan", g[2], "isBLuck", isBest(packet, g) ? 1 : 0));
        }
        return ok("hasLeft", packet.grabs.size() < packet.total ? 1 : 0, "username", packet.senderName, "avatar", "",
                "content", packet.content, "type", packet.type, "grabMoney", grabMoney, "isGroup", packet.isGroup,
                "isSelf", packet.senderId.equals(userId) ? 1 : 0, "total", packet.total, "totalMoney", packet.totalMoney,
                "receTotal", packet.grabs.size(), "recTotalMoney", taken.toPlainString(), "grabTimes", packet.grabTimes,
                "pageCount", pages(rows.size(), 10), "receiveHistory", page(rows, page, 10));
    }

    /** The largest share of a lucky packet that is all taken. */
    static boolean isBest(Packet p, String[] grab) {
        if (p.type != 1 || p.grabs.size() < p.total) return false;
        for (String[] g : p.grabs) if (new BigDecimal(g[2]).compareTo(new BigDecimal(grab[2])) > 0) return false;
        return true;
    }

    private Map<String, Object> setPwd(Account a, String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) return fail("R0015", "支付密码须为6位数字");
        a.pwd = pwd;
        return ok();
    }

    /** A new card of that number, of the bank the number gives, bound to the account. */
    void addCard(Account a, String cardNo, String phone) {
        Card card = new Card();
        card.cardNo = cardNo;
        card.phone = phone;
        card.id = card.accountId = card.cardId = "C" + token();
        card.bankName = bankOf(cardNo);
        card.name = card.bankName + "(" + cardNo.substring(cardNo.length() - 4) + ")";
        a.cards.add(card);
    }

    static String bankOf(String cardNo) {
        return BANKS[Math.abs(cardNo.hashCode()) % BANKS.length];
    }

    Map<String, Object> valiToken(String userId) {
        String token = token();
        valiTokens.put(token, userId);
        return ok("valiToken", token);
    }

    String sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.add(new String[]{to, code});
        return code;
    }

    private static Card card(Account a, String id) {
        for (Card c : new ArrayList<>(a.cards)) if (c.id.equals(id)) return c;
        return null;
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    static int pages(int count, int pageSize) {
        return pageSize <= 0 ? 1 : (count + pageSize - 1) / pageSize;
    }

    static <T> List<T> page(List<T> rows, int page, int pageSize) {
        int from = Math.max(page - 1, 0) * pageSize;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> with(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = with("status", 1, "respstat", "0000", "respmsg", "成功");
        reply.putAll(WalletServer.<Object>with(keysAndValues));
        return reply;
    }

    static Map<String, Object> fail(String code, String msg) {
        return with("status", 0, "respstat", code, "respmsg", msg);
    }

    private static Map<String, String> parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
