package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.yueduying.feedback.FeedBackActivity;
import com.obvalia.router.Route;
import com.obvalia.router.Router;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import cn.cydevex.web.WebBridge;

/** The route modules that the Application loads open their screens with the URL's parameters. */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aWebRouteOpensTheWebScreenWhosePageReachesTheAppBridge() throws Exception {
        String page = "file:///android_asset/index.html?from=route";
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(page, "UTF-8")));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), opened.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView shadow = shadowOf(find(web.getWindow().getDecorView()));
        assertEquals(page, shadow.getLastLoadedUrl());

        // A handler the app's web plugin adds to every page.
        WebBridge.JsBridgeInterface bridge = (WebBridge.JsBridgeInterface) shadow.getJavascriptInterface("PalfishBridgeAndroid");
        bridge.call("{\"callId\":\"7\",\"module\":\"core\",\"method\":\"isSafeVersion\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("isAppStoreReviewVersion"));
    }

    @Test
    public void aFeedbackRouteOpensTheFeedbackScreenForItsScenario() {
        assertTrue(Router.instance().openUrl(activity, "/camp/new_feedback?scenario_name=creative_writing"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("creative_writing", opened.getStringExtra("extra_user_feedback_scenario_type"));
    }

    @Test
    public void anUnknownPathOrMissingParameterOpensNothing() {
        assertFalse(Route.instance().openUrl(activity, "/no/such/page"));
        assertFalse(Route.instance().openUrl(activity, "/web"));
        assertTrue(Router.instance().openUrl(activity, "/camp/new_feedback?scenario_name=unknown"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
