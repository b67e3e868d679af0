package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages of the stand-in backend (StandInBackend): each user's own messages, which its orders' steps write, and
 * the system messages of the seed, with read, delete and unread counts per user.
 */
class Messages {

    private static class Message {
        final int id;
        final Accounts.Account user;
        final JsonObject body;
        boolean read, deleted;

        Message(int id, Accounts.Account user, JsonObject body) {
            this.id = id;
            this.user = user;
            this.body = body;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private final List<JsonObject> system = new ArrayList<>();

    Messages(Map<String, StandInBackend.Handler> api, JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("system_messages")) system.add(e.getAsJsonObject());
        api.put("user/getMessages", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Message m : messages) {
                if (m.user != c.user() || m.deleted) continue;
                JsonObject row = m.body.deepCopy();
                row.addProperty("message_status", m.read ? 1 : 0);
                list.add(0, row);
            }
            return Catalogue.page(list, c.page());
        });
        api.put("user/getSysMessages", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : system) {
                if (c.user().systemDeleted.contains(Catalogue.id(m))) continue;
                JsonObject row = m.deepCopy();
                row.addProperty("message_status", c.user().systemRead.contains(Catalogue.id(m)) ? 1 : 0);
                list.add(row);
            }
            return Catalogue.page(list, c.page());
        });
        // reading answers the unread count left, which the app shows as its push count
        api.put("user/readMessage", c -> {
            own(c).read = true;
            return unread(c.user(), true) + unread(c.user(), false);
        });
        api.put("user/deleteMessage", c -> {
            own(c).deleted = true;
            return true;
        });
        api.put("user/readSysMessage", c -> {
            c.user().systemRead.add(system(c));
            return unread(c.user(), true) + unread(c.user(), false);
        });
        api.put("user/deleteSysMessage", c -> {
            c.user().systemDeleted.add(system(c));
            return true;
        });
        api.put("user/getUnreadMessage", c -> Catalogue.obj("user", Catalogue.obj("num", unread(c.user(), true)),
                "sys", Catalogue.obj("num", unread(c.user(), false))));
    }

    /** A user message (DTOUserNews) about one of the user's orders. */
    void add(Accounts.Account user, String title, String content, int orderId, String headerImage, String time) {
        int id = messages.size() + 1;
        messages.add(new Message(id, user, Catalogue.obj("id", id, "message_type", 1, "header_image", headerImage,
                "title", title, "content", content, "attachment", String.valueOf(orderId), "update_time", time)));
    }

    private int unread(Accounts.Account user, boolean own) {
        int count = 0;
        if (own) {
            for (Message m : messages) count += m.user == user && !m.read && !m.deleted ? 1 : 0;
        } else {
            for (JsonObject m : system) {
                int id = Catalogue.id(m);
                count += user.systemRead.contains(id) || user.systemDeleted.contains(id) ? 0 : 1;
            }
        }
        return count;
    }

    private Message own(Call c) throws Refusal {
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(c.param("message_id")) && m.user == c.user() && !m.deleted) return m;
        }
        throw new Refusal(-2101);
    }

    private int system(Call c) throws Refusal {
        for (JsonObject m : system) {
            if (String.valueOf(Catalogue.id(m)).equals(c.param("message_id"))) return Catalogue.id(m);
        }
        throw new Refusal(-2101);
    }
}
