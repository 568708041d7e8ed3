/*
 * Checks the bookshelf's reading totals and the WPM read-aloud test, all against one AppServer
 * started for the class. The totals flow opens the stats screen from the shelf header and reads
 * its three value cards, first for the default tab and then for the Chinese tab. The WPM flows
 * open WpmActivity with the lecture that MainViewModel reports as studied next. The read helper
 * scripts what the uploaded recording and the live speech tool hear, taps start, waits two
 * seconds, taps stop, and returns the result text. The server keeps each report in
 * WpmPaths.RESULTS by user mid and lecture id, and the audio in UploadPaths.FILES. Two tests
 * replace or leave out parts of this to reach the error paths.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.idst.nui.NativeNui;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.viewmodule.MainViewModel;
import com.alvevel.yueduying.viewmodule.WpmAliViewModel;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;
import standin.ReadingAlongPaths;
import standin.UploadPaths;
import standin.WpmPaths;

/** The bookshelf header's detail opens the reading totals; the WPM test times a read-aloud and scores it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingStatsWpmTest {
    /**
     * Shared by every test here; each test signs in with its own phone so that the reports and
     * kept results of different users do not mix.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theBookshelfHeaderOpensTheReadingTotalsOfEachLanguage() throws Exception {
        SignIn.logIn(server, "13800000161");
        Study.begin(1001L); // "The Red Hen": 40 words
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        MainThread.idleUntil(() -> shelf.findViewById(R.id.tvDetail) != null);
        shelf.findViewById(R.id.tvDetail).performClick();
        Intent open = shadowOf(shelf).getNextStartedActivity();
        UserReadingStasActivity stats = Robolectric.buildActivity(UserReadingStasActivity.class, open).setup().get();
        RecyclerView cards = stats.findViewById(R.id.vRecycler);
        // values() reads laid-out children rather than the adapter, so both the item count and the
        // child count must reach 3.
        MainThread.idleUntil(() -> cards.getAdapter().getItemCount() == 3 && cards.getChildCount() == 3);
        // One day of reading, the 40 words of "The Red Hen" and one book.
        assertEquals("days, words, books", "1 40 1", values(cards));
        ((RadioGroup) stats.findViewById(R.id.vGroup)).check(R.id.rbZh); // the Chinese books: none read
        MainThread.idleUntil(() -> "0 0 0".equals(values(cards)));
    }

    @Test
    public void aTextReadAloudIsTimedAndScoredInWordsPerMinute() throws Exception {
        SignIn.logIn(server, "13800000163");
        MainViewModel main = new MainViewModel();
        // The studying lecture arrives asynchronously in LiveData; the first of its new lectures
        // is the one handed to the WPM screen.
        main.getStudyingLecture();
        MainThread.idleUntil(() -> main.getStudyingLectureLiveData().getValue() != null);
        MainBookList.Lecture lecture = main.getStudyingLectureLiveData().getValue().getRecommendList().getNewLectures().get(0).getLecture();
        Bundle extra = new Bundle();
        extra.putSerializable("activity_extra_params_key", lecture); // as the lecture page's WPM button does
        WpmActivity wpm = Robolectric.buildActivity(WpmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WpmActivity.class).putExtra("activity_extra", extra)).setup().get();
        WpmAliViewModel model = new ViewModelProvider(wpm).get(WpmAliViewModel.class);
        // Starting before the speech tool has loaded and the loading view is hidden would miss the
        // tap on start.
        MainThread.idleUntil(() -> model.loadSDK.get() && wpm.findViewById(R.id.blv_view).getVisibility() == View.GONE);
        // The server files reports under this mid, so the checks below look them up by mid and
        // lecture id.
        long mid = server.userByPhone("13800000163").mid;

        // The whole text read in 2 seconds: 6 words right, 180 a minute.
        String info = read(wpm, "The red hen finds a seed.");
        // The total of 6 is the text's word count whatever was read; wrong is 6 minus correct.
        assertEquals("朗读时间: 2 秒 总词数: 6 正确数: 6 错误数: 0", info);
        // WPM counts only the correct words: 6 words times 60 over 2 seconds gives 180.
        assertEquals("WPM: 180", ((TextView) wpm.findViewById(R.id.tv_wpm_result)).getText().toString());
        MainThread.idleUntil(() -> WpmPaths.RESULTS.containsKey(mid) && WpmPaths.RESULTS.get(mid).get(lecture.getId()).optInt("wpm") == 180);
        JSONObject report = WpmPaths.RESULTS.get(mid).get(lecture.getId());
        assertEquals(2, report.getJSONObject("recording").getInt("duration_secs"));
        // The report's recording url is the key of the uploaded bytes, and a WAV file starts with
        // "RIFF".
        byte[] wav = UploadPaths.FILES.get(report.getJSONObject("recording").getString("url")); // the uploaded recording's uri
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(6, report.getInt("correct_word_cnt"));

        // Read again, stopping after three words: three right, three wrong, 90 a minute.
        wpm.findViewById(R.id.iv_restart).performClick();
        info = read(wpm, "The red hen");
        assertEquals("朗读时间: 2 秒 总词数: 6 正确数: 3 错误数: 3", info);
        // 3 correct words times 60 over 2 seconds gives 90, since the 3 unread words do not count.
        assertEquals("WPM: 90", ((TextView) wpm.findViewById(R.id.tv_wpm_result)).getText().toString());
        // The second report replaces the first under the same mid and lecture id.
        MainThread.idleUntil(() -> WpmPaths.RESULTS.get(mid).get(lecture.getId()).optInt("wpm") == 90);
        assertEquals(3, WpmPaths.RESULTS.get(mid).get(lecture.getId()).getInt("correct_word_cnt"));

        // A fresh screen built from the same intent shows the last result without reading again.
        WpmActivity again = Robolectric.buildActivity(WpmActivity.class, wpm.getIntent()).setup().get(); // the result is kept
        assertEquals(info, ((TextView) again.findViewById(R.id.tv_wpm_cr_info)).getText().toString());
    }

    @Test
    public void aReadingThatSkipsTheFirstWordStillCountsTheLastWordRead() throws Exception {
        WpmActivity wpm = openWpm("13800000169");
        // Five words are matched after the skipped first word, so only "The" counts as wrong.
        String info = read(wpm, "red hen finds a seed"); // "The" left out
        assertEquals("朗读时间: 2 秒 总词数: 6 正确数: 5 错误数: 1", info);
    }

    @Test
    public void aFailedUploadOfTheRecordingLetsTheReaderReadAgain() throws Exception {
        // The live tool hears words, so recording succeeds and the failure comes only from the
        // upload.
        NativeNui.say("The red hen"); // heard, so only the upload fails
        WpmActivity wpm = openWpm("13800000170");
        String path = "/upload/onceaudio/notrans";
        AppServer.Handler upload = server.handler(path);
        // Every upload to this path answers with API error -1 until the original handler is
        // restored.
        server.handle(path, (body, user) -> {
            throw new AppServer.ApiError(-1, "upload failed");
        });
        try {
            wpm.findViewById(R.id.v_start_bg).performClick();
            wpm.findViewById(R.id.iv_stop_record).performClick();
            MainThread.idleUntil(() -> "获取评分异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failed wait still leaves the upload working for other
            // tests.
            server.handle(path, upload);
        }
        // After the error the screen hides the loading view and allows a new reading instead of
        // staying blocked.
        assertEquals(View.GONE, wpm.findViewById(R.id.blv_view).getVisibility()); // the upload's loading ends
        wpm.findViewById(R.id.v_start_bg).performClick(); // a new reading starts
        assertEquals(View.VISIBLE, wpm.findViewById(R.id.iv_stop_record).getVisibility());
        wpm.findViewById(R.id.iv_stop_record).performClick();
        MainThread.idleUntil(() -> wpm.findViewById(R.id.tv_wpm_cr_info) != null);
    }

    @Test
    public void aMicrophoneErrorIsShownToTheReader() throws Exception {
        // No say call precedes this, unlike the upload-failure test, so the tool starts with
        // nothing to hear.
        openWpm("13800000171"); // nothing is heard: the speech tool reports a microphone error
        assertEquals("获取评分异常,请重试", ShadowToast.getTextOfLatestToast());
    }

    /** The WPM screen of the lecture that the user signed in with that phone studies next, once its speech tool is ready. */
    private static WpmActivity openWpm(String phone) throws Exception {
        SignIn.logIn(server, phone);
        MainViewModel main = new MainViewModel();
        main.getStudyingLecture();
        MainThread.idleUntil(() -> main.getStudyingLectureLiveData().getValue() != null);
        Bundle extra = new Bundle();
        extra.putSerializable("activity_extra_params_key",
                main.getStudyingLectureLiveData().getValue().getRecommendList().getNewLectures().get(0).getLecture());
        WpmActivity wpm = Robolectric.buildActivity(WpmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WpmActivity.class).putExtra("activity_extra", extra)).setup().get();
        WpmAliViewModel model = new ViewModelProvider(wpm).get(WpmAliViewModel.class);
        MainThread.idleUntil(() -> model.loadSDK.get() && wpm.findViewById(R.id.blv_view).getVisibility() == View.GONE);
        // A result kept from an earlier reading of this lecture replaces the start button, so
        // restart brings the start button back before the caller reads.
        if (wpm.findViewById(R.id.iv_restart).getVisibility() == View.VISIBLE) {
            wpm.findViewById(R.id.iv_restart).performClick(); // the lecture's last result is kept: read again
        }
        return wpm;
    }

    /** Reads the text aloud for 2 seconds with these words spoken, as the uploaded recording is heard. */
    private static String read(WpmActivity wpm, String words) throws InterruptedException {
        // Sets what the server will recognise in the uploaded recording, which decides the correct
        // and wrong counts.
        ReadingAlongPaths.say(words);
        NativeNui.say(words); // heard live too: the text marks what was read
        wpm.findViewById(R.id.v_start_bg).performClick();
        // The 2 seconds become the "2 秒" shown and the divisor of the WPM.
        Thread.sleep(2000); // the app times the reading by the wall clock
        wpm.findViewById(R.id.iv_stop_record).performClick();
        MainThread.idleUntil(() -> wpm.findViewById(R.id.tv_wpm_cr_info) != null); // the result replaces the buttons
        return ((TextView) wpm.findViewById(R.id.tv_wpm_cr_info)).getText().toString();
    }

    /**
     * Joins each laid-out card's value with single spaces, for example three cards give "1 40 1".
     */
    private static String values(RecyclerView cards) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) {
            text.append(i == 0 ? "" : " ").append(((TextView) cards.getChildAt(i).findViewById(R.id.tvValue)).getText());
        }
        return text.toString();
    }
}
