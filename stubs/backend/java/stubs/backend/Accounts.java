package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts of the stand-in backend (StandInBackend): message codes (kept in the outbox, never sent), register,
 * login, reset password, third-party login and phone binding, logout, profile, avatar upload and push client id.
 * New accounts are inactive; login/activation stands for the licence server and always refuses.
 */
class Accounts {

    static class Account {
        final int id;
        final String accToken;
        String countryCode = "", phone = "", password = "", thirdType = "", openId = "";
        String userName = "", userImg = "", appellation = "", lang = "", pushClientId = "";
        final List<Integer> interest = new ArrayList<>();
        boolean active;
        int logins;
        /** Favourites as "fav_type/op_id", in the order added; fav_type "2" are technicians. */
        final Set<String> favourites = new LinkedHashSet<>();
        final List<JsonObject> cards = new ArrayList<>();
        final Set<Integer> systemRead = new HashSet<>();
        final Set<Integer> systemDeleted = new HashSet<>();

        Account(int id, String accToken) {
            this.id = id;
            this.accToken = accToken;
        }
    }

    /** A message code: what an SMS would have carried. */
    static class Sms {
        final String countryCode, phone, type, code;
        final long sentAt = System.currentTimeMillis();
        boolean used;

        Sms(String countryCode, String phone, String type, String code) {
            this.countryCode = countryCode;
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    private static final long CODE_INTERVAL = 60_000, CODE_LIFETIME = 10 * 60_000, MAX_UPLOAD = 2 << 20;

    final List<Sms> outbox = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Random random = new Random();
    private final JsonArray labels;

    Accounts(Map<String, StandInBackend.Handler> api, JsonObject seed) {
        labels = seed.getAsJsonArray("labels");
        api.put("login/getMessageCode", this::sendCode);
        api.put("login/register", c -> {
            String cc = countryCode(c), phone = phone(c);
            if (find(cc, phone) != null) throw new Refusal(-1002);
            String password = password(c);
            useCode(c, cc, phone, "1");
            Account account = create();
            account.countryCode = cc;
            account.phone = phone;
            account.password = password;
            return "注册成功";
        });
        api.put("login/login", c -> {
            Account account = find(countryCode(c), c.param("phone"));
            if (account == null) throw new Refusal(-1204);
            if (!account.password.equals(c.param("password"))) throw new Refusal(-1202);
            return login(account);
        });
        api.put("login/resetPassword", c -> {
            Account account = find(countryCode(c), c.param("phone"));
            if (account == null) throw new Refusal(-1201);
            String password = password(c);
            useCode(c, account.countryCode, account.phone, "2");
            account.password = password;
            return "密码已重置";
        });
        api.put("login/loginThird", c -> {
            if (c.param("open_id").isEmpty() || c.param("third_type").isEmpty()) throw new Refusal(-1501);
            Account account = findThird(c.param("third_type"), c.param("open_id"));
            if (account == null) {
                account = create();
                account.thirdType = c.param("third_type");
                account.openId = c.param("open_id");
                account.userName = c.param("nickname");
                account.userImg = c.param("img");
            }
            return login(account);
        });
        api.put("login/thirdBindPhone", c -> {
            Account account = findThird(c.param("third_type"), c.param("open_id"));
            if (account == null || c.param("open_id").isEmpty()) throw new Refusal(-1501);
            String cc = countryCode(c), phone = phone(c);
            Account owner = find(cc, phone);
            if (owner != null && owner != account) throw new Refusal(-1002);
            String password = password(c);
            useCode(c, cc, phone, "3", "4");
            account.countryCode = cc;
            account.phone = phone;
            account.password = password;
            return "绑定成功";
        });
        // the licence server: no code activates an account here
        api.put("login/activation", c -> {
            throw new Refusal(-1206);
        });
        api.put("login/logout", c -> {
            sessions.remove(c.param("token"));
            return true;
        });
        api.put("user/getProfile", c -> profile(c.user()));
        api.put("user/setProfile", c -> {
            Account account = c.user();
            List<Integer> interest = new ArrayList<>();
            if (!c.param("interest").isEmpty()) {
                try {
                    for (JsonElement id : JsonParser.parseString(c.param("interest")).getAsJsonArray()) {
                        interest.add(id.getAsInt());
                    }
                } catch (RuntimeException e) {
                    throw new Refusal(-1803);
                }
                account.interest.clear();
                account.interest.addAll(interest);
            }
            account.userName = c.param("user_name").isEmpty() ? account.userName : c.param("user_name");
            account.userImg = c.param("user_img").isEmpty() ? account.userImg : c.param("user_img");
            account.appellation = c.param("appellation").isEmpty() ? account.appellation : c.param("appellation");
            account.lang = c.param("lang").isEmpty() ? account.lang : c.param("lang");
            return true;
        });
        api.put("user/uploadHeadImg", this::upload);
        api.put("user/setGeTui", c -> {
            if (c.param("client_id").isEmpty()) throw new Refusal(-1503);
            c.user().pushClientId = c.param("client_id");
            return true;
        });
    }

    Account byToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    String putActive(String countryCode, String phone, String password) {
        String cc = countryCode.replace("+", "").trim();
        Account account = find(cc, phone);
        if (account == null) {
            account = create();
            account.countryCode = cc;
            account.phone = phone;
        }
        account.password = password;
        account.active = true;
        String token = newToken();
        sessions.put(token, account);
        return token;
    }

    void putActiveThird(String thirdType, String openId) {
        Account account = findThird(thirdType, openId);
        if (account == null) {
            account = create();
            account.thirdType = thirdType;
            account.openId = openId;
        }
        account.active = true;
    }

    /** user/uploadHeadImg: stores the image and answers its path under the image host. */
    private String upload(Call c) throws Refusal {
        c.user();
        byte[] file = c.file;
        if (file == null || file.length == 0) throw new Refusal(-1600);
        if (file.length > MAX_UPLOAD) throw new Refusal(-1602);
        String ext = file.length > 3 && (file[0] & 0xff) == 0x89 && file[1] == 'P' ? "png"
                : (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8 ? "jpg"
                : file[0] == 'G' && file[1] == 'I' && file[2] == 'F' ? "gif" : null;
        if (ext == null) throw new Refusal(-1603);
        String path = "upload/" + (uploads.size() + 1) + "." + ext;
        uploads.put(path, file);
        return path;
    }

    private Object sendCode(Call c) throws Refusal {
        String cc = countryCode(c), phone = phone(c), type = c.param("msg_type");
        Account owner = find(cc, phone);
        switch (type) {
            case "1":
            case "3":
            case "4":
                if (owner != null) throw new Refusal(-1002);
                break;
            case "2":
                if (owner == null) throw new Refusal(-1201);
                break;
            default:
                throw new Refusal(-1102);
        }
        for (Sms sms : outbox) {
            if (sms.phone.equals(phone) && sms.countryCode.equals(cc) && sms.type.equals(type)
                    && System.currentTimeMillis() - sms.sentAt < CODE_INTERVAL) throw new Refusal(-1101);
        }
        outbox.add(new Sms(cc, phone, type, String.format("%06d", random.nextInt(1_000_000))));
        return "验证码已发送";
    }

    /** Checks msg_code against the newest code sent to this phone for one of the purposes, and uses it up. */
    private void useCode(Call c, String cc, String phone, String... types) throws Refusal {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms sms = outbox.get(i);
            if (!sms.phone.equals(phone) || !sms.countryCode.equals(cc) || !java.util.Arrays.asList(types).contains(sms.type)) {
                continue;
            }
            if (sms.used || !sms.code.equals(c.param("msg_code"))) throw new Refusal(-1103);
            if (System.currentTimeMillis() - sms.sentAt > CODE_LIFETIME) throw new Refusal(-1104);
            sms.used = true;
            return;
        }
        throw new Refusal(-1103);
    }

    private JsonObject login(Account account) {
        String token = newToken();
        sessions.put(token, account);
        JsonObject info = Catalogue.obj("acc_id", "u" + account.id, "token", token, "is_new", account.logins == 0,
                "active_status", account.active ? 0 : 1, "acc_token", account.accToken);
        account.logins++;
        return info;
    }

    private JsonObject profile(Account account) {
        JsonArray rows = new JsonArray();
        for (JsonElement label : labels) {
            int id = label.getAsJsonObject().get("id").getAsInt();
            rows.add(Catalogue.array(label.getAsJsonObject().get("name").getAsString(), account.interest.contains(id) ? 1 : 0, id));
        }
        return Catalogue.obj("user_name", account.userName, "user_img", account.userImg, "appellation", account.appellation,
                "is_bind_phone", account.phone.isEmpty() ? 0 : 1, "labels", rows);
    }

    private Account create() {
        Account account = new Account(accounts.size() + 1, newToken());
        accounts.add(account);
        return account;
    }

    private Account find(String cc, String phone) {
        for (Account account : accounts) {
            if (!phone.isEmpty() && account.phone.equals(phone) && account.countryCode.equals(cc)) return account;
        }
        return null;
    }

    private Account findThird(String type, String openId) {
        for (Account account : accounts) {
            if (account.thirdType.equals(type) && account.openId.equals(openId)) return account;
        }
        return null;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    private static String countryCode(Call c) {
        return c.param("country_code").replace("+", "").trim();
    }

    private static String phone(Call c) throws Refusal {
        if (!c.param("phone").matches("[0-9]{6,15}")) throw new Refusal(-1001);
        return c.param("phone");
    }

    private static String password(Call c) throws Refusal {
        if (!c.param("password").matches("[A-Za-z0-9]{6,20}")) throw new Refusal(-1004);
        return c.param("password");
    }
}
