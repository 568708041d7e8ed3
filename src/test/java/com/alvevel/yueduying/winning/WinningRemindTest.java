package com.alvevel.yueduying.winning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alvevel.base.push.PushReceiver;
import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.winning.viewmodel.FriendlyWinningFragmentViewModel;
import com.alvevel.yueduying.winning.viewmodel.PersonalWinningViewModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obvalia.account.AccountImpl;
import com.obvalia.router.Route;
import com.palfish.reading.camp.R;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.PushHost;
import app.SignIn;
import app.StandInServer;
import cn.cydevex.web.WebBridge;
import standin.AppServer;

/**
 * The finishing screen's friend reminder reaches the friend through the app's push channel once the friend signs in; its
 * share card shows the mini-program code of the user's share page; a web page's share without WeChat shows a short link
 * that leads to the shared page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the codes' pictures are read back pixel by pixel
public class WinningRemindTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aReminderToAFriendWhoHasNotWonTodayReachesTheFriendsPushChannel() throws Exception {
        PushHost.bindPushService();
        SignIn.logIn(server, "13800000281"); // the friend: began a lecture today, finished none
        app.Study.begin(1002L);
        SignIn.logIn(server, "13800000282");
        app.Study.begin(1001L);
        FinishWinningTest.change(server.userByPhone("13800000281").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE);
        SignIn.logIn(server, "13800000281");
        FinishWinningTest.change(server.userByPhone("13800000282").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_AGREE);
        SignIn.logIn(server, "13800000282");
        AppContext.getInstance().afterAgreePrivacy();
        MainThread.idleUntil(PushReceiver::isPushConnected);
        Robolectric.buildActivity(HomeActivity.class).setup(); // its handler turns the app's notices into notifications

        FinishWinningTest.chooseGoal(3);
        FinishWinningGoalActivity finish = FinishWinningTest.finishFromLecturePage(1001L);
        MainThread.idleUntil(() -> "1".contentEquals(((TextView) finish.findViewById(R.id.tv_streak_count)).getText()));
        finish.findViewById(R.id.btn_persist).performClick(); // on to the friend's pair
        FriendlyWinningActivity friendly = Robolectric.buildActivity(FriendlyWinningActivity.class,
                shadowOf(finish).getNextStartedActivity()).setup().get();
        View remind = friendly.findViewById(R.id.btn_single_pair_finish_remind);
        assertEquals(View.VISIBLE, remind.getVisibility());
        Thread.sleep(600); // the app's buttons take one tap per 500 ms (real time)
        remind.performClick();

        // This device is the user's; the reminder waits for the friend, who signs in on it.
        NotificationManager notifications = AppContext.getInstance().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());
        SignIn.logIn(server, "13800000281");
        MainThread.idleUntil(() -> shadowOf(notifications).size() > 0);
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(friendly.getString(R.string.reading_camp_name), shadowOf(notice).getContentTitle());
        assertEquals("Your friend has read today: read too and keep your streak together!", shadowOf(notice).getContentText());
    }

    @Test
    public void theShareCardShowsTheCodeOfTheUsersSharePage() throws Exception {
        SignIn.logIn(server, "13800000283");
        FinishWinningTest.chooseGoal(3);
        FinishWinningGoalActivity finish = FinishWinningTest.finishFromLecturePage(1001L);
        MainThread.idleUntil(() -> "1".contentEquals(((TextView) finish.findViewById(R.id.tv_streak_count)).getText()));
        Thread.sleep(600);
        finish.findViewById(R.id.ivShare).performClick();
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code);
        MainThread.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable); // the server's picture shows (scaled to the view)
        // the picture that the server gave is the code of the user's share page
        String picture = new ViewModelProvider(finish).get(PersonalWinningViewModel.class).getShareQRCodeLiveData().getValue().getImageUrl();
        BufferedImage image = ImageIO.read(new URL(picture));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String scene = Long.toString(AccountImpl.instance().getUserId(), 36) + "_lfw7_0_0_2";
        assertEquals("pages/free/index?scene=" + scene, read(image.getWidth(), image.getHeight(), pixels));
    }

    @Test
    public void aWebShareWithoutWeChatShowsAShortLinkThatLeadsToTheSharedPage() throws Exception {
        SignIn.logIn(server, "13800000284");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Route.instance().openUrl(home, "/web?url=" + URLEncoder.encode("file:///android_asset/index.html", "UTF-8"));
        Activity web = Robolectric.buildActivity(ReadingCampPortraitWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebBridge.JsBridgeInterface bridge = (WebBridge.JsBridgeInterface) shadowOf(find(web.getWindow().getDecorView()))
                .getJavascriptInterface("PalfishBridgeAndroid");
        String page = "https://example.com/reading/share/weekly-report?uid=" + AccountImpl.instance().getUserId();
        bridge.call(new JSONObject().put("callId", "1").put("module", "social").put("method", "share")
                .put("param", new JSONObject().put("media_type", 0).put("url", page).put("title", "My week")).toString());
        ImageView[] code = new ImageView[1];
        MainThread.idleUntil(() -> (code[0] = web.findViewById(R.id.iv_no_wechat_code)) != null);
        String shortLink = read(code[0].getDrawable());
        assertTrue(shortLink, shortLink.length() < page.length() && Uri.parse(shortLink).getHost().equals("localhost"));
        HttpURLConnection get = (HttpURLConnection) new URL(shortLink).openConnection();
        get.setInstanceFollowRedirects(false);
        assertEquals(302, get.getResponseCode());
        assertEquals(page, get.getHeaderField("Location"));
    }

    /** The text of the QR code that a picture shows. */
    private static String read(Drawable drawable) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return read(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    private static String read(int width, int height, int[] pixels) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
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
