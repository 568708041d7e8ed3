package com.alvevel.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.base.ui.web.ReadingCampWebActivity;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.feedback.FeedBackActivity;
import com.alvevel.yueduying.ui.SplashActivity;
import com.obvalia.router.Route;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Views;
import app.WebPage;
import cn.cydevex.web.VoicePlayer;
import cn.cydevex.web.WebBridge;
import standin.AppServer;

/** The reading-camp web screens: the policy pages that the consent links open, the app's cookies, and a page's routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingCampWebTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theConsentDialogsPrivacyLinkOpensThePolicyInTheLandscapeWebScreen() throws Exception {
        // setup() takes the splash screen through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by ten seconds, so posted and delayed work runs before
        // the dialog is looked up, including whatever shows the consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textDesc);
        // Collects every clickable span in the dialog's description text; the second one is the
        // span this test expects to open the privacy policy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Drops activities the splash screen started on its own, so the next started activity read
        // below is the one the link opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        links[1].onClick(text);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadingCampWebActivity.class.getName(), opened.getComponent().getClassName());
        // The expected URL keeps the inpalfish=1 query, and it is read from the WebView of a
        // screen built from the captured intent, not from the intent itself.
        assertEquals("https://www.app.example/rdc-app/privacy/?inpalfish=1",
                shadowOf(webView(Robolectric.buildActivity(ReadingCampWebActivity.class, opened).setup().get())).getLastLoadedUrl());
    }

    @Test
    public void aLandscapePageOpensTheScreenThatItsRouteNames() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The palfish_orientation=h query is what sends this page to the landscape screen; the
        // same page without it opens the portrait screen in the other tests.
        String page = "file:///android_asset/index.html?palfish_orientation=h";
        // The page URL is encoded so its own "?" and "=" stay inside the route's url parameter;
        // openUrl returns true when a route handled the path.
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(page, "UTF-8")));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingCampWebActivity.class.getName(), opened.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(ReadingCampWebActivity.class, opened).setup().get();
        ShadowWebView shadow = shadowOf(webView(web));
        assertEquals(page, shadow.getLastLoadedUrl());

        ((WebBridge.JsBridgeInterface) shadow.getJavascriptInterface("PalfishBridgeAndroid")).call(
                "{\"callId\":\"1\",\"module\":\"camp\",\"method\":\"new_feedback\",\"param\":{\"scenario_name\":\"creative_writing\"}}");
        // The bridge handler's work reaches the main thread, so the looper must be idled before
        // the feedback screen shows up as started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = shadowOf(web).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // The param's scenario_name is passed on unchanged as the feedback screen's scenario
        // extra.
        assertEquals("creative_writing", feedback.getStringExtra("extra_user_feedback_scenario_type"));
    }

    @Test
    public void aWebPageOfTheAppsOwnHostsOpensWithTheAppsCookiesAndAnyOtherWithout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String page = "https://www.app.example/rdc-app/personal/";
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(page, "UTF-8")));
        // An https page of the app's host, with no orientation query, opens the portrait screen.
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The cookies are read right after openUrl, before any web screen is built, so they must
        // be set on the way through the route.
        String cookies = CookieManager.getInstance().getCookie(page);
        // The cookie string is the failure message, so a failed run shows what was actually set.
        assertTrue(cookies, cookies.contains("uid=") && cookies.contains("weldalor_device_id="));

        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode("https://www.other.example/page", "UTF-8")));
        // CookieManager returns null when it holds no cookie for a URL, so a host other than the
        // app's gets no cookies at all.
        assertNull(CookieManager.getInstance().getCookie("https://www.other.example/page"));
    }

    @Test
    public void aPagesShareCloseAndUserInfoCallsReachTheAppsHandlers() throws Exception {
        // A signed-in user gives the userInfo call below a mid to answer with.
        SignIn.logIn(server, "13800000311");
        // Without an installed target app, the share plugin has nothing to hand its request to.
        installWeChat();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode("file:///android_asset/index.html", "UTF-8")));
        Activity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowWebView shadow = shadowOf(webView(web));
        WebBridge.JsBridgeInterface bridge = (WebBridge.JsBridgeInterface) shadow.getJavascriptInterface("PalfishBridgeAndroid");
        // Clears what was started so far, so each getNextStartedActivity below returns the share's
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 300x200 picture encoded as PNG serves as the page's image data.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps line breaks out of the Base64 text, which would otherwise break the JSON
        // string; channel 2 is expected to map to WXSceneSession and media_type 1 to an image
        // object.
        bridge.call("{\"callId\":\"2\",\"module\":\"social\",\"method\":\"share\",\"param\":{\"channel\":2,\"media_type\":1,"
                + "\"image_data\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The SDK request is rebuilt from the intent's extras to read back the scene and the media
        // object it carried.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(WXImageObject.class, req.message.mediaObject.getClass());

        // A link without a picture goes with the app's logo.
        bridge.call("{\"callId\":\"5\",\"module\":\"social\",\"method\":\"share\",\"param\":{\"channel\":2,\"media_type\":0,"
                + "\"url\":\"https://www.app.example/rdc-app/personal/\",\"title\":\"My reading\",\"description\":\"Books I read\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        req = new SendMessageToWX.Req(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
        assertEquals("https://www.app.example/rdc-app/personal/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Compares sizes rather than pixels: the thumbnail must be as wide and as tall as the
        // decoded camp logo.
        Bitmap logo = BitmapFactory.decodeResource(web.getResources(), R.drawable.camp_logo);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(logo.getWidth() + "x" + logo.getHeight(), thumb.getWidth() + "x" + thumb.getHeight());

        // userInfo answers asynchronously through evaluateJavascript rather than through call's
        // return value.
        bridge.call("{\"callId\":\"3\",\"module\":\"account\",\"method\":\"userInfo\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains(String.valueOf(server.userByPhone("13800000311").mid)));

        // The navigator module's close call is expected to finish the hosting screen.
        bridge.call("{\"callId\":\"4\",\"module\":\"navigator\",\"method\":\"close\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageWithABackgroundColourThatIsNoColourStillOpens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "sky" cannot be parsed as a colour, and the page must still load exactly as given.
        String page = "file:///android_asset/index.html?bg_color=sky";
        assertTrue(Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(page, "UTF-8")));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The activity class is taken from the started intent, because this test does not fix
        // which of the two web screens the route picks.
        Activity web = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get();
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void aSoundThatAPagePlaysIsAnsweredWhenItEnds() throws Exception {
        String sound = "https://www.app.example/rdc-app/effect.mp3";
        // ShadowMediaPlayer only prepares data sources with registered info; MediaInfo(1000, 0)
        // means 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(sound)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebPage page = WebPage.open(Robolectric.buildActivity(Activity.class).setup().get());
        page.call("audio", "startv2", "{\"url\":\"" + sound + "\",\"playId\":\"effect\"}");
        // Three seconds of looper time covers the one-second sound, so its completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The expected reply carries only callId "1", and the guards keep it harmless on a page
        // without PalfishBridgeWeb.response.
        assertEquals("window.PalfishBridgeWeb&&window.PalfishBridgeWeb.response&&window.PalfishBridgeWeb.response({\"callId\":\"1\"})",
                shadowOf(page.view).getLastEvaluatedJavascript());
    }

    @Test
    public void aSoundThatAPageStartsIsReportedCompleteOnceItEnds() throws Exception {
        String sound = "https://www.app.example/rdc-app/story.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(sound)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebPage page = WebPage.open(Robolectric.buildActivity(Activity.class).setup().get());
        // Unlike startv2 above, "start" is given no playId.
        page.call("audio", "start", "{\"url\":\"" + sound + "\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("window.PalfishBridgeWeb&&window.PalfishBridgeWeb.response&&window.PalfishBridgeWeb.response({\"callId\":\"1\"})",
                shadowOf(page.view).getLastEvaluatedJavascript());
        // Besides answering the page, the shared VoicePlayer must record that playback completed.
        assertTrue(VoicePlayer.instance().hasComplete());
    }

    @Test
    public void aPagesAudioShareWithoutAPictureGoesWithTheAppsLogo() throws Exception {
        installWeChat();
        WebPage page = WebPage.open(Robolectric.buildActivity(Activity.class).setup().get());
        // WebPage.open is expected to land on the portrait screen.
        assertTrue(page.activity instanceof ReadingCampPortraitWebActivity);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.bridge.call("{\"callId\":\"1\",\"module\":\"social\",\"method\":\"share\",\"param\":{\"channel\":2,\"media_type\":3,"
                + "\"url\":\"https://www.app.example/audio/story.mp3\",\"title\":\"A story\",\"description\":\"Read aloud\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        // media_type 3 is expected to become a music object whose musicUrl is the page's url.
        assertEquals("https://www.app.example/audio/story.mp3", ((WXMusicObject) req.message.mediaObject).musicUrl);
        Bitmap logo = BitmapFactory.decodeResource(page.activity.getResources(), R.drawable.camp_logo);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // No thumbnail was given, so the camp logo's size must come through as the thumbnail's
        // size.
        assertEquals(logo.getWidth() + "x" + logo.getHeight(), thumb.getWidth() + "x" + thumb.getHeight());
    }

    @Test
    public void aPagesFailedFileUploadIsAnsweredWithTheError() throws Exception {
        SignIn.logIn(server, "13800000312");
        WebPage page = WebPage.open(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(page.activity instanceof ReadingCampPortraitWebActivity);
        ShadowWebView shadow = shadowOf(page.view);
        // An empty temporary file is enough, since the upload is meant to fail at the server path.
        File picture = File.createTempFile("picture", ".jpg");

        page.bridge.call("{\"callId\":\"7\",\"module\":\"http\",\"method\":\"uploadFile\",\"param\":{\"localPath\":\"" + picture.getPath()
                + "\",\"url\":\"/upload/no/such/path\",\"mimeType\":\"image/jpeg\",\"json\":\"{}\"}}");
        // The reply arrives later, so the test waits for an evaluated script carrying callId 7;
        // String.valueOf turns a still-null script into "null" so contains cannot throw.
        MainThread.idleUntil(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"callId\":\"7\""));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"error\""));
    }

    /** Makes WeChat an installed app, so the share plugin hands its requests to it. */
    private static void installWeChat() {
        // The package name is the one the share SDK's intents are aimed at, as the share test
        // asserts.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding only if absent keeps repeated calls harmless.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
        // The MAIN/LAUNCHER filter makes the package resolvable through package-manager queries,
        // not just present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, main);
    }

    /**
     * Returns the first WebView under the activity's decor view, or whatever Views.find yields
     * when there is none.
     */
    private static WebView webView(Activity activity) {
        // Idling first lets work posted during setup run, so the WebView is in place and its URL
        // loaded before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return Views.find(activity.getWindow().getDecorView(), WebView.class);
    }
}
