/*
 * Checks that the route tables the Application loads, reached through both Route.instance() and
 * Router.instance(), start the expected screen with the URL's parameters as extras. A plain host
 * activity records every started Intent, and each check takes the next one from the queue. For the
 * web route the page is actually loaded, and a JavaScript bridge call is made to show the app's
 * handler answers. The last test covers paths that must start nothing, including one that openUrl
 * reports as handled.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.business.share.PalFishShareActivity;
import com.alvevel.business.share.PalFishShareContent;
import com.alvevel.business.widget.input.CountryActivity;
import com.alvevel.yueduying.achievement.AchievementActivity;
import com.alvevel.yueduying.feedback.FeedBackActivity;
import com.alvevel.yueduying.rank.RankActivity;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.ReadingAlongActivity;
import com.alvevel.yueduying.ui.creative.CreativeWritingActivity;
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity;
import com.obvalia.router.Route;
import com.obvalia.router.Router;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.Views;
import cn.cydevex.web.WebBridge;
import cn.weldalor.im.chat.ChatMessageType;

/** The route modules that the Application loads open their screens with the URL's parameters. */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own host and an empty queue
     * of started Intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aWebRouteOpensTheWebScreenWhosePageReachesTheAppBridge() throws Exception {
        String page = "file:///android_asset/index.html?from=route";
        // The page URL is encoded so that its own query, ?from=route, survives as a single url
        // parameter.
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(page, "UTF-8")));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), opened.getComponent().getClassName());
        // Building the screen from the captured Intent gives it the same extras, including the
        // page to load.
        Activity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow of the screen's WebView records which URL was loaded and which JavaScript
        // interfaces were added.
        ShadowWebView shadow = shadowOf(Views.find(web.getWindow().getDecorView(), WebView.class));
        assertEquals(page, shadow.getLastLoadedUrl());

        // A handler the app's web plugin adds to every page.
        WebBridge.JsBridgeInterface bridge = (WebBridge.JsBridgeInterface) shadow.getJavascriptInterface("PalfishBridgeAndroid");
        // The call is a JSON message carrying callId 7, module core and method isSafeVersion. Its
        // answer comes back as JavaScript evaluated in the page.
        bridge.call("{\"callId\":\"7\",\"module\":\"core\",\"method\":\"isSafeVersion\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the answer is the last script the WebView evaluated.
        String answer = shadow.getLastEvaluatedJavascript();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("isAppStoreReviewVersion"));
    }

    @Test
    public void aFeedbackRouteOpensTheFeedbackScreenForItsScenario() {
        assertTrue(Router.instance().openUrl(activity, "/camp/new_feedback?scenario_name=creative_writing"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());
        // The scenario parameter from the URL arrives as a string extra under this key.
        assertEquals("creative_writing", opened.getStringExtra("extra_user_feedback_scenario_type"));
    }

    @Test
    public void theAppMainAdAndCampModulesPathsOpenTheirScreensWithTheUrlsParameters() {
        // Router, URL, screen, extra (or activity_extra's key), its value: the app, main_ad and camp_route modules' paths.
        Object[][] routes = {
                {Route.instance(), "/book/search?keywords=cat", HomeBookSearchActivity.class, "activity_extra_params_key", "cat"},
                {Route.instance(), "/camp/express?activity_extra_params_key=1002", ReadingAlongActivity.class, "KEY_LECTURE_ID", 1002L},
                {Route.instance(), "/camp/composition?activity_extra_params_key=1003", CreativeWritingActivity.class, "KEY_LECTURE_ID", 1003L},
                {Route.instance(), "/account/register/phone/countries?select_code=44", CountryActivity.class, "select_code", "44"},
                {Router.instance(), "/camp/enterLectureListPage?courseId=102", LearningCourseActivity.class, "current_course_id", 102L},
                {Router.instance(), "/camp/enterMyCoursePage", MyCourseActivity.class, null, null},
                {Router.instance(), "/camp/enterMedalWall", AchievementActivity.class, null, null},
                // A Router path opened by a Route caller (a push's or the home ads' route), as the two are joined.
                {Route.instance(), "/camp/rank_main", RankActivity.class, null, null},
                {Router.instance(), "/book/search?keywords=dog", HomeBookSearchActivity.class, "activity_extra_params_key", "dog"},
                {Router.instance(), "/camp/express?activity_extra_params_key=1004", ReadingAlongActivity.class, "KEY_LECTURE_ID", 1004L}};
        // Each row gives the router, the URL, the expected screen, an extra key, and that key's
        // value. A null key means only the screen is checked.
        for (Object[] route : routes) {
            String url = (String) route[1];
            // The first column picks which router opens the URL. The URL doubles as each
            // assertion's message, to identify the failing row.
            assertTrue(url, route[0] instanceof Route ? Route.instance().openUrl(activity, url) : Router.instance().openUrl(activity, url));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(url, ((Class<?>) route[2]).getName(), opened.getComponent().getClassName());
            if (route[3] != null) {
                // Extras sit either in a nested activity_extra bundle or directly on the Intent.
                // For example, /book/search?keywords=cat yields activity_extra_params_key = "cat".
                Bundle extras = opened.hasExtra("activity_extra") ? opened.getBundleExtra("activity_extra") : opened.getExtras();
                // assertEquals compares as objects, so the lecture and course ids must be stored
                // as longs. The Long 1002L would not equal an Integer 1002.
                assertEquals(url, route[4], extras.get((String) route[3]));
            }
        }
    }

    @Test
    public void theShareToChatScreenOpensThroughTheShareModulesRoute() {
        // PalFishShareActivity.open asks Router for the path that the share module registers on Route.
        PalFishShareActivity.open(activity, new PalFishShareContent(ChatMessageType.kText, "{}"), true);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PalFishShareActivity.class.getName(), opened.getComponent().getClassName());
        // The true passed to open arrives as the transmit extra.
        assertTrue(opened.getBooleanExtra("transmit", false));
    }

    @Test
    public void anUnknownPathOrMissingParameterOpensNothing() {
        // An unregistered path is refused.
        assertFalse(Route.instance().openUrl(activity, "/no/such/page"));
        // /web without its url parameter is refused too.
        assertFalse(Route.instance().openUrl(activity, "/web"));
        // This path counts as handled, yet the check below shows it starts nothing for an unknown
        // scenario.
        assertTrue(Router.instance().openUrl(activity, "/camp/new_feedback?scenario_name=unknown"));
        // A null here shows that none of the three calls started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
