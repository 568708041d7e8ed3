/*
 * Checks what the record screen and the my-info overview show as listening time. The first test
 * opens the listening screen from home and starts the course's first lecture. It steps the main
 * clock one second at a time until the player has gone on to the second lecture and come back to
 * the first for ten seconds, then pauses. It then opens the record screen and checks the book
 * names, the total and the two figures that listeningShown reads. The second test only finishes
 * study in class and expects zero in both figures.
 */
package com.alvevel.yueduying.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.mrd.MrdMediaPlayHelper;
import com.alvevel.yueduying.mrd.view.MrdMyCourseFragment;
import com.alvevel.yueduying.my.UserInfoActivity;
import com.alvevel.yueduying.record.model.PracticeBookInfo;
import com.alvevel.yueduying.record.viewmodel.RecordCalendarViewModel;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;
import com.palfish.reading.camp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.mrd.list.LectureListAdapter;
import standin.AppServer;

/**
 * What the home screen's listening player played shows on the record screen as listening time and books, and as the
 * listening time of the record's history head and of the my-info overview; study in class is no listening time.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningTimeTest {
    /**
     * Shared by both tests, and started once before either of them runs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theRecordScreenShowsTheListeningTimeAndBooksThePlayerReported() throws Exception {
        SignIn.logIn(server, "13800000183");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each tap in this class is preceded by waitOutTapGuard so that it is not dropped as
        // coming too soon after the last one.
        MainThread.waitOutTapGuard();
        MrdActivity mrd = Robolectric.buildActivity(MrdActivity.class, MainThread.tap(home.findViewById(R.id.imgMrd), home)).setup().get();
        // The course list lives in MrdMyCourseFragment, which fragment() finds among the
        // activity's fragments.
        RecyclerView course = fragment(mrd, MrdMyCourseFragment.class).getView().findViewById(R.id.rv_book_list);
        // The adapter may not be set yet, so the check for null comes before the count.
        MainThread.idleUntil(() -> course.getAdapter() != null && course.getAdapter().getItemCount() == 2);
        row(course, 1).performClick(); // the course's first series
        // The same RecyclerView had two items before the click as well, so the check on the
        // adapter's type is what tells that the lecture list has replaced the series list.
        MainThread.idleUntil(() -> course.getAdapter() instanceof LectureListAdapter && course.getAdapter().getItemCount() == 2);
        row(course, 0).performClick(); // its first lecture, 30 s long
        MrdMediaPlayHelper player = MrdMediaPlayHelper.getInstance();
        MainThread.idleUntil(() -> player.isPlaying());
        // The first lecture's id is how the loop tells when the player has moved on and when it
        // has looped back.
        long first = player.getLectureId();
        boolean second = false; // the second lecture has begun
        int again = 0; // seconds of the first lecture played again once the second has finished and the list looped
        // The loop stops after 600 simulated seconds or once again reaches 10. second is OR-ed, so
        // it stays true from the first step on another lecture. again then counts the steps on the
        // first lecture after that: with a 30 s first lecture, second turns true near step 31, and
        // again counts 1 to 10 once the list has looped.
        for (int step = 0; step < 600 && again < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20); // the player's own thread catches up with the clock
            second |= player.getLectureId() != first;
            again += second && player.getLectureId() == first ? 1 : 0;
        }
        // Pausing stops playback before the record screen is read, so the figures below cover only
        // what was played in the loop.
        player.pause();

        MainThread.waitOutTapGuard();
        RecordCalendarActivity record =
                Robolectric.buildActivity(RecordCalendarActivity.class, MainThread.tap(home.findViewById(R.id.imgRecord), home)).setup().get();
        // A ViewModelProvider on the record activity returns that activity's own model, so these
        // LiveData are the ones the screen fills.
        RecordCalendarViewModel model = new ViewModelProvider(record).get(RecordCalendarViewModel.class);
        MainThread.idleUntil(() -> model.getCourseLearnInfoResultLiveData().getValue() != null
                && model.getPracticeLearnInfoResultLiveData().getValue() != null);
        List<String> books = new ArrayList<>();
        for (PracticeBookInfo book : model.getPracticeLearnInfoResultLiveData().getValue().getItems()) {
            books.add(book.getName());
        }
        // The list comparison also checks the order in which the record reports the books.
        assertEquals(List.of("The Red Hen", "Big Cat, Little Cat"), books);
        assertEquals("1分钟", ((TextView) record.findViewById(R.id.tvMrdValue)).getText().toString());
        // The first entry is the history head's text and the second the my-info page's value with
        // its unit, both from listeningShown.
        assertEquals(List.of("1分", "1分"), listeningShown(home, record));
    }

    @Test
    public void studyInClassIsNoListeningTimeInTheHistoryHeadOrTheMyInfoOverview() throws Exception {
        SignIn.logIn(server, "13800000187");
        Study.begin(1001L);
        Study.finish(1001L);
        // Two finishes after one begin, on two lectures, give study in class but no play in the
        // listening player.
        Study.finish(1002L); // a minute of study in class
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainThread.waitOutTapGuard();
        RecordCalendarActivity record =
                Robolectric.buildActivity(RecordCalendarActivity.class, MainThread.tap(home.findViewById(R.id.imgRecord), home)).setup().get();
        // The study above still gives "0分" in both places, so time in class is not counted as
        // listening.
        assertEquals(List.of("0分", "0分"), listeningShown(home, record));
    }

    /** The listening time of the history head that the record screen opens and of the overview of the home head's my-info page. */
    private static List<String> listeningShown(HomeActivity home, RecordCalendarActivity record) throws InterruptedException {
        MainThread.waitOutTapGuard();
        ReadingRecordActivity history =
                Robolectric.buildActivity(ReadingRecordActivity.class, MainThread.tap(record.findViewById(R.id.tvHistory), record)).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // getAdapter is dereferenced directly, so the history list must have its adapter set once
        // setup returns.
        MainThread.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        TextView head = row(list, 0).findViewById(R.id.tv_moerduo_count_value);
        MainThread.waitOutTapGuard();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, MainThread.tap(home.findViewById(R.id.imgHead), home)).setup().get();
        MainThread.waitOutTapGuard();
        // The hours view is only found once the overview has been opened, which is why the wait
        // below checks findViewById for null.
        page.findViewById(R.id.tv_overview).performClick();
        MainThread.idleUntil(() -> page.findViewById(R.id.tv_mrd_hours) != null);
        // The value and its unit are joined, so a value "1" with the unit "分" gives "1分", the same
        // form as the head's text.
        return List.of(head.getText().toString(), ((TextView) page.findViewById(R.id.tv_mrd_hours)).getText().toString()
                + ((TextView) page.findViewById(R.id.tv_mrd_hours_unit)).getText());
    }

    private static View row(RecyclerView list, int position) {
        // A bare 1000 used as a MeasureSpec has mode bits of zero, so both sides are measured as
        // UNSPECIFIED with size 1000 before the layout pass binds the rows.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first attached fragment of the given type; an AssertionError naming the type
     * fails the test when none is there, rather than a later null dereference.
     */
    private static <T extends Fragment> T fragment(MrdActivity mrd, Class<T> type) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
