/*
 * Stand-in for the ad engine: the ads placed on a position are kept in memory and
 * /adfish/adengineapi/ad/list/v2 answers up to "num" of them; each ad's exposure and click report
 * URLs point at this server, which records every hit.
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

    /** Places an ad (click_url, material_list, ...) on a position, as the ad operators would; answers its ad id. */
    public static synchronized long place(long positionId, JSONObject ad) throws org.json.JSONException {
        long id = nextId++;
        ADS.computeIfAbsent(positionId, key -> new CopyOnWriteArrayList<>()).add(new JSONObject(ad.toString()).put("ad_id", id));
        return id;
    }

    /** The ads placed on a position (MainPaths answers the ad SDK's list from them). */
    static List<JSONObject> ads(long positionId) {
        return ADS.getOrDefault(positionId, List.of());
    }

    public static void register(AppServer server) {
        server.handle("/adfish/adengineapi/ad/list/v2", (body, user) -> {
            JSONArray ent = new JSONArray();
            List<JSONObject> ads = ADS.getOrDefault(body.optLong("position_id"), List.of());
            for (int i = 0; i < ads.size() && ent.length() < Math.max(body.optInt("num"), 1); i++) {
                JSONObject ad = new JSONObject(ads.get(i).toString());
                String report = server.url() + "/adtrack/%s/" + ad.getLong("ad_id") + "?ts=___TIMESTAMP___";
                ent.put(ad.put("request_id", body.optString("request_id"))
                        .put("impression_trackers", new JSONArray().put(String.format(report, "imp")))
                        .put("click_trackers", new JSONArray().put(String.format(report, "click"))));
            }
            return new JSONObject().put("ent", ent);
        });
        server.serveFiles("/adtrack/", hit -> {
            HITS.add(hit);
            return new byte[0];
        });
    }
}
