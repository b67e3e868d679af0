package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Catalogue of the stand-in backend (StandInBackend), from backend/seed.json: the home page, store lists of each
 * type with paging, sort and filter, store and technician detail, shop prices, booking days and hours, search,
 * favourites, currencies, payment channels and the rules pages.
 */
class Catalogue {

    static final int PAGE_SIZE = 5;
    private static final int BOOKING_DAYS = 3;
    private static final String[] DAY_NAMES = {"今天", "明天", "后天"};

    private final JsonObject seed;
    private final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> techs = new LinkedHashMap<>();
    private final Map<Integer, String> labels = new LinkedHashMap<>();
    /** Comments, newest first; orders add theirs. */
    final List<JsonObject> comments = new ArrayList<>();
    /** Booked hours, as "tech/day/hour"; orders take and free them. */
    final Set<String> taken = new HashSet<>();

    Catalogue(Map<String, StandInBackend.Handler> api, JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("technicians")) techs.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("labels")) labels.put(id(e), str(e.getAsJsonObject(), "name"));
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());

        api.put("home/getHomePage", this::homePage);
        api.put("home/getShopListConfig", c -> seed.get("shop_list_config"));
        api.put("home/getHomeShops", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : shops.values()) items.add(shopItem(shop, c));
            return page(sort(items, c, c.intParam("order_type", 1), 4, 5), c.page());
        });
        api.put("home/getShopInfo", c -> {
            JsonObject shop = find(shops, c.param("shop_id"));
            JsonObject info = shopItem(shop, c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject tech : techsOf(shop)) list.add(techItem(tech, c));
            if (c.intParam("order_type", 1) == 2) list.sort(Comparator.comparingDouble(t -> -t.get("score").getAsDouble()));
            info.add("technicians", page(list, c.page()));
            return info;
        });
        api.put("home/getShopPrices", c -> prices(find(shops, c.param("shop_id"))));
        api.put("home/getTechInfo", c -> techDetail(find(techs, c.param("tech_id")), c));
        api.put("home/getTechServiceTimes", c -> bookingTimes(find(techs, c.param("tech_id"))));
        api.put("home/getHomeMichelins", c -> storeList(c, 4));
        api.put("home/getHomeBars", c -> storeList(c, 5));
        api.put("home/getHomeNightclubs", c -> storeList(c, 6));
        api.put("home/getHomeLoverHotels", c -> storeList(c, 7));
        api.put("home/getMichelinInfo", c -> storeDetail(c, 4));
        api.put("home/getBarInfo", c -> storeDetail(c, 5));
        api.put("home/getNightclubInfo", c -> storeDetail(c, 6));
        api.put("home/getLoverHotelInfo", c -> storeDetail(c, 7));
        api.put("home/getFilter", c -> {
            JsonObject filters = seed.getAsJsonObject("filters");
            if (!filters.has(c.param("filter_type"))) throw new Refusal(-99, "没有这个筛选");
            return filters.get(c.param("filter_type"));
        });
        api.put("home/getSearchList", c -> {
            JsonArray hot = new JsonArray(), serials = new JsonArray();
            for (Map.Entry<Integer, String> label : labels.entrySet()) hot.add(obj("id", label.getKey(), "type", 0, "value", label.getValue()));
            for (JsonObject tech : techs.values()) serials.add(obj("type", 2, "value", str(tech, "serial_num")));
            return obj("labels", hot, "serial_nums", serials);
        });
        api.put("home/search", this::search);
        api.put("home/getFavoriteTeches", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String key : c.user().favourites) {
                if (key.startsWith("2/")) list.add(0, techItem(techs.get(Integer.parseInt(key.substring(2))), c));
            }
            return page(list, c.page());
        });
        api.put("user/favorite", c -> {
            Accounts.Account user = c.user();
            if (c.param("fav_type").equals("2") && find(techs, c.param("op_id")) == null) throw new Refusal(-1903);
            String key = c.param("fav_type") + "/" + c.param("op_id");
            if (c.param("op_type").equals("1")) {
                if (user.favourites.contains(key)) throw new Refusal(-1901);
                if (user.favourites.size() >= 100) throw new Refusal(-1902);
                user.favourites.add(key);
            } else {
                user.favourites.remove(key);
            }
            return true;
        });
        api.put("home/getCurrencies", c -> seed.get("currencies"));
        api.put("home/getPaymentChannels", c -> seed.get("payment_channels"));
    }

    // ---- lookups for orders -----------------------------------------------------------------------------

    JsonObject tech(String id) {
        try {
            return find(techs, id);
        } catch (Refusal r) {
            return null;
        }
    }

    JsonObject shopOf(JsonObject tech) {
        return shops.get(tech.get("shop_id").getAsInt());
    }

    /** A free hour: within the booking days and the technician's hours, still ahead, and not taken. */
    boolean bookable(JsonObject tech, String day, int hour) {
        JsonArray hours = tech.getAsJsonArray("hours");
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (RuntimeException e) {
            return false;
        }
        LocalDate today = LocalDate.now();
        return !date.isBefore(today) && date.isBefore(today.plusDays(BOOKING_DAYS))
                && hour >= hours.get(0).getAsInt() && hour < hours.get(1).getAsInt()
                && date.atTime(hour, 0).isAfter(LocalDateTime.now()) && !taken.contains(id(tech) + "/" + day + "/" + hour);
    }

    /** DTOShopPrice: the booking deposit paid in the app (order), the rest paid at the shop, and their total. */
    JsonObject prices(JsonObject shop) {
        JsonObject prices = shop.getAsJsonObject("prices").deepCopy();
        prices.addProperty("total", yen(amount(str(prices, "order")) + amount(str(prices, "shop"))));
        return obj("prices", prices, "precaution", str(shop, "precaution"), "details", shop.get("details"));
    }

    /** DTOTechnicianItem (and the tech of an order): the seed's technician with its shop, labels and state. */
    JsonObject techItem(JsonObject tech, Call c) {
        JsonObject item = tech.deepCopy();
        JsonObject shop = shopOf(tech);
        JsonArray names = new JsonArray();
        for (JsonElement id : tech.getAsJsonArray("label_ids")) names.add(obj("label_name", labels.get(id.getAsInt())));
        item.add("labels", names);
        item.addProperty("status_str", seed.getAsJsonObject("tech_status").get(str(tech, "status")).getAsString());
        item.addProperty("tech_img", str(tech, "header_image"));
        item.add("compress_img", tech.get("img"));
        item.addProperty("recommend_img", 1);
        item.addProperty("is_favorite", c.account != null && c.account.favourites.contains("2/" + id(tech)));
        for (String key : new String[]{"shop_name", "open_hour", "close_hour", "shop_status", "shop_level"}) {
            item.add(key, shop.get(key.equals("shop_name") ? "name" : key));
        }
        item.addProperty("distance", distance(c, shop));
        return item;
    }

    String rulePage(String name, String lang) {
        JsonObject texts = seed.getAsJsonObject("rules").getAsJsonObject(name);
        String text = str(texts, texts.has(lang) ? lang : "zh_tw");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + text + "</body></html>";
    }

    // ---- replies ----------------------------------------------------------------------------------------

    private JsonObject homePage(Call c) {
        JsonObject home = seed.getAsJsonObject("home");
        JsonArray modules = home.getAsJsonArray("modules").deepCopy(), cards = new JsonArray();
        for (JsonElement module : modules) {
            int type = module.getAsJsonObject().get("module_type").getAsInt();
            for (JsonElement ad : module.getAsJsonObject().getAsJsonArray("ads")) {
                JsonObject tech = type == 2 || type == 3 ? techs.get(ad.getAsJsonObject().get("ad_content").getAsInt()) : null;
                if (tech == null) continue;
                ad.getAsJsonObject().add("tech", techItem(tech, c));
                ad.getAsJsonObject().add("tech_name", tech.get("name"));
            }
        }
        for (JsonElement id : home.getAsJsonArray("cards")) cards.add(techItem(techs.get(id.getAsInt()), c));
        return obj("left_time", 0, "modules", modules, "teches", cards);
    }

    private JsonObject shopItem(JsonObject shop, Call c) {
        JsonObject item = shop.deepCopy();
        int onDuty = 0;
        for (JsonObject tech : techsOf(shop)) onDuty += tech.get("status").getAsInt() == 2 ? 0 : 1;
        item.addProperty("tech_num", onDuty);
        item.addProperty("cnt", techsOf(shop).size());
        item.addProperty("distance", distance(c, shop));
        return item;
    }

    private JsonObject techDetail(JsonObject tech, Call c) {
        JsonObject detail = techItem(tech, c);
        detail.add("base_info", array(
                array("age", "年龄", str(tech, "age") + "岁"),
                array("rome_name", "罗马音", str(tech, "rome_name")),
                array("height", "身高", str(tech, "height") + "cm"),
                array("bwh", "三围", str(tech, "bwh")),
                array("blood_type", "血型", str(tech, "blood_type"))));
        JsonArray recommend = new JsonArray(), said = new JsonArray();
        for (JsonObject other : techsOf(shopOf(tech))) {
            if (other != tech && recommend.size() < 4) recommend.add(techItem(other, c));
        }
        for (JsonObject comment : comments) {
            if (comment.get("tech_id").getAsInt() == id(tech)) said.add(comment);
        }
        detail.add("recommend", recommend);
        detail.add("comments", said);
        if (!detail.has("videoList")) detail.add("videoList", new JsonArray());
        return detail;
    }

    private JsonObject bookingTimes(JsonObject tech) {
        JsonArray services = new JsonArray();
        LocalDate today = LocalDate.now();
        JsonArray range = tech.getAsJsonArray("hours");
        for (int d = 0; d < BOOKING_DAYS; d++) {
            String day = today.plusDays(d).toString();
            JsonArray hours = new JsonArray();
            for (int h = range.get(0).getAsInt(); h < range.get(1).getAsInt(); h++) {
                hours.add(obj("start", h, "end", h + 1, "time_str", String.format(Locale.ROOT, "%02d:00", h),
                        "flag", bookable(tech, day, h)));
            }
            services.add(obj("day", day, "day_str", DAY_NAMES[d],
                    "short_day", today.plusDays(d).format(DateTimeFormatter.ofPattern("MM/dd")), "hours", hours));
        }
        return obj("curr", today.toString(), "services", services);
    }

    /** Stores of one type (4 Michelin, 5 bar, 6 nightclub, 7 love hotel), filtered by filter ("0" all), sorted, paged. */
    private JsonArray storeList(Call c, int type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            if (store.get("type").getAsInt() != type) continue;
            if (c.intParam("filter", 0) != 0 && c.intParam("filter", 0) != store.get("filter").getAsInt()) continue;
            JsonObject item = store.deepCopy();
            item.add("imgs", store.get("img"));
            item.addProperty("distance", distance(c, store));
            items.add(item);
        }
        return page(sort(items, c, c.intParam("order_type", 1), 3, 4), c.page());
    }

    private JsonObject storeDetail(Call c, int type) throws Refusal {
        JsonObject store = find(stores, c.param("shop_id"));
        if (store.get("type").getAsInt() != type) throw new Refusal(-99, "没有这家店");
        JsonObject detail = store.deepCopy();
        detail.addProperty("distance", distance(c, store));
        JsonArray info = array(array("shop_telephone", "电话", str(store, "telephone")),
                array("shop_address", "地址", str(store, "address")),
                array("business_hours", "营业时间", str(store, "open_hour") + "-" + str(store, "close_hour")));
        if (store.has("info")) info.addAll(store.getAsJsonArray("info"));
        detail.add("base_info", info);
        return detail;
    }

    /** home/search: type 0 = a label id, 2 = a serial number, otherwise a keyword in names, labels and shop. */
    private JsonArray search(Call c) {
        String type = c.param("type"), key = c.param("id").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject tech : techs.values()) {
            boolean hit = false;
            if (type.equals("0")) {
                for (JsonElement label : tech.getAsJsonArray("label_ids")) hit |= label.getAsString().equals(key);
            } else if (type.equals("2")) {
                hit = str(tech, "serial_num").equalsIgnoreCase(key);
            } else {
                String text = (str(tech, "name") + " " + str(tech, "rome_name") + " " + str(shopOf(tech), "name") + " "
                        + str(tech, "serial_num") + " " + techItem(tech, c).get("labels")).toLowerCase(Locale.ROOT);
                hit = !key.isEmpty() && text.contains(key);
            }
            if (hit) found.add(techItem(tech, c));
        }
        return found;
    }

    /** Sort 1 = as listed, 2 = nearest first, 3 = most technicians on duty; the two price codes go up and down. */
    private static List<JsonObject> sort(List<JsonObject> items, Call c, int order, int priceUp, int priceDown) {
        if (order == 2) {
            items.sort(Comparator.comparingDouble(item -> km(c, item)));
        } else if (order == priceUp || order == priceDown) {
            items.sort(Comparator.comparingInt(item -> (order == priceUp ? 1 : -1) * amount(str(item, "price"))));
        } else if (order == 3) {
            items.sort(Comparator.comparingInt(item -> -item.get("tech_num").getAsInt()));
        }
        return items;
    }

    private List<JsonObject> techsOf(JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tech : techs.values()) {
            if (tech.get("shop_id").getAsInt() == id(shop)) list.add(tech);
        }
        return list;
    }

    // ---- helpers ----------------------------------------------------------------------------------------

    static JsonArray page(List<JsonObject> all, int page) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) slice.add(all.get(i));
        return slice;
    }

    /** Kilometres from the caller's lat/lng (the app's own fallback when it has no fix) to a place. */
    private static double km(Call c, JsonObject place) {
        double lat1 = Math.toRadians(c.doubleParam("lat", 39.900339)), lng1 = Math.toRadians(c.doubleParam("lng", 116.395792));
        double lat2 = Math.toRadians(place.get("lat").getAsDouble()), lng2 = Math.toRadians(place.get("lng").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String distance(Call c, JsonObject place) {
        return String.format(Locale.ROOT, "%.1fkm", km(c, place));
    }

    private static JsonObject find(Map<Integer, JsonObject> map, String id) throws Refusal {
        try {
            JsonObject found = map.get(Integer.parseInt(id));
            if (found != null) return found;
        } catch (NumberFormatException ignored) {
            // not an id: not found
        }
        throw new Refusal(-99, "内容不存在");
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** "33,000円" → 33000. */
    static int amount(String price) {
        String digits = price.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String yen(int amount) {
        return String.format(Locale.ROOT, "%,d円", amount);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], StandInBackend.GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object value : values) a.add(StandInBackend.GSON.toJsonTree(value));
        return a;
    }
}
