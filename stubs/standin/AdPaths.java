/*
 * Stand-in for the ad engine: the ads placed on a position are kept in memory and
 * /adfish/adengineapi/ad/list/v2 answers up to "num" of them (v3 the same for each of its "positions", by position id),
 * leaving out the "filter_ad_ids"; each ad's exposure and click report URLs point at this server, which records every hit.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPaths {
    /** The report URLs hit so far, as "imp/<ad id>?..." or "click/<ad id>?...". */
    public static final List<String> HITS = new CopyOnWriteArrayList<>();
    private static final Map<Long, List<JSONObject>> ADS = new ConcurrentHashMap<>();
    private static long nextId = 1;

    /** Places an ad (click_url, material_list, ..., its ad_id if it has one) on a position, as the ad operators would; answers its ad id. */
    public static synchronized long place(long positionId, JSONObject ad) throws org.json.JSONException {
        long id = ad.has("ad_id") ? ad.getLong("ad_id") : nextId++;
        ADS.computeIfAbsent(positionId, key -> new CopyOnWriteArrayList<>()).add(new JSONObject(ad.toString()).put("ad_id", id));
        return id;
    }

    /** The ads placed on a position (MainPaths answers the ad SDK's list from them). */
    static List<JSONObject> ads(long positionId) {
        return ADS.getOrDefault(positionId, List.of());
    }

    public static void register(AppServer server) {
        server.handle("/adfish/adengineapi/ad/list/v2", (body, user) -> new JSONObject().put("ent", list(server, body)));
        server.handle("/adfish/adengineapi/ad/list/v3", (body, user) -> {
            JSONObject ent = new JSONObject();
            JSONArray positions = body.getJSONArray("positions");
            for (int i = 0; i < positions.length(); i++) {
                ent.put(String.valueOf(positions.getJSONObject(i).getLong("position_id")), list(server, positions.getJSONObject(i)));
            }
            return new JSONObject().put("ent", ent);
        });
        server.serveFiles("/adtrack/", hit -> {
            HITS.add(hit);
            return new byte[0];
        });
    }

    /** Up to "num" of the ads placed on the request's position, but those in its filter_ad_ids, with their report URLs. */
    private static JSONArray list(AppServer server, JSONObject request) throws org.json.JSONException {
        JSONArray ent = new JSONArray();
        JSONArray filtered = request.optJSONArray("filter_ad_ids");
        List<JSONObject> ads = ADS.getOrDefault(request.optLong("position_id"), List.of());
        for (int i = 0; i < ads.size() && ent.length() < Math.max(request.optInt("num"), 1); i++) {
            JSONObject ad = new JSONObject(ads.get(i).toString());
            boolean skip = false;
            for (int j = 0; filtered != null && j < filtered.length(); j++) {
                skip |= filtered.getLong(j) == ad.getLong("ad_id");
            }
            if (skip) {
                continue;
            }
            String report = server.url() + "/adtrack/%s/" + ad.getLong("ad_id") + "?ts=___TIMESTAMP___";
            ent.put(ad.put("request_id", request.optString("request_id"))
                    .put("impression_trackers", new JSONArray().put(String.format(report, "imp")))
                    .put("click_trackers", new JSONArray().put(String.format(report, "click"))));
        }
        return ent;
    }
}
