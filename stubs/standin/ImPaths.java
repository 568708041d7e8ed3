/*
 * Stand-in for the IM server's single-chat paths: a sent message is stored in the mailbox of both
 * sides, under one server message id, and each side's sync answers what its mailbox holds past the
 * id that side has already seen. The history of a chat answers a page of the messages with that peer
 * older than the offset id (all of them from 0), newest first, with both members' profiles.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImPaths {
    /** ChatType.kSingleChat, as the app reads "ctype". */
    private static final int SINGLE_CHAT = 1;
    /** Each user's messages, oldest first, by member id. */
    public static final Map<Long, List<JSONObject>> MAILBOXES = new ConcurrentHashMap<>();
    private static final int HISTORY_PAGE = 20;
    private static long nextMsgId = 1;

    public static void register(AppServer server) {
        server.handle("/im/sinchat", (body, user) -> {
            long to = body.optLong("touser");
            String content = body.optString("content");
            if (to <= 0 || to == user.mid) {
                throw new AppServer.ApiError(-1, "no such receiver");
            }
            if (content.isEmpty()) {
                throw new AppServer.ApiError(-1, "message is empty");
            }
            long msgId = nextMsgId++;
            long ct = System.currentTimeMillis() / 1000;
            JSONObject msg = new JSONObject().put("ctype", SINGLE_CHAT).put("msgid", msgId).put("ct", ct)
                    .put("mtype", body.optInt("mtype")).put("content", content).put("uid", user.mid)
                    .put("localid", body.optLong("localid"));
            store(user.mid, new JSONObject(msg.toString()).put("chat_id", to));
            store(to, new JSONObject(msg.toString()).put("chat_id", user.mid));
            return new JSONObject().put("msgid", msgId).put("ct", ct);
        });
        server.handle("/im/history/msgs", (body, user) -> history(server, body, user));
        server.handle("/im/sync_msgs", (body, user) -> {
            long seen = body.optLong("max_msgid");
            JSONArray msgs = new JSONArray();
            // Newest first, as the app reverses the batch it collects.
            List<JSONObject> box = MAILBOXES.getOrDefault(user.mid, new ArrayList<>());
            for (int i = box.size() - 1; i >= 0; i--) {
                long id = box.get(i).getLong("msgid");
                if (id > seen) {
                    msgs.put(box.get(i));
                }
            }
            // Messages past the id the app last had count as new (unread) there.
            return new JSONObject().put("ent", new JSONObject().put("msgs", msgs).put("more", false)
                    .put("max_record_msgid", seen));
        });
    }

    private static JSONObject history(AppServer server, JSONObject body, AppServer.User user) throws JSONException {
        long peer = body.optLong("touid"), offset = body.optLong("offset");
        if (body.optInt("ctype") != SINGLE_CHAT || server.user(peer) == null) {
            throw new AppServer.ApiError(-1, "no such chat");
        }
        JSONArray items = new JSONArray();
        boolean more = false;
        List<JSONObject> box = MAILBOXES.getOrDefault(user.mid, new ArrayList<>());
        for (int i = box.size() - 1; i >= 0; i--) {
            JSONObject msg = box.get(i);
            if (msg.getLong("chat_id") == peer && (offset == 0 || msg.getLong("msgid") < offset)) {
                more = items.length() == HISTORY_PAGE;
                if (more) {
                    break;
                }
                items.put(msg);
            }
        }
        JSONArray users = new JSONArray();
        for (AppServer.User member : new AppServer.User[] {user, server.user(peer)}) {
            users.put(new JSONObject().put("id", member.mid).put("name", member.member.optString("name"))
                    .put("avatar", member.member.optString("avatar")));
        }
        return new JSONObject().put("ent", new JSONObject().put("items", items).put("more", more))
                .put("ext", new JSONObject().put("users", users));
    }

    private static void store(long mid, JSONObject msg) throws JSONException {
        MAILBOXES.computeIfAbsent(mid, k -> new ArrayList<>()).add(msg);
    }
}
