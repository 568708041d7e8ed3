/*
 * For each of two phone numbers, this signs the user in, begins a study and raises that user's
 * experience to the top rank level. It backdates the last rank checkout so the rank screen shows
 * last week's result first. It then clicks through to the name dialog and creates a certificate.
 * The page URL that the server records for the certificate must carry the user_id of whoever is
 * signed in at that moment. The server is shared and both users go through the same sequence, so a
 * value held over from the first user would show up in the second page.
 */
package com.alvevel.yueduying.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.webview.WebViewActivity;

import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.yueduying.rank.RankActivity;
import com.obvalia.log.JsonMap;
import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;
import standin.CampPaths;
import standin.WinningPaths;

/** The certificate page that the rank screen draws names the signed-in user, also after another user signed in before. */
@RunWith(RobolectricTestRunner.class)
public class CertificateUserSwitchTest {
    /**
     * Started once for the class, the server keeps both users and their certificates.
     */
    private static AppServer server;
    /**
     * JUnit gives each test instance a new host activity, which records the Intents started for
     * it.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aCertificateAfterSwitchingUsersNamesTheSecondUser() throws Exception {
        String first = certificatePage("13800000161", "Ann Wu");
        // The trailing & stops a shorter id from matching a longer one. For example, user_id=12
        // would otherwise be found inside user_id=123&.
        assertTrue(first, first.contains("user_id=" + server.userByPhone("13800000161").mid + "&"));
        String second = certificatePage("13800000162", "Ben Wu");
        assertTrue(second, second.contains("user_id=" + server.userByPhone("13800000162").mid + "&"));
    }

    /** Signs in, reaches the top rank level and takes its certificate as the rank screen offers it; the page drawn. */
    private String certificatePage(String phone, String name) throws InterruptedException {
        SignIn.logIn(server, phone);
        Study.begin(1003L);
        AppServer.User user = server.userByPhone(phone);
        WinningPaths.setExperience(user, 240); // with today's 10: 250, the top level
        // Eight days of 86,400,000 ms each puts the last checkout more than a week back.
        PreferencesUtils.INSTANCE.putLong("rank_last_week_checkout_time", System.currentTimeMillis() - 8 * 86_400_000L);

        Dialog before = ShadowDialog.getLatestDialog();
        // The route handler starts the rank screen from the host, and the Intent is taken next.
        assertTrue(new RankMainHandler(WebViewActivity.class).handle(host, new JsonMap()));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = rank.findViewById(R.id.rv_user_rank);
        // The list's adapter being set serves as the sign that the rank data has arrived.
        MainThread.idleUntil(() -> list.getAdapter() != null);
        View result = rank.findViewById(R.id.cl_checkout_result);
        MainThread.idleUntil(() -> result.getVisibility() == View.VISIBLE);
        // This is called before the continue button is tapped.
        MainThread.waitOutTapGuard();
        rank.findViewById(R.id.tv_rank_continue).performClick();
        // The name dialog is the first dialog that differs from the one recorded before.
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_baby_name)).setText(name);
        names.findViewById(R.id.tv_create).performClick();
        // The test waits until the server holds a certificate for this user and that certificate
        // already has its cert_image.
        MainThread.idleUntil(() -> !CampPaths.certs(user).isEmpty() && CampPaths.certs(user).get(0).has("cert_image"));
        // optString gives an empty string when page is missing, and the contains check in the
        // caller then fails with that page as its message.
        return CampPaths.certs(user).get(0).optJSONObject("cert_image").optString("page");
    }
}
