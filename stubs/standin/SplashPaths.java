/*
 * Stand-in for the server's splash config: the splash the operators placed is answered as the app parses it,
 * ent.splash_action; with none placed the reply has no "ent", and the app drops its cached splash.
 */
package standin;

import org.json.JSONObject;

public class SplashPaths {
    private static volatile JSONObject splash;

    /** Places the splash (image_url, route, splash_time, ...) that every start fetches from now on, as the operators would. */
    public static void place(JSONObject splashAction) {
        splash = splashAction;
    }

    public static void register(AppServer server) {
        server.handleOpen("/appconfig/splashimage/picturebook/get", (body, user) -> splash == null ? new JSONObject()
                : new JSONObject().put("ent", new JSONObject().put("splash_action", new JSONObject(splash.toString()))));
    }
}
