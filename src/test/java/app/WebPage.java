/*
 * Test helper that opens the app's web screen on a bundled asset page through the router and
 * builds that screen under Robolectric. It then exposes the screen's WebView and the JavaScript
 * interface object registered on it. Callers use open(): it routes, takes the intent the router
 * started, creates and sets up the activity from that intent, and drains the main looper. Only
 * after that does the constructor look up the view and the bridge.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obvalia.router.Route;

import java.net.URLEncoder;

import org.robolectric.Robolectric;

import cn.cydevex.web.WebBridge;

/** The app's web screen on the bundled page, opened through the app's "/web" route, with the page's JS bridge. */
public final class WebPage {
    /** The web screen that the route started. */
    public final Activity activity;
    /** The screen's web view. */
    public final WebView view;
    /** The bridge that the app's web plugin adds to the page. */
    public final WebBridge.JsBridgeInterface bridge;

    private WebPage(Activity activity) {
        this.activity = activity;
        this.view = Views.find(activity.getWindow().getDecorView(), WebView.class);
        // Returns null if no interface was registered under this name; anything registered there
        // must be a WebBridge.JsBridgeInterface, or the cast throws.
        this.bridge = (WebBridge.JsBridgeInterface) shadowOf(view).getJavascriptInterface("PalfishBridgeAndroid");
    }

    /** Opens the bundled page from the activity through the "/web" route and sets up the screen that the route starts. */
    public static WebPage open(Activity from) throws Exception {
        Route.instance().openUrl(from, "/web?url=" + URLEncoder.encode("file:///android_asset/index.html", "UTF-8"));
        Intent opened = shadowOf(from).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get();
        // Runs the work the screen posted during setup before the constructor reads the view and
        // the bridge.
        shadowOf(Looper.getMainLooper()).idle();
        return new WebPage(web);
    }

    /** Calls the bridge as the page's script does: call id 1, the module's method with its parameters' JSON. */
    public void call(String module, String method, String paramJson) {
        // module and method go between quotes exactly as given, and paramJson goes in raw, so it
        // must already be a JSON value such as {} or {"k":1}.
        bridge.call("{\"callId\":\"1\",\"module\":\"" + module + "\",\"method\":\"" + method + "\",\"param\":" + paramJson + "}");
    }
}
