/*
 * Checks one's own info page and the privacy settings page against an AppServer started once for
 * the class. Each test signs in its own number through logIn and changes the server's record
 * directly where it needs a known start. It then opens the page from an intent started by a plain
 * activity. Views come from private fields by name through ReflectionHelpers, and every wait is on
 * a label or switch reaching the value the server should produce.
 */
package com.alvevel.yueduying.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.UserFollowItem;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.setting.MyInfoSettingActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.WebPage;
import standin.AppServer;

/**
 * One's own info page, opened as the home screen's head does: the server's profile shows, a new name is saved there; the
 * learning trend shows the minutes studied on each day of the week, and the other users are recommended.
 * The privacy settings page, opened from a web page: a switch is saved on the server and shown so when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Signs in and returns the server's record for that number, so a test can change the account's
     * data on the server side.
     */
    private static AppServer.User logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
        return server.userByPhone(phone);
    }

    @Test
    public void theProfileComesFromTheServerAndANewNameIsSavedThereAndAnEmptyOneRefused() throws Exception {
        AppServer.User me = logIn("13800000071");
        me.member.put("name", "Lily"); // renamed elsewhere since this sign-in

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the page for the signed-in account's own id; the intent is then read from home's
        // shadow.
        UserInfoActivity.Companion.startUserInfoActivity(me.mid, home);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView name = ReflectionHelpers.getField(page, "userName");
        // Waiting for the server's name shows the page reloads the profile rather than keeping the
        // one from sign-in.
        MainThread.idleUntil(() -> "Lily".contentEquals(name.getText()));

        MainThread.waitOutTapGuard();
        name.performClick();
        // The rename dialog is a view kept in a field of the page; its input and save button are
        // fields of that view.
        View dialog = ReflectionHelpers.getField(page, "changeNameView");
        EditText input = ReflectionHelpers.getField(dialog, "etName");
        View save = ReflectionHelpers.getField(dialog, "tvSave");
        // A name of only spaces is refused with a toast.
        input.setText("  ");
        save.performClick();
        assertEquals("请输入宝宝的昵称", ShadowToast.getTextOfLatestToast());
        input.setText("Tom");
        save.performClick();
        // Waits for both the server record and the success toast, since both come only after the
        // request completes.
        MainThread.idleUntil(() -> "Tom".equals(me.member.optString("name")) && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Tom", name.getText().toString());
        // A successful save closes the dialog and shows the new name on the page.
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void theTrendShowsTheDaysStudiedAndTheOtherUsersAreRecommended() throws Exception {
        AppServer.User friend = logIn("13800000075");
        friend.member.put("name", "Amy");
        AppServer.User me = logIn("13800000076");
        // Set by the callback once the report reply has come.
        Object[] reported = new Object[1];
        // what the lecture player reports for five seconds of study today
        CampServer.INSTANCE.userLectureStudyingReport(1001L, 0, 5, 1, 5, true, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                reported[0] = "";
            }
        });
        MainThread.idleUntil(() -> reported[0] != null);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.Companion.startUserInfoActivity(me.mid, home);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView total = ReflectionHelpers.getField(page, "accountTotalMinutes");
        // Waiting on the total label ensures the profile with the reported study has loaded before
        // the chart is read.
        MainThread.idleUntil(() -> "1分钟".contentEquals(total.getText()));
        // the week up to today: studied today only
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 1), ReflectionHelpers.getField(ReflectionHelpers.getField(page, "weeklyLineChartView"), "accountData"));

        RecyclerView friends = ReflectionHelpers.getField(page, "rvFriendsRecommend");
        MainThread.idleUntil(() -> friends.getAdapter() != null);
        List<UserFollowItem> recommended = ReflectionHelpers.getField(friends.getAdapter(), "list");
        // Uses anyMatch rather than equality, since the shared server also holds accounts from the
        // other tests.
        assertTrue(recommended.stream().anyMatch(user -> user.getId() == friend.mid && "Amy".equals(user.getName())));
    }

    @Test
    public void aPrivacySwitchOfTheSettingsPageIsSavedOnTheServer() throws Exception {
        logIn("13800000074");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The settings page is opened through the web page's bridge call.
        WebPage web = WebPage.open(home);
        web.call("camp", "privacy_setting", "{}");
        // Runs the main looper so the start requested by the bridge call is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MyInfoSettingActivity page = Robolectric.buildActivity(MyInfoSettingActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();
        View learn = ReflectionHelpers.getField(page, "ivLearnViewSwitch");
        // The learning switch starts selected, as the server has it before any change.
        MainThread.idleUntil(learn::isSelected);
        MainThread.waitOutTapGuard();
        learn.performClick();
        // The selection flips at once on tap; the save to the server follows separately.
        assertFalse(learn.isSelected());

        // Opened again, the page shows what the server kept: learning hidden, follows still shown.
        View hidden;
        // Reopens the page up to five times, stopping when it shows the learning switch off or the
        // tries run out.
        int tries = 0;
        do { // the switch's request may still be on its way
            web.call("camp", "privacy_setting", "{}");
            shadowOf(Looper.getMainLooper()).idle();
            MyInfoSettingActivity again = Robolectric.buildActivity(MyInfoSettingActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();
            // The follow switch becoming selected marks that the reopened page has its settings
            // from the server.
            MainThread.idleUntil(((View) ReflectionHelpers.getField(again, "ivFollowViewSwitch"))::isSelected);
            hidden = ReflectionHelpers.getField(again, "ivLearnViewSwitch");
        } while (hidden.isSelected() && ++tries < 5);
        // After at most five tries the saved setting must be seen as off.
        assertFalse(hidden.isSelected());
    }
}
