/*
 * Drives the friend-pair flow end to end against the server started once for the class. Two
 * accounts sign in in turn on one device to pair them. The second account then finishes a lecture
 * and taps remind, and the notification shows only after the first account signs in. The second
 * test finishes a lecture, opens the share dialog and reads the picture in its code view back to
 * text, comparing it with a path built from the signed-in user's id. MainThread.idleUntil polls
 * the main looper between steps, and waitOutTapGuard comes before the later taps.
 */
package com.alvevel.yueduying.winning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.base.push.PushReceiver;
import com.alvevel.yueduying.app.AppContext;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.winning.viewmodel.FriendlyWinningFragmentViewModel;
import com.obvalia.account.AccountImpl;
import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.PushHost;
import app.QrCodes;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * The finishing screen's friend reminder reaches the friend through the app's push channel once the friend signs in; its
 * share card shows the mini-program code of the user's share page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the code's picture is read back pixel by pixel
public class WinningRemindTest {
    /**
     * Shared by both tests and started once in startServer; each test signs in with its own phone
     * numbers.
     */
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
        // The pairing is made from both sides. While signed in as ...282, an invite is sent for
        // ...281's mid. While signed in as ...281, the agree is sent for ...282's mid. The device
        // is then left signed in as ...282, the account that finishes below.
        SignIn.logIn(server, "13800000282");
        app.Study.begin(1001L);
        FinishWinningTest.change(server.userByPhone("13800000281").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_INVITE);
        SignIn.logIn(server, "13800000281");
        FinishWinningTest.change(server.userByPhone("13800000282").mid, FriendlyWinningFragmentViewModel.FRIENDLY_WINNING_AGREE);
        SignIn.logIn(server, "13800000282");
        AppContext.getInstance().afterAgreePrivacy();
        // The push connection is awaited before anything is sent, so the friend's notice has a
        // channel to arrive on.
        MainThread.idleUntil(PushReceiver::isPushConnected);
        Robolectric.buildActivity(HomeActivity.class).setup(); // its handler turns the app's notices into notifications

        FinishWinningTest.chooseGoal(3);
        FinishWinningGoalActivity finish = FinishWinningTest.finishFromLecturePage(1001L);
        // Waits until the streak count reads 1, the sign that this lecture's finish has been
        // counted, before moving to the pair screen.
        MainThread.idleUntil(() -> "1".contentEquals(((TextView) finish.findViewById(R.id.tv_streak_count)).getText()));
        finish.findViewById(R.id.btn_persist).performClick(); // on to the friend's pair
        // Robolectric does not launch started activities by itself, so the pair screen is built
        // from the intent the finish screen recorded.
        FriendlyWinningActivity friendly = Robolectric.buildActivity(FriendlyWinningActivity.class,
                shadowOf(finish).getNextStartedActivity()).setup().get();
        View remind = friendly.findViewById(R.id.btn_single_pair_finish_remind);
        // Visible because the friend began a lecture today but finished none.
        assertEquals(View.VISIBLE, remind.getVisibility());
        MainThread.waitOutTapGuard();
        remind.performClick();

        // This device is the user's; the reminder waits for the friend, who signs in on it.
        NotificationManager notifications = AppContext.getInstance().getSystemService(NotificationManager.class);
        // Still zero right after the tap, so the notice is not shown to the account that sent it.
        assertEquals(0, shadowOf(notifications).size());
        SignIn.logIn(server, "13800000281");
        // The reminder appears only once the friend's account is signed in on this device; the
        // poll ends at the first posted notification.
        MainThread.idleUntil(() -> shadowOf(notifications).size() > 0);
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        // The title is the app's name from resources, and the text is the fixed reminder sentence,
        // both read from the first notification.
        assertEquals(friendly.getString(R.string.reading_camp_name), shadowOf(notice).getContentTitle());
        assertEquals("Your friend has read today: read too and keep your streak together!", shadowOf(notice).getContentText());
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a phone's screen, on which the 40 dp code is large enough to read back
    public void theShareCardShowsTheCodeOfTheUsersSharePage() throws Exception {
        SignIn.logIn(server, "13800000283");
        FinishWinningTest.chooseGoal(3);
        FinishWinningGoalActivity finish = FinishWinningTest.finishFromLecturePage(1001L);
        MainThread.idleUntil(() -> "1".contentEquals(((TextView) finish.findViewById(R.id.tv_streak_count)).getText()));
        MainThread.waitOutTapGuard();
        finish.findViewById(R.id.ivShare).performClick();
        // The dialog appears only after the main looper runs, so the test polls for the latest
        // dialog instead of reading it at once.
        MainThread.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code);
        // A one-element array lets the lambda below hand the decoded text out, since lambdas can
        // only capture effectively final locals.
        String[] shown = new String[1];
        // the placeholder shows first, then the server's picture, scaled to the view
        MainThread.idleUntil(() -> (shown[0] = QrCodes.text(code.getDrawable())) != null);
        // Long.toString(id, 36) writes the user id in base 36, then a fixed suffix is added. For
        // example, 1000 gives "rs", since 1000 = 27×36+28.
        String scene = Long.toString(AccountImpl.instance().getUserId(), 36) + "_lfw7_0_0_2";
        // The code must decode to the share page path, with that scene as its only query
        // parameter.
        assertEquals("pages/free/index?scene=" + scene, shown[0]);
    }
}
