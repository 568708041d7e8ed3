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
import com.alvevel.yueduying.adapter.ReadingShowAdapter;
import com.alvevel.yueduying.databinding.ActivityReadingShowBinding;
import com.alvevel.yueduying.ui.MainActivity;
import com.alvevel.yueduying.ui.ReadingShowActivity;
import com.alvevel.yueduying.ui.poster.PosterTempSelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.UploadPaths;

/**
 * From the main screen's reading-show button: a show with blank text can't be published; one with text and a picture
 * picked from the gallery is uploaded and posted, leads on to the poster templates, and then stands in the user's shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishReadingShowTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aShowWithTextAndAPictureIsPostedAndListed() throws Exception {
        logIn("13800000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReflectionHelpers.<View>getField(main, "publishHistoryView").performClick();
        ActivityController<ReadingShowActivity> showsScreen =
                Robolectric.buildActivity(ReadingShowActivity.class, next(main)).setup();
        ReadingShowActivity shows = showsScreen.get();
        RecyclerView showList = ReflectionHelpers.<ActivityReadingShowBinding>getField(shows, "showBinding").iRefreshView.recyclerView;
        MainThread.idleUntil(() -> showList.getChildCount() == 1);

        showList.getChildAt(0).performClick();
        PublishReadingShowActivity publish = Robolectric.buildActivity(PublishReadingShowActivity.class, next(shows)).setup().get();
        RecyclerView items = ReflectionHelpers.getField(publish, "recyclerView");
        TextView publishButton = ReflectionHelpers.getField(publish, "tvPublish");
        MainThread.idleUntil(() -> items.getChildCount() > 0);
        EditText text = ReflectionHelpers.getField(items.getChildAt(0), "etInputComment");
        text.setText("   ");
        assertFalse("blank text is refused", publishButton.isEnabled());
        text.setText("We read it twice");
        assertTrue(publishButton.isEnabled());

        items.scrollToPosition(1);
        MainThread.idleUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        ReflectionHelpers.<View>getField(items.findViewHolderForAdapterPosition(1).itemView, "vPicsBg").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("page", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MainThread.idleUntil(() -> items.getAdapter().getItemCount() == 3);
        shadowOf(publish).clearNextStartedActivities();

        // The button takes a tap once 800 ms have passed since the last (the device clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        publishButton.performClick();
        MainThread.idleUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals(PosterTempSelActivity.class.getName(), next(publish).getComponent().getClassName());
        assertTrue(publish.isFinishing());

        showsScreen.pause().resume();
        ReadingShowAdapter adapter = (ReadingShowAdapter) showList.getAdapter();
        MainThread.idleUntil(() -> adapter.getItemCount() == 2);
        ReadingShowList.CheckIn posted = adapter.getShowCardList().get(1).getCheckin();
        assertEquals("We read it twice", posted.getContent());
        String url = posted.getResources().get(0).getImage().getUrl();
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        assertEquals(3, UploadPaths.FILES.get(url.substring((server.url() + "/files/").length())).length);
    }

    private static Intent next(Activity activity) throws InterruptedException {
        MainThread.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }
}
