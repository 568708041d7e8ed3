/*
 * Exercises the KET and PET word screens and the PET mock exam against the server. Screens are
 * opened by clicking and then building the started activity from its intent. open() waits out the
 * tap guard, clicks, polls for the started intent, checks its class, and sets up the next screen.
 * plan() asks the server for the KET word plan directly through KetCombineApi and idles the main
 * thread until the reply arrives. Today's card words are read from Constants, which the screens
 * fill, so assertions on them hold only after the card screen has been opened. Each test signs in
 * with its own phone number except the course-centre test, which reads no account data.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ixletia.KetCombineApi;
import app.brilevik.KetPetSetData;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.KETCardWord;
import com.alvevel.base.utils.Constants;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ket.ui.KETCombineWordActivity;
import com.alvevel.yueduying.ket.ui.KETFinishCardWordActivity;
import com.alvevel.yueduying.ket.ui.KETWordCardActivity;
import com.alvevel.yueduying.ket.ui.KETWordReinforceActivity;
import com.alvevel.yueduying.ket.ui.KETWordResultActivity;
import com.alvevel.yueduying.ui.pet.PETHomeActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** KET and PET homes as the main screen opens them: the word plan (one per course), today's words, a word's result, the mock exam. */
@RunWith(RobolectricTestRunner.class)
public class KetHomeTest {
    /**
     * Shared by all tests and started once for the class.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private static void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    /** Clicks a view of the screen and opens the screen it started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> next) throws InterruptedException {
        // Lets the tap guard pass so this click is taken as a new tap.
        MainThread.waitOutTapGuard();
        from.findViewById(id).performClick();
        Intent[] started = new Intent[1];
        // Polled because the click may start the next screen only after an asynchronous step; the
        // array lets the lambda keep the intent.
        MainThread.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        // setup() runs the new screen to resumed, so its views exist for the next click.
        return Robolectric.buildActivity(next, started[0]).setup().get();
    }

    private static KetPetSetData plan() throws InterruptedException {
        // The callback stores the reply here, and the wait below ends only once onResponse has
        // run.
        KetPetSetData[] reply = new KetPetSetData[1];
        // Always the KET course's plan, whichever word screen set it.
        KetCombineApi.INSTANCE.getKetPetSetData((long) Constants.INSTANCE.getKETCourseID(),
                new HttpCallback.SimpleHttpCallback<KetPetSetData>() {
                    @Override
                    public void onResponse(KetPetSetData result) {
                        reply[0] = result;
                    }
                });
        MainThread.idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void ketPlanIsSavedAndTodaysWordsFollowItAndTheResults() throws Exception {
        logIn("13800000141");
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        KETWordReinforceActivity reinforce = open(home, R.id.tv_word_reinforcement, KETWordReinforceActivity.class);

        // Opens the plan panel; its fields appear only after the server's plan is loaded.
        reinforce.findViewById(R.id.v_plan_learn_bg).performClick();
        MainThread.idleUntil(() -> reinforce.findViewById(R.id.et_new_words_learn) != null); // shown with the server's plan
        ((EditText) reinforce.findViewById(R.id.et_new_words_learn)).setText("0");
        MainThread.waitOutTapGuard();
        // 0 is below the minimum of 1 and is refused with a toast.
        reinforce.findViewById(R.id.tv_confirm).performClick();
        assertEquals("a plan of 0 new words is refused", "最低设置为1", ShadowToast.getTextOfLatestToast());
        ((EditText) reinforce.findViewById(R.id.et_new_words_learn)).setText("99999999999");
        // Reset so the next assertion cannot pass on the toast left by the previous click.
        ShadowToast.reset();
        MainThread.waitOutTapGuard();
        // 99999999999 is beyond Integer.MAX_VALUE (2147483647), and the screen refuses it with the
        // same toast as 0.
        reinforce.findViewById(R.id.tv_confirm).performClick();
        assertEquals("a count beyond the integer range is refused too", "最低设置为1", ShadowToast.getTextOfLatestToast());
        ((EditText) reinforce.findViewById(R.id.et_new_words_learn)).setText("2");
        ((EditText) reinforce.findViewById(R.id.et_review_words_learn)).setText("4");
        MainThread.waitOutTapGuard();
        reinforce.findViewById(R.id.tv_confirm).performClick();
        // The success toast comes only after the confirm, so the plan is read back from the server
        // after it.
        MainThread.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each plan() call is a new request; the stored plan now holds 2 new and 4 review words,
        // with a remaining count of 3.
        assertEquals(2, plan().getUserMemoryTargetNewNum());
        assertEquals(4, plan().getUserMemoryTargetRecallNum());
        assertEquals(3, plan().getRemainingCount());

        KETWordCardActivity card = open(reinforce, R.id.i_word_remember, KETWordCardActivity.class);
        // Opening the card screen fills the shared card list with today's new words, 2 as set in
        // the plan.
        assertEquals("today's new words follow the plan", 2, Constants.INSTANCE.getKetWordCardArrayList().size());
        KETCardWord.MemoryTarget first = Constants.INSTANCE.getKetWordCardArrayList().get(0);
        assertEquals("apple", first.getWord().getName());

        KETWordResultActivity result = open(card, R.id.tv_result_button, KETWordResultActivity.class);
        ((TextView) result.findViewById(R.id.tv_pass_button)).performClick();
        // Advances the main looper 1100 ms, long enough for the result screen to finish after the
        // pass click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(result.isFinishing());
        // Passing the word removes it from the shared list, leaving 1 of the 2.
        assertEquals(1, Constants.INSTANCE.getKetWordCardArrayList().size());
        // Polls the server until the remaining count drops from 3 to 2; plan() throws
        // InterruptedException, so it is rethrown as an AssertionError inside the lambda.
        MainThread.idleUntil(() -> {
            try {
                return plan().getRemainingCount() == 2;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theKetAndPetWordScreensKeepAPlanEach() throws Exception {
        logIn("13800000144");
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        KETWordReinforceActivity ket = open(home, R.id.tv_word_reinforcement, KETWordReinforceActivity.class);
        // The PET word screen is reached through the PET home's card house rather than open(),
        // because that click only takes effect after 200 ms of looper time.
        PETHomeActivity petHome = petHome();
        petHome.findViewById(R.id.iv_card_house).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the houses answer a click after 200 ms
        KETWordReinforceActivity pet =
                Robolectric.buildActivity(KETWordReinforceActivity.class, shadowOf(petHome).getNextStartedActivity()).setup().get();

        // setPlan returns what the panel showed before setting, so each assertion checks the plan
        // kept from the earlier call: 5/10 first on both screens, then each screen's own values.
        assertEquals("5/10", setPlan(ket, "2", "4"));
        assertEquals("the PET plan is not the KET one", "5/10", setPlan(pet, "3", "6"));
        assertEquals("and the KET one stays", "2/4", setPlan(ket, "2", "4"));
        assertEquals("3/6", setPlan(pet, "3", "6"));
    }

    /** The PET home as the app opens it. */
    private static PETHomeActivity petHome() {
        // A plain Activity serves as the screen PETHomeActivity.open starts from.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PETHomeActivity.open(main);
        return Robolectric.buildActivity(PETHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Sets the word screen's plan in its panel once the server has taken it; the plan the panel showed first. */
    private static String setPlan(KETWordReinforceActivity words, String newWords, String reviewWords) throws InterruptedException {
        // Waits out the tap guard so repeated calls on the same screen each open the panel.
        MainThread.waitOutTapGuard();
        words.findViewById(R.id.v_plan_learn_bg).performClick();
        MainThread.idleUntil(() -> words.findViewById(R.id.et_new_words_learn) != null); // shown with the server's plan
        EditText newText = words.findViewById(R.id.et_new_words_learn), reviewText = words.findViewById(R.id.et_review_words_learn);
        // Read before the fields are changed, so it is the plan the server held.
        String shown = newText.getText() + "/" + reviewText.getText();
        newText.setText(newWords);
        reviewText.setText(reviewWords);
        MainThread.waitOutTapGuard();
        // Cleared just before confirm so the success wait cannot match a toast from an earlier
        // call.
        ShadowToast.reset();
        words.findViewById(R.id.tv_confirm).performClick();
        MainThread.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        return shown;
    }

    @Test
    public void theCourseCentreOpensTheLearningCourseOfKet() throws Exception {
        // No sign-in here; only the started intent's target and course id are checked.
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        home.findViewById(R.id.tv_course_center).performClick();
        Intent[] started = new Intent[1];
        MainThread.idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(LearningCourseActivity.class.getName(), started[0].getComponent().getClassName());
        // the learning course reads the id as a long
        assertEquals(Constants.INSTANCE.getKETCourseID(), started[0].getBundleExtra("activity_extra").getLong("current_course_id"));
    }

    @Test
    public void combiningAWordTellsAWrongOrderFromTheRightOneAndTheServerKeepsTheRightAnswer() throws Exception {
        logIn("13800000143");
        KETHomePageActivity home = Robolectric.buildActivity(KETHomePageActivity.class).setup().get();
        KETWordReinforceActivity reinforce = open(home, R.id.tv_word_reinforcement, KETWordReinforceActivity.class);
        KETCombineWordActivity combine = open(reinforce, R.id.i_word_combine, KETCombineWordActivity.class);

        // ple then ap fills the slots in the wrong order.
        tapFragments(combine, "ple", "ap");
        // 1000 ms of looper time lets the answer be judged before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("a wrong order opens nothing", null, shadowOf(combine).getNextStartedActivity());
        ViewGroup slots = combine.findViewById(R.id.ll_word_fragment);
        assertEquals("and asks the word again with empty slots", "",
                ((TextView) slots.getChildAt(0)).getText().toString() + ((TextView) slots.getChildAt(1)).getText());
        tapFragments(combine, "ap", "ple");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(KETFinishCardWordActivity.class.getName(), shadowOf(combine).getNextStartedActivity().getComponent().getClassName());

        // Answered right, the word is not asked again: combining now opens the finish screen at once.
        open(reinforce, R.id.i_word_combine, KETFinishCardWordActivity.class);
    }

    private static void tapFragments(Activity combine, String... texts) throws InterruptedException {
        // Each tap waits out the guard first, so fragments tapped in a row all count.
        for (String text : texts) {
            MainThread.waitOutTapGuard();
            fragment(combine, text).performClick();
        }
    }

    private static android.view.View fragment(Activity combine, String text) {
        // Looks the fragment up by its text among the top row's children, each read as a TextView.
        ViewGroup row = combine.findViewById(R.id.ll_word_top_combine);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (text.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                return row.getChildAt(i);
            }
        }
        // Fails the test when no child shows the text.
        throw new AssertionError("no fragment " + text);
    }

    @Test
    public void petMockExamShowsEachPartsAnswersFromTheServer() throws Exception {
        logIn("13800000142");
        PETHomeActivity pet = petHome();
        pet.findViewById(R.id.iv_card_house).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the houses answer a click after 200 ms
        Intent words = shadowOf(pet).getNextStartedActivity();
        assertEquals("the word screen with the word list", KETWordReinforceActivity.class.getName(), words.getComponent().getClassName());
        // The PET entry sets the boolean under activity_extra_params_key to true for the word
        // screen.
        assertTrue(words.getBundleExtra("activity_extra").getBoolean("activity_extra_params_key"));
        // The second house is clicked on the same screen, so the tap guard must pass first.
        MainThread.waitOutTapGuard();
        pet.findViewById(R.id.iv_mock_house).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the houses answer a click after 200 ms
        ActivityController<KETMockExamActivity> exam =
                Robolectric.buildActivity(KETMockExamActivity.class, shadowOf(pet).getNextStartedActivity()).setup();
        ViewGroup reading = exam.get().findViewById(R.id.ll_reading_container);
        // Both conditions are polled because the six parts and their progress are filled
        // asynchronously.
        MainThread.idleUntil(() -> reading.getChildCount() == 6 && "完成: 0/3".equals(progress(reading, 0)));
        assertEquals("a part without questions", "即将更新", progress(reading, 5));

        // The part's page (a web course) reports an answer; back on the exam screen the part counts it.
        Object[] reported = new Object[1];
        // Reports one answer directly through the API, as the part's page would.
        KetCombineApi.INSTANCE.reportKETCombineWordResult(900L, 901L, -1L, -1L, 51, true,
                new HttpCallback.SimpleHttpCallback<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        // Any non-null value marks that the call was answered.
                        reported[0] = "";
                    }
                });
        MainThread.idleUntil(() -> reported[0] != null);
        // Pausing and resuming the exam screen is what lets it show the new count; the wait below
        // watches the first part go to 1 of 3.
        exam.pause().resume();
        MainThread.idleUntil(() -> "完成: 1/3".equals(progress(reading, 0)));
    }

    private static String progress(ViewGroup container, int part) {
        // Reads the tv_mock_pro text of the part at this index in the container.
        return ((TextView) container.getChildAt(part).findViewById(R.id.tv_mock_pro)).getText().toString();
    }
}
