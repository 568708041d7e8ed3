/*
 * Stand-in for the ad engine's list path that the app's ad SDK (com.alvevel.business.adsdk) calls for the main
 * screen's banners, camp entries and popups: it answers up to "num" of the ads placed on the position through
 * AdPaths, in the SDK's shape (adid, clickUrl, title, desc, creatives).
 */
package standin;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPaths {
    public static void register(AppServer server) {
        server.handle("/adfish/adengineapi/ad/list", (body, user) -> {
            JSONArray ent = new JSONArray();
            List<JSONObject> ads = AdPaths.ads(body.optLong("position_id"));
            for (int i = 0; i < ads.size() && ent.length() < Math.max(body.optInt("num"), 1); i++) {
                JSONObject ad = ads.get(i);
                ent.put(new JSONObject().put("adid", ad.getLong("ad_id")).put("clickUrl", ad.optString("click_url"))
                        .put("title", ad.optString("title")).put("desc", ad.optString("desc"))
                        .put("creatives", ad.optJSONArray("material_list")));
            }
            return new JSONObject().put("ent", ent);
        });
    }
}
