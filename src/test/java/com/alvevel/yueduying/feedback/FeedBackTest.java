/*
 * The first test opens the feedback screen by its route from a bare activity and reads its private
 * fields. It checks that short text is refused with a toast while the page stays open. It then
 * feeds one picture through the picker result and sends a longer text. Comparing UploadPaths
 * before and after finds the single new upload, which is decoded to confirm the picture's width.
 * The second test opens suggestions through the web page's camp feedback call and waits for its
 * two fragments. It checks that a send without a type is refused, picks a type, sends, and opens
 * the listed suggestion's detail to compare its text.
 */
package com.alvevel.yueduying.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.ui.MySugDetailActivity;
import com.alvevel.yueduying.ui.SuggestActivity;
import com.obvalia.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.WebPage;
import standin.AppServer;
import standin.UploadPaths;

/**
 * Feedback opened by its route: one under five characters is refused, one with a picture uploads it and is sent.
 * Suggestions opened from a web page: one without a category is refused, a sent one is listed and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * Shared by both tests; each signs in with its own phone number.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    @Test
    public void aShortFeedbackIsRefusedAndOneWithAPictureIsUploadedAndSent() throws Exception {
        logIn("13800000072"); // uploads need the session
        // Router needs an activity to start from, and the intent it starts is then used to build
        // the feedback screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.instance().openUrl(home, "/camp/new_feedback?scenario_name=practice");
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The screen's views are private fields, so reflection reaches them.
        EditText text = ReflectionHelpers.getField(page, "etFeedback");
        TextView submit = ReflectionHelpers.getField(page, "btnSubmit");
        // The keys are copied before anything uploads, so the set difference later holds only this
        // test's file.
        Set<String> before = new HashSet<>(UploadPaths.FILES.keySet());

        // Four characters, which is too short, so submit is refused.
        text.setText("abc ");
        submit.performClick();
        assertEquals("请至少输入5个字", ShadowToast.getTextOfLatestToast());
        // Refused text leaves the screen open.
        assertFalse(page.isFinishing());

        // The add tile opens the system picker, which hands back one picture.
        RecyclerView media = ReflectionHelpers.getField(page, "rvMedia");
        // The add tile is the first item; the loop waits until it has a view holder.
        MainThread.idleUntil(() -> media.findViewHolderForAdapterPosition(0) != null);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Written to the cache directory as a real 20 by 10 JPEG, so the uploaded bytes can be
        // decoded and measured.
        File picture = new File(page.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The tile click started the picker for a result; the test answers it directly with the
        // picture's file uri.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        text.setText("The page does not turn");
        submit.performClick();
        // The page finishing is the test's sign that sending has completed.
        MainThread.idleUntil(page::isFinishing);
        assertEquals("提交成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        Set<String> uploaded = new HashSet<>(UploadPaths.FILES.keySet());
        uploaded.removeAll(before);
        // Exactly one new key: the one picture.
        assertEquals(1, uploaded.size());
        byte[] sent = UploadPaths.FILES.get(uploaded.iterator().next());
        // A width of 20 matches the bitmap written above, so the uploaded bytes are that picture.
        assertEquals(20, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void aSuggestionFromTheWebPageIsSentAndListedWithItsDetail() throws Exception {
        logIn("13800000073");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage web = WebPage.open(home);
        web.call("camp", "feedback", "{}");
        // Runs the bridge call's queued main-thread work, so the suggestion screen has been
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        SuggestActivity page = Robolectric.buildActivity(SuggestActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();
        // Two fragments: the form first, then the user's suggestions; the indexes below rely on
        // that order.
        MainThread.idleUntil(() -> page.getSupportFragmentManager().getFragments().size() == 2);
        Object form = ReflectionHelpers.getField(page.getSupportFragmentManager().getFragments().get(0), "binding");
        Object mine = ReflectionHelpers.getField(page.getSupportFragmentManager().getFragments().get(1), "mySugBinding");
        // The list sits inside the refresh view held by the second fragment's binding.
        RecyclerView list = ReflectionHelpers.getField(ReflectionHelpers.getField(mine, "iRefreshView"), "recyclerView");

        ((EditText) ReflectionHelpers.getField(form, "etSugContet")).setText("More songs, please");
        View send = ReflectionHelpers.getField(form, "tvUploadSug");
        send.performClick();
        // Without a type chosen, the form refuses the send with a toast.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ((View) ReflectionHelpers.getField(form, "tvSoftwareType")).performClick();
        // Sent again, now with the software type chosen.
        send.performClick();
        // Sent, the "my suggestions" tab reloads from the server and shows it; its item opens the detail.
        MainThread.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measure and layout give the list a size, so its first item gets a view holder that can
        // be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Built from the intent the item's click started.
        MySugDetailActivity detail = Robolectric.buildActivity(MySugDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView content = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "mySugDetailBinding"), "tvMySugContent");
        assertEquals("More songs, please", content.getText().toString());
    }
}
