package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Orders of the stand-in backend (StandInBackend): booking a technician's free hour, lists by status tab, detail,
 * progress, ticket, road card, cancel, delete, finish and comment; saved credit cards. The web pay page and the
 * Alipay order string stand for the payment services: payment is always declined and the order stays unpaid.
 */
class Orders {

    private static final long PAY_TIME = 15 * 60_000;
    private static final int MAX_CANCELS_A_DAY = 3;
    /** Statuses each order list tab ("order_type") shows; tab 0 shows all. */
    private static final int[][] TABS = {{}, {0, 1}, {2, 3}, {4, 5}, {6, 7}, {8, 9, 20, 21}};
    private static final List<Integer> CLOSED = Arrays.asList(4, 5, 7, 8, 9, 20, 21);
    private static final List<Integer> PAID = Arrays.asList(1, 2, 3, 4, 5);

    private static class Order {
        int id, hour, status, cancelStatus = 1, commentStatus;
        Accounts.Account user;
        JsonObject tech, shop;
        String day, techImg, outTradeNo, channelTradeNo = "", cancelReason = "";
        long created = System.currentTimeMillis(), deadline = created + PAY_TIME;
        boolean deleted, cancelledByUser;
        final List<JsonObject> progress = new ArrayList<>();
    }

    private final List<Order> orders = new ArrayList<>();
    private final Catalogue catalogue;
    private final Messages messages;

    Orders(Map<String, StandInBackend.Handler> api, Catalogue catalogue, Messages messages) {
        this.catalogue = catalogue;
        this.messages = messages;
        api.put("pay/createOrder", this::create);
        api.put("user/getOrderInfos", c -> {
            int tab = c.intParam("order_type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (Order o : orders) {
                expire(o);
                if (o.user != c.user() || o.deleted || (tab > 0 && tab < TABS.length && !in(o.status, TABS[tab]))) continue;
                list.add(0, json(o, c));
            }
            return Catalogue.page(list, c.page());
        });
        api.put("user/getOrderInfo", c -> json(own(c), c));
        api.put("user/getOrderProgress", c -> {
            Order o = own(c);
            JsonArray progress = new JsonArray();
            for (JsonObject row : o.progress) progress.add(row);
            return Catalogue.obj("order_status", o.status, "cancel_status", o.cancelStatus, "comment_status", o.commentStatus,
                    "shop_name", Catalogue.str(o.shop, "name"), "shop_address", Catalogue.str(o.shop, "address"),
                    "shop_lat", o.shop.get("lat"), "shop_lng", o.shop.get("lng"), "acc_id", Catalogue.str(o.shop, "acc_id"),
                    "progress", progress);
        });
        api.put("user/getTicket", c -> {
            Order o = own(c);
            if (!PAID.contains(o.status)) throw new Refusal(-1314);
            JsonObject ticket = json(o, c);
            JsonObject prices = catalogue.prices(o.shop).getAsJsonObject("prices");
            ticket.add("shop_price", prices.get("shop"));
            ticket.add("total_price", prices.get("total"));
            ticket.add("shop_img", o.shop.get("img"));
            ticket.addProperty("qr_code_url", "ticket/" + o.outTradeNo);
            ticket.addProperty("channel_trade_no", o.channelTradeNo);
            ticket.addProperty("appellation", o.user.appellation);
            return ticket;
        });
        api.put("user/getRoadCard", c -> {
            Order o = own(c);
            if (!PAID.contains(o.status)) throw new Refusal(-1314);
            return Catalogue.obj("image", Catalogue.str(o.shop, "road_card"), "shop_name", Catalogue.str(o.shop, "name"),
                    "shop_address", Catalogue.str(o.shop, "address"));
        });
        api.put("user/cancelOrder", c -> {
            Order o = own(c);
            if (o.status != 0 || o.cancelStatus != 1) throw new Refusal(-1322);
            o.cancelledByUser = true;
            close(o, "您已取消订单");
            return true;
        });
        api.put("user/deleteOrder", c -> {
            Order o = own(c);
            if (!CLOSED.contains(o.status)) throw new Refusal(-1314);
            o.deleted = true;
            return true;
        });
        api.put("user/finishOrder", c -> {
            Order o = own(c);
            if (o.status != 3) throw new Refusal(-1314);
            step(o, 4, "订单已完成", "欢迎评价本次服务");
            return true;
        });
        api.put("user/comment", this::comment);
        api.put("pay/getAliResponse", c -> {
            Order o = payable(c.user(), c.param("order_id"));
            String biz = Catalogue.obj("out_trade_no", o.outTradeNo, "total_amount", Catalogue.amount(orderPrice(o)),
                    "subject", Catalogue.str(o.shop, "name") + " " + Catalogue.str(o.tech, "name")).toString();
            // The order string has app_id, method, charset, timestamp and biz_content only;
            // Alipay's app pay requires sign, sign_type and version among its common parameters as
            // well, and this string carries none of them.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + encode(time(System.currentTimeMillis()))
                    + "&biz_content=" + encode(biz);
        });
        api.put("pay/getCreditCards", c -> c.user().cards);
        api.put("pay/removeCreditCard", c -> c.user().cards.removeIf(card -> Catalogue.str(card, "id").equals(c.param("card_id"))));
    }

    // ---- for code among the tests only (StandInBackend) --------------------------------------------------

    void markPaid(int id) {
        Order o = byId(id);
        expire(o);
        if (o.status != 0) throw new IllegalStateException("order " + id + " is not unpaid: " + o.status);
        o.channelTradeNo = "P" + o.outTradeNo;
        o.cancelStatus = 0;
        step(o, 1, "支付成功", "等待商家确认");
    }

    void shopStep(int id, int from, int to) {
        Order o = byId(id);
        if (o.status != from) throw new IllegalStateException("order " + id + " is not in status " + from + ": " + o.status);
        if (to == 2) step(o, 2, "商家已确认", "请按预约时间到店");
        if (to == 3) step(o, 3, "已到店", "服务开始");
    }

    int lastId() {
        return orders.isEmpty() ? 0 : orders.get(orders.size() - 1).id;
    }

    int status(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                expire(o);
                return o.status;
            }
        }
        return -99;
    }

    // ---- the web pay page -------------------------------------------------------------------------------

    /**
     * pay/mdkPay (Alipay international, credit card, UnionPay): checks the order and the card, keeps a new card when
     * is_save=1, and always declines; the page then hands the app js://webview?code=..&data={orderId,msg}.
     */
    String payPage(Accounts.Account user, Map<String, String> params) {
        String orderId = String.valueOf(params.get("order_id"));
        Refusal declined;
        try {
            if (user == null) throw new Refusal(-2);
            if (!user.active) throw new Refusal(-4);
            payable(user, orderId);
            if ("2".equals(params.get("type"))) card(user, params);
            declined = new Refusal(-1321);
        } catch (Refusal r) {
            declined = r;
        }
        String data = Catalogue.obj("orderId", orderId, "msg", declined.getMessage()).toString();
        String target = "js://webview?code=" + declined.code + "&data=" + encode(data);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + declined.getMessage() + "</p>"
                + "<script>window.location.href = \"" + target + "\";</script></body></html>";
    }

    private void card(Accounts.Account user, Map<String, String> params) throws Refusal {
        if (params.containsKey("card_id")) {
            for (JsonObject card : user.cards) {
                if (Catalogue.str(card, "id").equals(params.get("card_id"))) return;
            }
            throw new Refusal(-1321);
        }
        String number = String.valueOf(params.get("card_number")), expire = String.valueOf(params.get("card_expire"));
        boolean valid = number.matches("[0-9]{16,19}") && String.valueOf(params.get("security_code")).matches("[0-9]{3,4}")
                && expire.matches("(0[1-9]|1[0-2])/[0-9]{2}")
                && !YearMonth.parse(expire, DateTimeFormatter.ofPattern("MM/yy")).isBefore(YearMonth.now());
        if (!valid) throw new Refusal(-1321, "卡信息无效");
        String masked = "**** **** **** " + number.substring(number.length() - 4);
        for (JsonObject card : user.cards) {
            if (Catalogue.str(card, "card_number").equals(masked)) return;
        }
        if ("1".equals(params.get("is_save"))) {
            String type = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*|2[2-7].*") ? "MASTER"
                    : number.startsWith("35") ? "JCB" : "OTHER";
            int id = user.cards.isEmpty() ? 1 : user.cards.get(user.cards.size() - 1).get("id").getAsInt() + 1;
            user.cards.add(Catalogue.obj("id", id, "card_type", type, "card_number", masked));
        }
    }

    // ---- replies ----------------------------------------------------------------------------------------

    private Object create(Call c) throws Refusal {
        Accounts.Account user = c.user();
        JsonObject tech = catalogue.tech(c.param("tech_id"));
        if (tech == null) throw new Refusal(-1305);
        int cancels = 0;
        for (Order o : orders) {
            expire(o);
            if (o.user != user) continue;
            if (o.status == 0) throw new Refusal(-1303);
            if (o.cancelledByUser && day(o.created).equals(LocalDate.now().toString())) cancels++;
        }
        if (cancels >= MAX_CANCELS_A_DAY) throw new Refusal(-1304);
        if (!catalogue.bookable(tech, c.param("day"), c.intParam("start_hour", -1))) throw new Refusal(-1307);
        Order o = new Order();
        o.id = orders.size() + 1;
        o.user = user;
        o.tech = tech;
        o.shop = catalogue.shopOf(tech);
        o.day = c.param("day");
        o.hour = c.intParam("start_hour", -1);
        JsonArray images = tech.getAsJsonArray("img");
        int index = c.intParam("img_index", 0);
        o.techImg = index >= 0 && index < images.size() ? images.get(index).getAsString() : Catalogue.str(tech, "header_image");
        o.outTradeNo = new SimpleDateFormat("yyyyMMdd").format(new Date(o.created)) + String.format("%06d", o.id);
        orders.add(o);
        catalogue.taken.add(slot(o));
        step(o, 0, "订单已提交", "请在15分钟内完成支付");
        return json(o, c);
    }

    private Object comment(Call c) throws Refusal {
        Order o = own(c);
        int[] scores;
        try {
            JsonArray given = JsonParser.parseString(c.param("scores")).getAsJsonArray();
            scores = new int[given.size()];
            for (int i = 0; i < scores.length; i++) scores[i] = given.get(i).getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(-1402);
        }
        double sum = 0;
        int rated = 0;
        for (int score : scores) {
            if (score < 0 || score > 5) throw new Refusal(-1402);
            sum += score;
            rated += score > 0 ? 1 : 0;
        }
        if (scores.length != 4) throw new Refusal(-1402);
        if (o.commentStatus != 0 || (o.status != 4 && o.status != 5)) throw new Refusal(-1403);
        o.commentStatus = 1;
        String name = !o.user.userName.isEmpty() ? o.user.userName : !o.user.appellation.isEmpty() ? o.user.appellation : "匿名";
        catalogue.comments.add(0, Catalogue.obj("tech_id", Catalogue.id(o.tech), "user_name", name, "user_img", o.user.userImg,
                "create_time", time(System.currentTimeMillis()), "content", c.param("content"),
                "score", rated == 0 ? 0 : Math.round(sum / rated * 10) / 10.0));
        return true;
    }

    /** DTOOrderInfo, DTOOrderDetail and DTOCreateOrder: one order as the app reads it. */
    private JsonObject json(Order o, Call c) {
        JsonObject prices = catalogue.prices(o.shop);
        return Catalogue.obj("id", o.id, "order_id", o.id, "order_status", o.status, "cancel_status", o.cancelStatus,
                "comment_status", o.commentStatus, "cancel_reason", o.cancelReason, "create_time", time(o.created),
                "left_time", o.status == 0 ? Math.max(0, (o.deadline - System.currentTimeMillis()) / 1000) : 0,
                "out_trade_no", o.outTradeNo, "precaution", prices.get("precaution"), "notice", prices.get("precaution"),
                "details", prices.get("details"), "prices", prices.get("prices"), "order_amount", orderPrice(o),
                "service_day", o.day, "service_day_str", serviceTime(o), "service_start_hour", o.hour,
                "service_end_hour", o.hour + 1, "server_min", o.tech.get("server_min"), "shop_name", o.shop.get("name"),
                "shop_address", o.shop.get("address"), "shop_lat", o.shop.get("lat"), "shop_lng", o.shop.get("lng"),
                "acc_id", o.shop.get("acc_id"), "tech_id", String.valueOf(Catalogue.id(o.tech)), "tech_name", o.tech.get("name"),
                "tech_img", o.techImg, "tech_property", o.tech.get("property"), "tech", catalogue.techItem(o.tech, c));
    }

    // ---- state ------------------------------------------------------------------------------------------

    /** Adds a progress row (newest first) and a message to the user for a new status. */
    private void step(Order o, int status, String title, String content) {
        o.status = status;
        String now = time(System.currentTimeMillis());
        JsonObject attachment = Catalogue.obj("img", Catalogue.str(o.tech, "header_image"), "servcie_time", serviceTime(o),
                "tech_name", Catalogue.str(o.tech, "name"), "shop_name", Catalogue.str(o.shop, "name"));
        o.progress.add(0, Catalogue.obj("order_status", status, "title", title, "content", content, "create_time", now,
                "attachment", attachment));
        messages.add(o.user, title, Catalogue.str(o.shop, "name") + " " + serviceTime(o) + " " + content, o.id,
                Catalogue.str(o.tech, "header_image"), now);
    }

    /** Cancels an unpaid order and frees its hour. */
    private void close(Order o, String why) {
        o.cancelStatus = 0;
        o.cancelReason = why;
        catalogue.taken.remove(slot(o));
        step(o, 20, "订单已取消", why);
    }

    /** An unpaid order past its pay time is cancelled. */
    private void expire(Order o) {
        if (o.status == 0 && System.currentTimeMillis() > o.deadline) close(o, "支付超时，订单已自动取消");
    }

    private Order payable(Accounts.Account user, String id) throws Refusal {
        Order o = own(user, id);
        if (o.status == 0 && System.currentTimeMillis() > o.deadline) {
            expire(o);
            throw new Refusal(-1320);
        }
        if (o.status != 0) throw new Refusal(-1314);
        return o;
    }

    private Order own(Call c) throws Refusal {
        Order o = own(c.user(), c.param("order_id"));
        expire(o);
        return o;
    }

    private Order own(Accounts.Account user, String id) throws Refusal {
        for (Order o : orders) {
            if (!String.valueOf(o.id).equals(id) || o.deleted) continue;
            if (o.user != user) throw new Refusal(-1319);
            return o;
        }
        throw new Refusal(-1401);
    }

    private Order byId(int id) {
        for (Order o : orders) {
            if (o.id == id) return o;
        }
        throw new IllegalArgumentException("no order " + id);
    }

    private String orderPrice(Order o) {
        return Catalogue.str(catalogue.prices(o.shop).getAsJsonObject("prices"), "order");
    }

    private static String slot(Order o) {
        return Catalogue.id(o.tech) + "/" + o.day + "/" + o.hour;
    }

    private static String serviceTime(Order o) {
        return String.format("%s %02d:00-%02d:00", o.day, o.hour, o.hour + 1);
    }

    private static boolean in(int status, int[] statuses) {
        for (int s : statuses) {
            if (s == status) return true;
        }
        return false;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
