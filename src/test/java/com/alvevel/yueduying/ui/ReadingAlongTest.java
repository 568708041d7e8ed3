/*
 * Holds two tests sharing one server, each signing in with its own phone number so their records
 * stay apart. The first test grants recording permission and swaps Robolectric's audio source for
 * a generated tone. It opens the route for lecture 1001 and reads the first two pages through the
 * recorder, waiting on the main thread after each click. It then checks the server's answers per
 * page, the uploaded WAV, the end page, and that reopening lands on index 2. The second test seeds
 * saved end data and answers module 30's question request with an empty object, restoring the
 * handler in finally.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvevel.base.ui.web.ReadingCampWebActivity;
import com.alvevel.yueduying.app.ReadingAlongRoute;
import com.alvevel.yueduying.ui.helper.ReadingAlongEndDataHelper;
import com.alvevel.yueduying.ui.view.ReadingAlongPagerView;
import com.alvevel.yueduying.ui.view.SyleVikEndView;
import com.alvevel.yueduying.view.VoiceRecorderView;
import com.obvalia.log.JsonMap;
import com.palfish.reading.camp.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Collections;
import java.util.Map;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.ReadingAlongPaths;
import standin.UploadPaths;

/**
 * The "/camp/express" route's reading along: each page of the book is read aloud into the app's recorder (Robolectric's
 * microphone hums a tone), uploaded, scored from the words said and kept; after the last page the end page plays the
 * readings back, and the book opens there again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingAlongTest {
    /**
     * Kept from startServer so tests can look users up and read or swap the server's handlers.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void eachPageIsReadAloudRecordedAndScoredInTurn() throws Exception {
        SignIn.logIn(server, "13800000172");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Writes two bytes per 16-bit sample, low byte first; the i + 1 < size guard
                // leaves an odd trailing byte untouched.
                for (int i = 0; i + 1 < size; i += 2) {
                    // i / 2 is the sample index, giving a 440 Hz tone at 16000 samples a second
                    // with amplitude 8000; for sample 9 (i = 18), 8000 · sin(2π · 440 · 9 / 16000)
                    // ≈ 7998.
                    short sample = (short) (8000 * Math.sin(i / 2 * 2 * Math.PI * 440 / 16000));
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                try {
                    // Pacing the reads makes the recording's length follow the wall clock, so the
                    // 300 ms pause below comes to about 9600 bytes of sound.
                    Thread.sleep(size / 32); // 16 kHz of 16-bit samples: 32 bytes a millisecond
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see it was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
                // Always reports the full size as read, so the recorder never sees a short read.
                return size;
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadingAlongActivity reading = open(host);
        ViewPager pager = reading.findViewById(R.id.vPager);
        // Three pages: the two reading pages plus the end page, which sits at index 2.
        MainThread.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        // The first page read whole, the second only up to "me": the score is the mean of the page's words said and the
        // words said right.
        String[] said = {"The little red hen found some wheat.", "Who will help me"}, scores = {"100", "78"};
        for (int page = 0; page < 2; page++) {
            // An effectively final copy of the loop index, because the idleUntil lambda below
            // cannot capture the changing page.
            int at = page;
            // Sets what the server hears in the next upload before this page's recording starts.
            ReadingAlongPaths.say(said[page]);
            // Page views are found by a tag equal to their index.
            ReadingAlongPagerView pageView = (ReadingAlongPagerView) pager.findViewWithTag(page);
            pageView.findViewById(R.id.ivRecordStart).performClick();
            // A real sleep rather than looper idling, because the recorder reads from the paced
            // source on its own thread.
            Thread.sleep(300); // reading the page aloud
            VoiceRecorderView recorder = pageView.findViewById(R.id.lvVoice);
            // This click ends the recording; the test then waits for the next button to show
            // before checking the result.
            recorder.getMBinding().lvVoice.performClick();
            MainThread.idleUntil(() -> reading.findViewById(R.id.tvNext).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, recorder.getMBinding().ivRetryRecord.getVisibility());
            assertEquals(scores[page], ((TextView) pageView.findViewById(R.id.tvScore)).getText().toString());
            reading.findViewById(R.id.tvNext).performClick();
            // Waits for the pager to move before the next page is looked up by tag.
            MainThread.idleUntil(() -> pager.getCurrentItem() == at + 1);
        }

        long mid = server.userByPhone("13800000172").mid;
        Map<Long, JSONObject> answers = ReadingAlongPaths.ANSWERS.get(mid);
        // One answer per page read; answers are keyed by question id, and 3202 holds the second
        // page.
        assertEquals(2, answers.size());
        assertEquals("[\"who\",\"will\",\"help\",\"me\"]", answers.get(3202L).getJSONArray("all_words").toString());
        String url = answers.get(3202L).getJSONObject("audio").getString("url");
        // The stored key is the answer's URL with the server's "/files/" prefix removed; for
        // example, server.url() + "/files/a.wav" becomes "a.wav".
        byte[] wav = UploadPaths.FILES.get(url.substring((server.url() + "/files/").length()));
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // More than 1000 bytes beyond the 44-byte WAV header shows the tone was actually recorded.
        assertTrue("sound after the 44-byte header", wav.length > 44 + 1000);
        assertTrue(pager.findViewWithTag(2) instanceof SyleVikEndView);

        reading.finish();
        ReadingAlongActivity again = open(host);
        ViewPager pagerAgain = again.findViewById(R.id.vPager);
        MainThread.idleUntil(() -> pagerAgain.getAdapter() != null);
        // Index 2 is the end page after the two reading pages.
        assertEquals("a book read along before opens at its readings", 2, pagerAgain.getCurrentItem());
    }

    @Test
    public void aBookReadAlongBeforeOpensAtItsEndPageWhenTheServerSendsNoPages() throws Exception {
        SignIn.logIn(server, "13800000871");
        // Leaves lecture 1001 with one question (3201) and one recording URL, as an earlier
        // reading would.
        ReadingAlongEndDataHelper.getInstance().saveData(1001L, Collections.singletonList(3201L),
                Collections.singletonList(server.url() + "/files/page1.wav"));
        String path = "/base/soldazo/questions/list";
        AppServer.Handler questions = server.handler(path);
        // Only requests with module 30 get an empty object; every other request still goes to the
        // original handler.
        server.handle(path, (body, user) -> body.optInt("module") == 30 ? new JSONObject() : questions.handle(body, user));
        try {
            ReadingAlongActivity reading = open(Robolectric.buildActivity(Activity.class).setup().get());
            ViewPager pager = reading.findViewById(R.id.vPager);
            MainThread.idleUntil(() -> pager.getAdapter() != null);
            // With no pages from the server, the adapter holds only the end page, so the book
            // opens at index 0 rather than 2.
            assertEquals("only the end page", 1, pager.getAdapter().getCount());
            assertEquals(0, pager.getCurrentItem());
        } finally {
            // Restored even when an assertion fails, so later tests get the normal questions.
            server.handle(path, questions);
        }
    }

    /** What the "/camp/express" route opens for a lecture. */
    private static ReadingAlongActivity open(Activity host) {
        // Handles the route as a web page would, passing lecture id 1001 as the route's parameter.
        new ReadingAlongRoute(ReadingCampWebActivity.class)
                .handle(host, new JsonMap(Collections.singletonMap("activity_extra_params_key", 1001L)));
        // Builds the ReadingAlongActivity from the intent the route started on the host.
        return Robolectric.buildActivity(ReadingAlongActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
