/*
 * Both tests reach the prepare screen through openPrepare, which signs in, opens the trial course
 * and taps its first row. The reserve test taps the live row's button and waits for the container
 * to show one QR code. It then reads the open link from the view model and checks its scheme, its
 * path and a query that carries a hex token. The calendar test mounts external storage and grants
 * media and calendar permissions before the tap. It waits for the app to start a view intent and
 * reads the calendar file that the intent points to under the external files directory, where it
 * expects to find both lessons.
 */
package com.alvevel.yueduying.expclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.expclass.prepare.ExpClassPrepareActivity;
import com.alvevel.yueduying.viewmodule.ExpClassPrepareViewModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.TrialCourse;
import standin.AppServer;

/**
 * The trial course's prepare screen, opened from the home card's trial course: its rows' buttons fetch what the mini
 * program needs and, on a phone without WeChat, show its page as a QR code; the calendar row opens the trial course's
 * lessons in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpClassPrepareTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void withoutWeChatTheReserveButtonShowsTheLivePageWithTheUsersTokenAsAQrCode() throws Exception {
        ExpClassPrepareActivity prepare = openPrepare("13800000372");
        prepare.findViewById(R.id.i_reserve_live).findViewById(R.id.tv_action_button).performClick();
        ViewGroup container = prepare.findViewById(R.id.ll_container);
        // Both conditions are waited for, since the container could be visible before the QR view
        // is added to it.
        MainThread.idleUntil(() -> container.getVisibility() == View.VISIBLE && container.getChildCount() == 1);
        assertNotNull(((ImageView) container.findViewById(R.id.v_qr_code)).getDrawable());
        // Built with the activity as owner and the same factory, so the provider returns the
        // activity's existing view model, not a fresh one without a link.
        String link = new ViewModelProvider(prepare, ExpClassPrepareViewModel.Companion.factory()).get(ExpClassPrepareViewModel.class)
                .getUrlSchemeLiveData().getValue().getOpenLink();
        Uri scheme = Uri.parse(link);
        assertEquals("weixin", scheme.getScheme());
        assertEquals("pages/index/index", scheme.getQueryParameter("path"));
        // The token's value differs between users, so only its shape is checked: one or more
        // lowercase hex digits after readcamptoken.
        assertTrue(link, scheme.getQueryParameter("query").matches("tab=show&readcamptoken=[0-9a-f]+"));
    }

    @Test
    public void theCalendarButtonOpensTheTrialCoursesLessonsInTheCalendar() throws Exception {
        ExpClassPrepareActivity prepare = openPrepare("13800000373");
        View calendarRow = prepare.findViewById(R.id.i_add_cal);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage, where the file is kept
        // Granted before the click, so the calendar step meets no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Drops anything started while the prepare screen opened, so the next started activity is
        // the one the calendar row starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        calendarRow.findViewById(R.id.tv_action_button).performClick();
        Intent[] opened = new Intent[1];
        MainThread.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The row stays on screen after its action.
        assertEquals(View.VISIBLE, calendarRow.getVisibility());
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("text/calendar", opened[0].getType());
        // the file that the app's file provider hands the calendar (its external files root)
        String path = opened[0].getData().getPath();
        assertTrue(path, path.startsWith("/external_files/"));
        // The part of the uri path after the provider's prefix is relative to the external files
        // directory; for example /external_files/a.ics names a.ics there.
        String ics = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                path.substring("/external_files/".length())).toPath()), StandardCharsets.UTF_8);
        // One summary for each of the trial course's two lessons must be in the file.
        assertTrue(ics, ics.contains("SUMMARY:Trial Camp Day 1: Fun in the Sun") && ics.contains("SUMMARY:Trial Camp Day 2: My Kite"));
    }

    /** Signs in, claims the free package and goes from the home card's trial course to its prepare screen. */
    private static ExpClassPrepareActivity openPrepare(String phone) throws InterruptedException {
        // Each caller passes its own phone number, so each test gets a separate user and package.
        SignIn.logIn(server, phone);
        Intent toPrepare = TrialCourse.tapRow(TrialCourse.open(), 0); // the parents' item
        // Fails early if the first row leads anywhere but the prepare screen.
        assertEquals(ExpClassPrepareActivity.class.getName(), toPrepare.getComponent().getClassName());
        return Robolectric.buildActivity(ExpClassPrepareActivity.class, toPrepare).setup().get();
    }
}
