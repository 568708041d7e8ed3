package com.alvevel.yueduying.ui.speaking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.KETHomePageActivity;
import com.alvevel.yueduying.ui.KETMockExamActivity;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsItemView;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

import java.time.Duration;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.SpeakingPaths;

/** The KET speaking exam from the mock exam page: a part is sat by recording spoken answers, then listed with them. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingExamTest {
    /**
     * One server is started for the whole class, so a handler swapped by one test stays in place
     * for the next unless it is restored.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Waits until the given activity has started another one, checks that it is the expected
     * class, and builds it through setup so its views exist; the one-slot array lets the lambda
     * keep the Intent it polled.
     */
    private static <T extends Activity> T next(Activity from, Class<T> next) throws InterruptedException {
        Intent[] started = new Intent[1];
        MainThread.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(next, started[0]).setup().get();
    }

    /** Clicks a view whose listener acts 200 ms later (ViewClickListener). */
    private static void click(View view) {
        // Idling the main looper for the full 200 ms runs the delayed listener before the next
        // step reads its effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The KET home's mock exam, its speaking paper and the start screen's confirm, up to the part's dialog. */
    private static SpeakingExamStartActivity startOfTheSpeakingPart(String phone) throws Exception {
        SignIn.logIn(server, phone);
        // The recording permission is granted before any screen opens, so the exam finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        home.findViewById(R.id.tv_mock_exam).performClick();
        KETMockExamActivity mock = next(home, KETMockExamActivity.class);
        ViewGroup speaking = mock.findViewById(R.id.ll_speak_container);
        // The speaking papers arrive from the server, so the click waits until exactly one paper
        // row is present.
        MainThread.idleUntil(() -> speaking.getChildCount() == 1);
        speaking.getChildAt(0).performClick();
        SpeakingExamStartActivity start = next(mock, SpeakingExamStartActivity.class);
        click(start.findViewById(R.id.tvConfirm));
        View dialog = start.findViewById(R.id.startDlgView);
        // The part's start dialog is the sign that the confirm click has been handled; callers
        // read its title, tips and start button.
        MainThread.idleUntil(() -> dialog.getVisibility() == View.VISIBLE);
        return start;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aPartIsSatByRecordingThreeAnswersAQuestionAndListedWithThem() throws Exception {
        SpeakingExamStartActivity start = startOfTheSpeakingPart("13800000152");
        View dialog = start.findViewById(R.id.startDlgView);
        assertEquals("PART 1", text(dialog, R.id.tvTitle));
        assertEquals("本轮练习共计2道题", text(dialog, R.id.tvTips));
        dialog.findViewById(R.id.tvStart).performClick();
        SpeakingAnswerActivity exam = next(start, SpeakingAnswerActivity.class);

        // Each question: the examiner asks, the child answers, twice more with the examiner's follow-ups.
        String[] said = {"My name is Tom.", "T O M.", "In London.", "I play football.", "With my brother.", "It is fun."};
        ViewGroup talk = exam.findViewById(R.id.llRoot);
        View record = exam.findViewById(R.id.audoDefRoot);
        // Each question fills seven rows: examiner, child, examiner, child, examiner, child, then
        // a divider. For answers 0 to 5, asked is 1, 3, 5, 8, 10 and 12, which is the row count
        // once the examiner's line for that answer is shown.
        for (int answer = 0; answer < 6; answer++) {
            int asked = answer / 3 * 7 + answer % 3 * 2 + 1; // a divider before the second question
            // Recording only starts once the button is enabled and the examiner's latest line has
            // text; clicking earlier would open a session before the prompt is shown.
            MainThread.idleUntil(() -> talk.getChildCount() == asked && record.isEnabled()
                    && !((SpeakingAnsItemView) talk.getChildAt(asked - 1)).getText().isEmpty());
            // The words are queued before the click, because the recognizer takes them when its
            // session starts; pressing ivOk stops the session and delivers them as the recognized
            // result.
            SpeechRecognizer.say(said[answer]);
            record.performClick();
            exam.findViewById(R.id.ivOk).performClick();
        }
        MainThread.idleUntil(() -> exam.findViewById(R.id.examFinishView).getVisibility() == View.VISIBLE);
        assertEquals("What is your name?", ((SpeakingAnsItemView) talk.getChildAt(0)).getText());
        assertEquals("My name is Tom.", ((SpeakingAnsItemView) talk.getChildAt(1)).getText());
        assertEquals("How do you spell it?", ((SpeakingAnsItemView) talk.getChildAt(2)).getText());
        // Row 3 is the child's spelling answer, so rows 0, 2 and 4 are the examiner's first
        // question and its two follow-ups.
        assertEquals("Where do you live?", ((SpeakingAnsItemView) talk.getChildAt(4)).getText());

        click(start.findViewById(R.id.tvRecord));
        SpeakingRecordListActivity records = next(start, SpeakingRecordListActivity.class);
        RecyclerView papers = records.findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> papers.getAdapter().getItemCount() == 1);
        // The list gets an exact size and a layout pass so that it creates its row views; without
        // them getChildAt(0) would have no row to click.
        papers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        papers.layout(0, 0, 1080, 1920);
        papers.getChildAt(0).performClick();
        SpeakingExamAnsListActivity answers = next(records, SpeakingExamAnsListActivity.class);
        ViewGroup list = answers.findViewById(R.id.llRoot);
        // Thirteen rows are six for each question and one divider, so the second question starts
        // at row 7 and its answers fall on rows 8, 10 and 12.
        MainThread.idleUntil(() -> list.getChildCount() == 13);
        assertEquals("PART 1", text(answers.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("In London.", ((SpeakingAnsItemView) list.getChildAt(5)).getText());
        assertEquals("What do you like doing at the weekend?", ((SpeakingAnsItemView) list.getChildAt(7)).getText());
        assertEquals("I play football.", ((SpeakingAnsItemView) list.getChildAt(8)).getText());
        assertEquals("Why do you like it?", ((SpeakingAnsItemView) list.getChildAt(11)).getText());
    }

    @Test
    public void aFollowUpThatFailsToStreamClosesTheQuestionAndTheNextIsAsked() throws Exception {
        SpeakingExamStartActivity start = startOfTheSpeakingPart("13800000153");
        start.findViewById(R.id.startDlgView).findViewById(R.id.tvStart).performClick();
        SpeakingAnswerActivity exam = next(start, SpeakingAnswerActivity.class);

        // Every chat stream now fails, so after the first answer no follow-up question can be
        // generated.
        server.handleStream("/base/soldazo/gpt/chat", (body, user) -> {
            throw new JSONException("the chat model is down");
        });
        try {
            ViewGroup talk = exam.findViewById(R.id.llRoot);
            View record = exam.findViewById(R.id.audoDefRoot);
            // One row means only the examiner's first question is shown.
            MainThread.idleUntil(() -> talk.getChildCount() == 1 && record.isEnabled()
                    && !((SpeakingAnsItemView) talk.getChildAt(0)).getText().isEmpty());
            SpeechRecognizer.say("My name is Tom.");
            record.performClick();
            exam.findViewById(R.id.ivOk).performClick();
            // no follow-up comes: the examiner goes on to the second question, after a divider
            MainThread.idleUntil(() -> talk.getChildCount() == 4 && record.isEnabled()
                    && !((SpeakingAnsItemView) talk.getChildAt(3)).getText().isEmpty());
            // Row 3 follows the examiner's question, the child's answer and the divider, which
            // shows the failed follow-up closed the first question.
            assertEquals("What do you like doing at the weekend?", ((SpeakingAnsItemView) talk.getChildAt(3)).getText());
        } finally {
            // Puts the default speaking handlers back so later tests get working chat streams
            // again.
            SpeakingPaths.register(server);
        }
    }

    @Test
    public void answersAreHeardAfterTheSpeechTokenIsRenewedBeforeAndBetweenThem() throws Exception {
        SpeakingExamStartActivity start = startOfTheSpeakingPart("13800000154");
        // tokens that are about to expire: each three-minute check gets a new one, and the one before stops working
        String[] issued = new String[1];
        int[] count = new int[1];
        // Each request refuses the token handed out before, then issues a fresh random token with
        // an expire time of 0; count records how many tokens have been issued.
        server.handle("/aiagentapi/base/aiagent/access_token/get", (body, user) -> {
            if (issued[0] != null) {
                SpeechRecognizer.refuse(issued[0]);
            }
            issued[0] = UUID.randomUUID().toString();
            count[0]++;
            return new JSONObject().put("ent", new JSONObject().put("access_token", issued[0]).put("expire_time", 0));
        });
        try {
            start.findViewById(R.id.startDlgView).findViewById(R.id.tvStart).performClick();
            SpeakingAnswerActivity exam = next(start, SpeakingAnswerActivity.class);
            ViewGroup talk = exam.findViewById(R.id.llRoot);
            View record = exam.findViewById(R.id.audoDefRoot);
            String[] said = {"My name is Tom.", "T O M."};
            for (int answer = 0; answer < 2; answer++) {
                // No divider appears within one question, so the examiner's line for answers 0 and
                // 1 is at rows 0 and 2, giving counts of 1 and 3.
                int asked = answer * 2 + 1;
                MainThread.idleUntil(() -> talk.getChildCount() == asked && record.isEnabled()
                        && !((SpeakingAnsItemView) talk.getChildAt(asked - 1)).getText().isEmpty());
                // Advancing the clock three minutes brings the exam's next token check forward
                // now, rather than after real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
                // One token is issued before the first check, so the wait is for 2 issued tokens
                // before answer 0 and 3 before answer 1.
                int renewed = answer + 2;
                MainThread.idleUntil(() -> count[0] == renewed // and the exam holds the new token
                        && !ReflectionHelpers.<Boolean>getField(exam, "isUpdateToken"));
                SpeechRecognizer.say(said[answer]);
                record.performClick();
                exam.findViewById(R.id.ivOk).performClick();
            }
            // Five rows are two question and answer pairs and the examiner's next line, which
            // appears once the second answer has been taken.
            MainThread.idleUntil(() -> talk.getChildCount() == 5);
            assertEquals("My name is Tom.", ((SpeakingAnsItemView) talk.getChildAt(1)).getText());
            assertEquals("T O M.", ((SpeakingAnsItemView) talk.getChildAt(3)).getText());
        } finally {
            // Restores the default token handler so later tests are not given tokens that get
            // refused.
            SpeakingPaths.register(server);
        }
    }
}
