package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.UserLevel;
import com.alvevel.base.utils.Constants;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ket.ui.KETWordCardActivity;
import com.alvevel.yueduying.ket.ui.KETWordReinforceActivity;
import com.alvevel.yueduying.ket.ui.KETWordResultActivity;
import com.alvevel.yueduying.ket.ui.KETWordTodayDataActivity;
import com.alvevel.yueduying.ket.ui.KetWordListActivity;
import com.alvevel.yueduying.ket.ui.NewWordListActivity;
import com.alvevel.yueduying.ket.ui.NewWordReinforceActivity;
import com.alvevel.yueduying.ui.gradingtest.GradingTestActivity;
import com.alvevel.yueduying.ui.gradingtest.GradingTestLevelInfoActivity;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.utils.LectureNavigator;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * KET word cards as the word page opens them: a word not known comes round again; the day's results show on today's data.
 * A lecture's sentence part: a wrong order is asked again, the right one is kept by the server. The grading test (version
 * 1, opened from the main screen for a user without a level): the weightiest answer gives the level that the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class KetWordCardTest {
    /**
     * Shared by every test in the class, so each test signs in a different phone number to keep
     * its progress apart from the others.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // A word not known goes to the "again" step and is asked once more; from there any answer ends it.
        server.setOnlineConfig("word_state_map", "{\"states\":[{\"name\":\"new\",\"neg\":\"again\"},{\"name\":\"again\"}]}");
    }

    /**
     * Clicks the view with the given id, waits until the from screen has started an activity, and
     * asserts that it is the expected class. It then builds that activity from the started intent
     * and returns it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> next) throws InterruptedException {
        MainThread.waitOutTapGuard();
        from.findViewById(id).performClick();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // array lets the lambda hand the intent back out.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the intent is kept from the
        // first poll that finds one.
        MainThread.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for findViewById.
        return Robolectric.buildActivity(next, started[0]).setup().get();
    }

    /** Opens the word's result screen from the card, answers it and hands the result back to the card. */
    private static void answer(KETWordCardActivity card, int button) throws InterruptedException {
        KETWordResultActivity result = open(card, R.id.tv_result_button, KETWordResultActivity.class);
        result.findViewById(button).performClick();
        // Runs the main looper 1.1 seconds ahead so that work posted by the click runs before the
        // result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Hands back the very intent the card launched for a result, together with the result
        // screen's code and no data. The answer therefore reaches the card through the result code
        // alone.
        Intent asked = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(asked, shadowOf(result).getResultCode(), null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWordNotKnownComesRoundAgainAndTheDaysResultsShowOnTodaysData() throws Exception {
        SignIn.logIn(server, "13800000151");
        // Waits until the sign-in has brought in the word_state_map set in startServer, so the
        // cards open with that map in place.
        MainThread.idleUntil(() -> !OnlineConfig.getInstance().getString("word_state_map").isEmpty());
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        KETWordReinforceActivity reinforce = open(home, R.id.tv_word_reinforcement, KETWordReinforceActivity.class);
        KETWordCardActivity card = open(reinforce, R.id.i_word_remember, KETWordCardActivity.class);
        assertEquals("Apple", text(card, R.id.tv_card_word));
        // replace turns a double space into one, so the check holds however the count is padded.
        // Before any answer, the count is 2: the two words after Apple.
        assertEquals("剩 2 词", text(card, R.id.tv_left_words).replace("  ", " "));

        // Apple is new, and new has neg set to again, so "not known" moves Apple to the end
        // instead of finishing it. The count stays 2, being the third word plus Apple's second
        // round.
        answer(card, R.id.tv_not_pass_button);
        assertEquals("a word not known goes to the end", "River", text(card, R.id.tv_card_word));
        assertEquals("剩 2 词", text(card, R.id.tv_left_words).replace("  ", " "));
        // River, then the third word, are passed. After both, only Apple's second round is left,
        // hence 0 left at the next check.
        answer(card, R.id.tv_pass_button);
        answer(card, R.id.tv_pass_button);
        assertEquals("and comes round again", "Apple", text(card, R.id.tv_card_word));
        assertEquals("剩 0 词", text(card, R.id.tv_left_words).replace("  ", " "));
        // The second "not known" on Apple closes its again step, so all three words are done, and
        // today's data below counts them as 3 of 3.
        answer(card, R.id.tv_not_pass_button);

        // Opened from the reinforce screen, which is still alive under the card, rather than from
        // the card itself.
        KETWordTodayDataActivity today = open(reinforce, R.id.v_word_data_bg, KETWordTodayDataActivity.class);
        // Waits on both fields because the screen fills them from a server reply; 3 new words
        // studied of 3 gives 100%.
        MainThread.idleUntil(() -> "100%".equals(text(today, R.id.tvProgress)) && "3".equals(text(today, R.id.tvTotalNum)));
        assertEquals("3/3", text(today, R.id.tvNewStudyNum));
        assertEquals("3", text(today, R.id.tvMemoryNum));
        // No spelling step ran, so the spell count is 0 while the memory count covers all three
        // words.
        assertEquals("0", text(today, R.id.tvSpellNum));
        KETWordTodayDataDetailActivity detail = open(today, R.id.ivToDetail, KETWordTodayDataDetailActivity.class);
        assertEquals("共3词", text(detail, R.id.tvToDetail));
        RecyclerView words = detail.findViewById(R.id.recyclerView);
        assertEquals(3, words.getAdapter().getItemCount());

        // The word list of the KET home's word screen: the words learned, the rest.
        threeLearnedNoneUnlearned(open(reinforce, R.id.v_word_list_bg, KetWordListActivity.class));

        // The word-memory course's word list (as the my-course screen opens that course): the words learned, the rest.
        Bundle course = new Bundle();
        // The course id is put in a Bundle under activity_extra, which is where the memory screen
        // is given its extras, so it shows the KET course.
        course.putLong("current_course_id", Constants.INSTANCE.getKETCourseID());
        // home only serves as the Context for the intent; the component and the extras are what
        // the screen uses.
        NewWordReinforceActivity memory = Robolectric.buildActivity(NewWordReinforceActivity.class,
                new Intent(home, NewWordReinforceActivity.class).putExtra("activity_extra", course)).setup().get();
        threeLearnedNoneUnlearned(open(memory, R.id.v_word_list_bg, NewWordListActivity.class));
    }

    @Test
    public void todaysDataShowsNoTargetsWhenTheServerSendsNone() throws Exception {
        SignIn.logIn(server, "13800000872");
        String path = "/base/soldazo/user_today_memory_target/list";
        // Keeps the normal handler so that the finally block can restore it on the shared server.
        AppServer.Handler targets = server.handler(path);
        // Replies with an empty JSON object that has no target list at all, and both screens must
        // still show zero counts.
        server.handle(path, (body, user) -> new JSONObject());
        try {
            // A bare Activity stands in for the reinforce screen, since open only needs an
            // activity to start from.
            Activity reinforce = Robolectric.buildActivity(Activity.class).setup().get();
            // The fully named class is the ui package's screen, while the short name below is the
            // imported ket.ui one. Each open call queues one intent.
            com.alvevel.yueduying.ui.KETWordTodayDataActivity.open(reinforce, false);
            KETWordTodayDataActivity.open(reinforce, false); // the KET home's copy of the screen
            for (Class<? extends Activity> screen : java.util.Arrays.asList(
                    com.alvevel.yueduying.ui.KETWordTodayDataActivity.class, KETWordTodayDataActivity.class)) {
                // Each pass takes one queued intent from reinforce and builds the screen of that
                // pass's class from it.
                Activity today = Robolectric.buildActivity(screen, shadowOf(reinforce).getNextStartedActivity()).setup().get();
                // Waits for 0% because the screen fills itself in after the server's empty reply
                // arrives.
                MainThread.idleUntil(() -> "0%".equals(text(today, R.id.tvProgress)));
                assertEquals("0/0", text(today, R.id.tvNewStudyNum));
                assertEquals("0/0", text(today, R.id.tvReviewNum));
            }
        } finally {
            // Runs even if an assertion fails, so later tests get the normal targets again.
            server.handle(path, targets);
        }
    }

    /** The word list's tab of words learned lists the three, and the empty tab of the rest lists no words. */
    private static void threeLearnedNoneUnlearned(KetWordListActivity list) throws InterruptedException {
        RecyclerView words = list.findViewById(R.id.recycler_view);
        // replaceAll collapses any run of spaces into one before comparing, so padding around the
        // counts does not matter.
        MainThread.idleUntil(() -> "已学 3 /3词".equals(text(list, R.id.tvReadCount).replaceAll(" +", " ")));
        assertEquals(3, words.getAdapter().getItemCount());
        // Switching tabs keeps the same RecyclerView, and getAdapter() is read again afterwards,
        // so the check sees the unlearned tab's list.
        list.findViewById(R.id.tvUnlearnedTab).performClick();
        MainThread.idleUntil(() -> "未学 0 /3词".equals(text(list, R.id.tvReadCount).replaceAll(" +", " ")));
        assertEquals("an empty tab lists no words", 0, words.getAdapter().getItemCount());
    }

    /** Opens the lecture's detail as the lecture list does and taps its last part, the sentences. */
    private static LectureDetailV2Activity openSentencePart(long lectureId) throws InterruptedException {
        CourseDetail[] detailOf = new CourseDetail[1];
        // Fetches the lecture through the same service call as the app, so the UserLecture passed
        // on below carries the server's fields.
        CampServer.INSTANCE.getLectureDetail(lectureId, new HttpCallback.SimpleHttpCallback<CourseDetail>() {
            @Override
            public void onResponse(CourseDetail detail) {
                detailOf[0] = detail;
            }
        });
        MainThread.idleUntil(() -> detailOf[0] != null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigates with the fetched UserLecture, and the detail screen is then built from the
        // intent that this call started on home.
        LectureNavigator.INSTANCE.goToLectureDetail(home, detailOf[0].getUserLecture(), true);
        LectureDetailV2Activity detail =
                Robolectric.buildActivity(LectureDetailV2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView parts = detail.findViewById(R.id.rv_function_list);
        MainThread.idleUntil(() -> parts.getAdapter() != null && parts.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand at a fixed wide size so its items become child
        // views. Taking the last child as the last part relies on every part fitting in that size.
        parts.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 3000, 400);
        MainThread.waitOutTapGuard();
        parts.getChildAt(parts.getChildCount() - 1).performClick();
        return detail;
    }

    /**
     * Taps each chip whose text matches, in the order the words are given, which is the order they
     * fill the slots.
     */
    private static void tapWords(Activity sentence, String... words) {
        ViewGroup row = sentence.findViewById(R.id.ll_word_top_combine);
        for (String word : words) {
            for (int i = 0; i < row.getChildCount(); i++) {
                if (word.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                    row.getChildAt(i).performClick();
                }
            }
        }
        // Runs the main looper a second ahead so that delayed work from the taps has run before
        // the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aSentenceInTheWrongOrderIsAskedAgainAndTheRightOneIsKept() throws Exception {
        SignIn.logIn(server, "13800000153");
        LectureDetailV2Activity detail = openSentencePart(1002L);
        Intent[] started = new Intent[1];
        MainThread.idleUntil(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        KETCombineSentenceActivity sentence = Robolectric.buildActivity(KETCombineSentenceActivity.class, started[0]).setup().get();
        assertEquals("大猫看见了小猫", text(sentence, R.id.tv_word_chinese));

        // Puts the verb first, which is not the order of the Chinese prompt, so the sentence
        // counts as wrong.
        tapWords(sentence, "sees", "Big Cat", "Little Cat");
        assertEquals("a wrong order opens nothing", null, shadowOf(sentence).getNextStartedActivity());
        ViewGroup slots = sentence.findViewById(R.id.ll_word_fragment);
        // The first two slots' texts are joined, and the result is empty only when both slots have
        // been cleared.
        assertEquals("and asks the sentence again with empty slots", "",
                ((TextView) slots.getChildAt(0)).getText().toString() + ((TextView) slots.getChildAt(1)).getText());
        // Big Cat, sees, Little Cat is the right order, and the finish screen opens.
        tapWords(sentence, "Big Cat", "sees", "Little Cat");
        assertEquals(KETFinishCardWordActivity.class.getName(), shadowOf(sentence).getNextStartedActivity().getComponent().getClassName());

        // Put together right, the sentence is not asked again: the part now opens the finish screen at once.
        LectureDetailV2Activity again = openSentencePart(1002L);
        MainThread.idleUntil(() -> (started[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(KETFinishCardWordActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void theGradingTestsWeightiestAnswerGivesTheLevelTheServerKeepsAndItsInfo() throws Exception {
        SignIn.logIn(server, "13800000154");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GradingTestActivity.open(home);
        GradingTestActivity test = Robolectric.buildActivity(GradingTestActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.tvGoTest).performClick();
        assertEquals("宝宝现在上几年级啦？", text(test, R.id.tvQuestion));
        test.findViewById(R.id.tvAge3Asw1).performClick(); // grade 1: level 2, weight 11
        test.findViewById(R.id.q2Asw4).performClick(); // reads longer sentences: level 3, weight 13
        test.findViewById(R.id.tvQ3Asw2).performClick(); // no graded readers
        test.findViewById(R.id.tvQ4Asw1).performClick(); // no reading test
        ((EditText) test.findViewById(R.id.etName)).setText("Mia");
        test.findViewById(R.id.tvNext).performClick();
        test.findViewById(R.id.tvAge5).performClick(); // 6 years: level 2, weight 11
        test.findViewById(R.id.tvConfirm).performClick();

        // The level comes from the weightiest answer: the second question's weight 13 at level 3
        // beats the weight-11 answers at level 2, giving L3.
        assertEquals("书虫阅读营 L3 级别体验营", text(test, R.id.tvLevel));
        assertEquals("宝宝一年级，能听懂较长的句子并作初步的朗读，继续加油", text(test, R.id.tvQuestion));
        UserLevel[] level = new UserLevel[1];
        // A flag keeps only one getUserLevel request in flight; it is cleared in the callback so
        // the next poll can ask again.
        boolean[] asking = {false};
        MainThread.idleUntil(() -> {
            if (!asking[0]) { // one question at a time, so the app's own request isn't queued behind ours
                asking[0] = true;
                CampServer.INSTANCE.getUserLevel(new HttpCallback.SimpleHttpCallback<UserLevel>() {
                    @Override
                    public void onResponse(UserLevel result) {
                        level[0] = result;
                        asking[0] = false;
                    }
                });
            }
            // Runs the main looper 100 ms on each pass, so a callback can run inside the poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Stops only once the server reports level 3; an earlier reply with another level
            // leads to another request.
            return level[0] != null && level[0].getUserLevel() == 3;
        });

        test.findViewById(R.id.levelInfoDesRoot).performClick();
        GradingTestLevelInfoActivity info =
                Robolectric.buildActivity(GradingTestLevelInfoActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        // The info screen's picture must be the one for level 3, checked by the resource id it was
        // created from.
        assertEquals(R.drawable.grading_level_info3,
                shadowOf(((android.widget.ImageView) info.findViewById(R.id.ivInfo)).getDrawable()).getCreatedFromResId());
    }
}
