/*
 * Reads a push's aps object: the body from alert.body, a sound flag and a URL-decoded route. A
 * null object leaves every field null.
 */
package push;

import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PushPayload {


    public String body;

    public String route;

    private String sound;

    public PushPayload(JSONObject payloadJson) {
        if (payloadJson == null) {
            return;
        }

        JSONObject aps = payloadJson.optJSONObject("alert");
        if (aps != null) {
            this.body = aps.optString("body");
        }

        this.sound = payloadJson.optString("sound");

        this.route = payloadJson.optString("route");

        // If decoding fails, the raw route is kept.
        if (!TextUtils.isEmpty(this.route)) {
            try {
                String temp = URLDecoder.decode(this.route, "utf-8");
                route = temp;
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * True for any non-empty sound value.
     */
    public boolean sound() {
        return !TextUtils.isEmpty(sound);
    }

    public String getSoundString() {
        return sound;
    }



}
