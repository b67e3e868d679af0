/*
 * WalletServer.handle passes this class every call whose path is not under /api/v3/wallet/, with
 * the caller's account already looked up. answer sends paths containing /transfer/ to transfer and
 * picks the rest by call name. A send call stores an Envelope under a new id, and pay finds it
 * again by that id and its sender. SMS steps keep the user, the code and sometimes the submitted
 * form in pending under a token or trade id, and checkCode removes the entry once its code
 * matches. Wrong pay passwords are counted per user in wrongPwd until a right password or setPwd
 * clears the count.
 */
package stubs.wallet;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.wallet.WalletServer.fail;
import static stubs.wallet.WalletServer.intOf;
import static stubs.wallet.WalletServer.isEmpty;
import static stubs.wallet.WalletServer.ok;
import static stubs.wallet.WalletServer.page;
import static stubs.wallet.WalletServer.pages;
import static stubs.wallet.WalletServer.with;

/**
 * Stand-in for the red-packet and transfer part of the wallet server (RpHttpManager's calls to
 * app/v1/redEnvelope/yunxin/ and api/v2/transfer/), served by WalletServer on the same accounts,
 * cards, red packets and SMS outbox. It keeps what a flow needs: the red packets waiting to be
 * paid, the codes sent, the banks on offer, wrong pay passwords (R0012; locked after three, TP010),
 * the limit for users without a bound card (R0015), and the transfers a test puts in. Money never
 * moves: balance and card payments are declined, Alipay and WeChat get an order that their
 * stand-ins never pay, and a transfer received or returned changes its state only.
 */
public class RpServer {

    /** A transfer: state 0 waiting, 1 received, 2 returned, 3 returned after expiry. */
    public static class Transfer {
        public String orderNo, senderId, senderName, receiverId, receiverName, amount;
        public String transferTime = "2026-01-01 12:00", dealTime;
        public int state;
    }

    /** A red packet sent and not yet paid. */
    static class Envelope {
        String senderId;
        BigDecimal total;
    }

    static final int PWD_TRIES = 3;
    /** The most a user without a bound card may send in red packets. */
    static final String NO_CARD_LIMIT = "200.00";
    static final String MAX_PER_PACKET = "200.00";

    public final List<Transfer> transfers = Collections.synchronizedList(new ArrayList<Transfer>());
    /** The banks whose cards can be bound. */
    public final List<String> banks = Collections.synchronizedList(new ArrayList<>(Arrays.asList(WalletServer.BANKS)));
    private final Map<String, Envelope> envelopes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> pending = new ConcurrentHashMap<>();
    private final Map<String, Integer> wrongPwd = new ConcurrentHashMap<>();
    private final WalletServer wallet;

    RpServer(WalletServer wallet) {
        this.wallet = wallet;
    }

    /** Forgets every user's state, for a server that outlives one test. */
    public void reset() {
        transfers.clear();
        banks.clear();
        banks.addAll(Arrays.asList(WalletServer.BANKS));
        envelopes.clear();
        pending.clear();
        wrongPwd.clear();
    }

    Map<String, Object> answer(String path, String name, Map<String, String> f, WalletServer.Account a) {
        String userId = f.get("userId");
        if (path.contains("/transfer/")) {
            return transfer(name, f, userId);
        }
        switch (name) {
            case "getRedInfo":
                return ok("maxLimitMoney", MAX_PER_PACKET, "maxCount", 100, "summary", "新年快乐，万事如意！",
                        "envelopeName", "星云红包");
            case "single":
                return envelope(a, userId, new BigDecimal(f.get("amount")));
            case "group": {
                BigDecimal amount = new BigDecimal(f.get("amount"));
                BigDecimal number = new BigDecimal(f.get("number"));
                return envelope(a, userId, "1".equals(f.get("type")) ? amount : amount.multiply(number));
            }
            case "jdpaySign": {
                WalletServer.Card card = cardByNo(a, f.get("bankCardNo"));
                if (card == null) return fail("R0020", "银行卡不存在");
                String tradeId = isEmpty(f.get("tradeId")) ? "T" + wallet.token() : f.get("tradeId");
                pending.put(tradeId, with("userId", userId, "code", wallet.sendCode(card.phone)));
                return ok("trade_id", tradeId);
            }
            case "pay":
                return pay(f, a, userId);
            case "vailBankInfo": {
                String cardNo = f.get("cardNo");
                if (cardNo == null || !cardNo.matches("\\d{12,19}")) return fail("R0022", "银行卡号有误");
                return ok("isAuthentication", a.realName == null ? "0" : "1", "bankName", WalletServer.bankOf(cardNo),
                        "bankCardNo", cardNo, "realName", a.realName, "identityNo", a.identityNo,
                        "bankNo", "B" + Math.abs(cardNo.hashCode()) % WalletServer.BANKS.length);
            }
            case "vailCardSendCode": {
                if (a.realName != null && !a.realName.equals(f.get("realName"))) return fail("R0013", "身份信息不符");
                String token = wallet.token();
                Map<String, String> bind = with("userId", userId, "code", wallet.sendCode(f.get("phone")));
                bind.putAll(f);
                pending.put(token, bind);
                return ok("mobileToken", token);
            }
            case "bindCardVailCode": {
                Map<String, String> bind = checkCode(f.get("mobileToken"), f.get("code"));
                if (bind == null) return fail("R0010", "验证码错误");
                wallet.addCard(a, bind.get("bankCardNo"), bind.get("phone"));
                if (a.realName == null) {
                    a.realName = bind.get("realName");
                    a.identityNo = bind.get("identityNo");
                }
                return ok("isHasPwd", a.pwd == null ? 0 : 1);
            }
            case "banklist": {
                List<Map<String, String>> banks = new ArrayList<>();
                for (String bank : new ArrayList<>(this.banks)) banks.add(with("bankname", bank, "logo_url", ""));
                return ok("bankList", banks);
            }
            case "certify":
                if (a.realName != null && !a.realName.equals(f.get("realName"))) return fail("R0013", "身份信息不符");
                a.realName = f.get("realName");
                a.identityNo = f.get("identityNo");
                return ok();
            case "resetTranPwdSendCode": {
                boolean known = false;
                for (WalletServer.Card c : new ArrayList<>(a.cards)) known |= c.phone.equals(f.get("phone"));
                if (!known || !identityMatches(a, f)) return fail("R0013", "身份信息不符");
                String token = wallet.token();
                pending.put(token, with("userId", userId, "code", wallet.sendCode(f.get("phone"))));
                return ok("mobileToken", token);
            }
            case "findTranPwdValiCode":
                if (checkCode(f.get("mobileToken"), f.get("code")) == null) return fail("R0010", "验证码错误");
                return wallet.valiToken(userId);
            case "findTranPwdByInfo":
                if (!identityMatches(a, f)) return fail("R0013", "身份信息不符");
                return wallet.valiToken(userId);
            case "resetTranPwd":
                if (!userId.equals(wallet.valiTokens.remove(f.get("valiToken") == null ? "" : f.get("valiToken")))) {
                    return fail("R0014", "验证已失效，请重新验证");
                }
                return setPwd(a, userId, f.get("pwd"));
            case "setTranPwd":
            case "modifyTranPwd":
                return setPwd(a, userId, f.get("pwd"));
            case "saveUserInfo":
                if (a.realName != null && !a.realName.equals(f.get("realName"))) return fail("R0013", "身份信息不符");
                a.realName = f.get("realName");
                a.identityNo = f.get("identityNo");
                return setPwd(a, userId, f.get("pwd"));
            case "receiveHistory":
                return receiveHistory(userId, intOf(f.get("page")), intOf(f.get("pageSize")));
            case "sendHistory":
                return sendHistory(userId, intOf(f.get("page")), intOf(f.get("pageSize")));
            default:
                return fail("R0404", "未知接口 " + name);
        }
    }

    /** A red packet to pay, and what the pay page needs. */
    private Map<String, Object> envelope(WalletServer.Account a, String userId, BigDecimal total) {
        if (total.signum() <= 0) return fail("R0031", "红包金额有误");
        Envelope envelope = new Envelope();
        envelope.senderId = userId;
        envelope.total = total;
        String envelopeId = "E" + wallet.token();
        envelopes.put(envelopeId, envelope);
        List<Map<String, String>> cards = new ArrayList<>();
        for (WalletServer.Card c : new ArrayList<>(a.cards)) {
            cards.add(with("bankName", c.bankName, "bankCardNo", c.cardNo,
                    "bankCardNoDesc", c.cardNo.substring(c.cardNo.length() - 4), "logo_url", "", "mobileNo", c.phone));
        }
        return ok("envelopeId", envelopeId, "balance", a.balance, "myBankcards", cards, "isSupportAliPay", "1",
                "isSupportWeChatPay", "1", "isSupportMulCard", "1", "bSetPwd", a.pwd == null ? "1" : "0",
                "hasPwd", a.pwd == null ? 0 : 1, "isVailPwd", a.pwd == null ? "0" : "1",
                "isComplete", a.realName == null ? 0 : 1, "isAuthentication", a.cards.isEmpty() ? 0 : 1,
                "realName", a.realName);
    }

    private Map<String, Object> pay(Map<String, String> f, WalletServer.Account a, String userId) {
        Envelope envelope = envelopes.get(f.get("envelopeId") == null ? "" : f.get("envelopeId"));
        if (envelope == null || !envelope.senderId.equals(userId)) return fail("R0030", "红包不存在");
        switch (intOf(f.get("payType"))) {
            case 0: {
                Map<String, Object> wrong = checkPwd(a, userId, f.get("pwd"));
                if (wrong != null) return wrong;
                if (a.cards.isEmpty() && envelope.total.compareTo(new BigDecimal(NO_CARD_LIMIT)) > 0) {
                    Map<String, Object> reply = fail("R0015", "超出未绑卡用户的累计限额");
                    reply.put("limitMoney", NO_CARD_LIMIT);
                    return reply;
                }
                if (new BigDecimal(a.balance).compareTo(envelope.total) < 0) return fail("R0016", "零钱余额不足");
                return fail("R0099", "支付未成功：本服务不处理资金");
            }
            case 1: {
                Map<String, String> trade = pending.get(f.get("tradeId") == null ? "" : f.get("tradeId"));
                if (trade == null || !trade.get("code").equals(f.get("pwd"))) return fail("R0010", "验证码错误");
                return fail("R0099", "支付未成功：本服务不处理资金");
            }
            case 2:
                return ok("paramStr", "out_trade_no=" + f.get("envelopeId") + "&total_amount="
                        + envelope.total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            case 3:
                return ok("token_id", wallet.token());
            case 4: {
                Map<String, Object> wrong = checkPwd(a, userId, f.get("pwd"));
                if (wrong != null) return wrong;
                return ok("hasCompInfo", a.realName == null ? "0" : "1", "realName", a.realName);
            }
            default:
                return fail("R0032", "不支持的支付方式");
        }
    }

    /** Null when the pay password is right; three wrong ones in a row lock it until it is reset. */
    private Map<String, Object> checkPwd(WalletServer.Account a, String userId, String pwd) {
        if (a.pwd == null) return fail("R0011", "请先设置支付密码");
        int wrong = wrongPwd.getOrDefault(userId, 0);
        if (wrong >= PWD_TRIES) return fail("TP010", "支付密码已锁定，请重置密码");
        if (a.pwd.equals(pwd)) {
            wrongPwd.remove(userId);
            return null;
        }
        wrongPwd.put(userId, ++wrong);
        if (wrong >= PWD_TRIES) return fail("TP010", "支付密码错误次数过多，已锁定，请重置密码");
        return fail("R0012", "支付密码错误，还可以再试" + (PWD_TRIES - wrong) + "次");
    }

    private Map<String, Object> transfer(String name, Map<String, String> f, String userId) {
        Transfer t = null;
        for (Transfer each : new ArrayList<>(transfers)) if (each.orderNo.equals(f.get("transferOrderNo"))) t = each;
        if (t == null || (!userId.equals(t.senderId) && !userId.equals(t.receiverId))) {
            return fail("R0040", "转账不存在");
        }
        boolean isSelf = userId.equals(t.senderId);
        switch (name) {
            case "transferDetail":
                return ok("isSelf", isSelf, "transferType", t.state, "username", isSelf ? t.receiverName : t.senderName,
                        "amount", t.amount, "transferTime", t.transferTime, "dealTime", t.dealTime,
                        "sendUserName", t.senderName);
            case "transferConfirm":
            case "transferBack":
                if (isSelf || t.state != 0) return fail("R0041", "转账已处理");
                t.state = "transferConfirm".equals(name) ? 1 : 2;
                t.dealTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                return ok();
            default:
                return fail("R0404", "未知接口 " + name);
        }
    }

    private Map<String, Object> receiveHistory(String userId, int page, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        int best = 0;
        String nickName = null;
        for (WalletServer.Packet p : new ArrayList<>(wallet.packets)) {
            for (String[] g : p.grabs) {
                if (!g[0].equals(userId)) continue;
                nickName = g[1];
                sum = sum.add(new BigDecimal(g[2]));
                int luck = WalletServer.isBest(p, g) ? 1 : 0;
                best += luck;
                rows.add(with("type", p.type, "activateTime", g[3], "moneyYuan", g[2], "isBLuck", luck));
            }
        }
        return ok("nickName", nickName, "receiveMoney", sum.toPlainString(), "receiveCount", rows.size(),
                "luckCount", best, "avatar", "", "totalPages", pages(rows.size(), pageSize),
                "receiveHistoryList", page(rows, page, pageSize));
    }

    private Map<String, Object> sendHistory(String userId, int page, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        String nickName = null;
        for (WalletServer.Packet p : new ArrayList<>(wallet.packets)) {
            if (!p.senderId.equals(userId)) continue;
            nickName = p.senderName;
            sum = sum.add(new BigDecimal(p.totalMoney));
            rows.add(with("sendTime", p.sendTime, "rpType", p.type, "money", p.totalMoney,
                    "receivedCount", String.valueOf(p.grabs.size()), "totalCount", String.valueOf(p.total),
                    "status", p.grabs.size() == p.total ? 1 : 0));
        }
        return ok("nickName", nickName, "sendMoney", sum.toPlainString(), "sendCount", rows.size(), "avatar", "",
                "totalPages", pages(rows.size(), pageSize), "sendHistoryList", page(rows, page, pageSize));
    }

    private static boolean identityMatches(WalletServer.Account a, Map<String, String> f) {
        return a.realName != null && a.realName.equals(f.get("realName")) && a.identityNo.equals(f.get("identityNo"));
    }

    private Map<String, Object> setPwd(WalletServer.Account a, String userId, String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) return fail("R0017", "支付密码须为6位数字");
        a.pwd = pwd;
        wrongPwd.remove(userId);
        return ok();
    }

    /** The pending request of that token when the code is its code; it is used up then. */
    private Map<String, String> checkCode(String token, String code) {
        Map<String, String> sent = pending.get(token == null ? "" : token);
        if (sent == null || !sent.get("code").equals(code)) return null;
        return pending.remove(token);
    }

    private WalletServer.Card cardByNo(WalletServer.Account a, String cardNo) {
        for (WalletServer.Card c : new ArrayList<>(a.cards)) if (c.cardNo.equals(cardNo)) return c;
        return null;
    }

}
