/*
 * Walks the reading-show publishing flow through Robolectric activities, each built from the
 * intent the previous screen started: home, course shelf, lecture detail, the lecture's show list,
 * then the publish screen. The publish screen's private views are read by reflection. The test
 * checks that the publish button stays disabled for whitespace-only text, answers the gallery pick
 * with a three-byte temporary file, then publishes. A freshly built show list is read back, and
 * its text and image URL are compared with what the server stored. One server is started for the
 * class and shared by its tests.
 */
package com.alvevel.yueduying.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.poster.PosterTempSelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.MainThread;
import app.MyCourse;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;
import standin.UploadPaths;

/**
 * From a lecture of the home screen's my-course shelf, its reading shows: a show with blank text can't be published; one
 * with text and a picture picked from the gallery is uploaded and posted, leads on to the poster templates, and then
 * stands in the lecture's shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishReadingShowTest {
    /**
     * Started once for the class, so each test signs in with its own phone number to keep its user
     * apart from the others on this shared server.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aShowWithTextAndAPictureIsPostedAndListed() throws Exception {
        logIn("13800000061");
        Study.begin(1001L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyCourseActivity myCourse = MyCourse.open(home); // the first course's shelf
        RecyclerView shelf = myCourse.findViewById(R.id.recycler_view);
        // A RecyclerView binds no view holders until it is measured and laid out, so the shelf is
        // sized by hand; without this, position 0 would have no holder to click.
        shelf.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 3000, 600);
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail page is built from the very intent the shelf click started, so it receives
        // whatever extras that click put in.
        LectureDetailV2Activity detail = Robolectric.buildActivity(LectureDetailV2Activity.class, MainThread.started(myCourse)).setup().get();
        View showButton = detail.findViewById(R.id.v_show_bg); // the lecture's reading shows
        PublishRecordLectureActivity shows =
                Robolectric.buildActivity(PublishRecordLectureActivity.class, MainThread.tap(showButton, detail)).setup().get();

        PublishReadingShowActivity publish = Robolectric.buildActivity(PublishReadingShowActivity.class,
                MainThread.tap(shows.findViewById(R.id.tvPublish), shows)).setup().get();
        // Fields are looked up by name at run time, so renaming recyclerView, tvPublish,
        // etInputComment or vPicsBg breaks this test when it runs, not when it compiles.
        RecyclerView items = ReflectionHelpers.getField(publish, "recyclerView");
        TextView publishButton = ReflectionHelpers.getField(publish, "tvPublish");
        // The entry row is only added once the list is populated, so the test waits for a first
        // child before reading its input field.
        MainThread.idleUntil(() -> items.getChildCount() > 0);
        EditText text = ReflectionHelpers.getField(items.getChildAt(0), "etInputComment");
        // Three spaces must leave the button disabled, so the text is judged after trimming; real
        // words then enable it.
        text.setText("   ");
        assertFalse("blank text is refused", publishButton.isEnabled());
        text.setText("We read it twice");
        assertTrue(publishButton.isEnabled());

        // The picture cell sits at adapter position 1; scrolling to it and waiting for its holder
        // ensures vPicsBg is bound before the tap.
        items.scrollToPosition(1);
        MainThread.idleUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        ReflectionHelpers.<View>getField(items.findViewHolderForAdapterPosition(1).itemView, "vPicsBg").performClick();
        // The tap's gallery request is captured rather than launched, and the test answers it
        // itself with RESULT_OK and a file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Three known bytes are written so that the stored upload can be checked at the end by its
        // length, which must be 3.
        File picture = File.createTempFile("page", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the picture adds an item, and the list must reach three items before
        // publishing.
        MainThread.idleUntil(() -> items.getAdapter().getItemCount() == 3);
        // Clearing pending starts ensures that the activity read after the publish tap is the one
        // that tap started.
        shadowOf(publish).clearNextStartedActivities();

        // The button takes a tap once 800 ms (device clock) have passed since the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        publishButton.performClick();
        // A successful publish starts the poster template chooser and finishes the publish screen.
        assertEquals(PosterTempSelActivity.class.getName(), MainThread.started(publish).getComponent().getClassName());
        assertTrue(publish.isFinishing());

        // The lecture's shows, opened again from its detail, list it.
        RecyclerView showList = Robolectric.buildActivity(PublishRecordLectureActivity.class, MainThread.tap(showButton, detail))
                .setup().get().findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> showList.getAdapter().getItemCount() == 1);
        // Each adapter item wraps a ReadingShowList.Item in a field named item; its check-in
        // carries the posted content and resources.
        ReadingShowList.CheckIn posted = ReflectionHelpers.<ReadingShowList.Item>getField(
                ((BaseRecyclerAdapter) showList.getAdapter()).getItem(0), "item").getCheckin();
        assertEquals("We read it twice", posted.getContent());
        String url = posted.getResources().get(0).getImage().getUrl();
        // The image URL must lie under the server's /files/ prefix. What follows that prefix is
        // the key into UploadPaths.FILES: for example, a URL ending in /files/x.jpg gives the key
        // x.jpg, whose stored bytes must number 3.
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        assertEquals(3, UploadPaths.FILES.get(url.substring((server.url() + "/files/").length())).length);
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
