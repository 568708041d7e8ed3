/*
 * Checks the reading record calendar that the bookshelf route opens. After study of lecture 1001
 * begins, BookshelfHandler.handle on a bare host activity starts the calendar, and the test waits
 * until its view model has loaded both the calendar and the course info. It then checks the
 * learned-days text and that only today is marked in the current month. It also checks the books
 * listed for the day, week and month tabs, and that the history screen lists two rows.
 */
package com.alvevel.yueduying.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.cydevex.webview.WebViewActivity;

import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.app.BookshelfHandler;
import com.alvevel.yueduying.record.adapter.RecordMonthAdapter;
import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.alvevel.yueduying.record.viewmodel.RecordCalendarViewModel;
import com.obvalia.log.JsonMap;
import com.palfish.reading.camp.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.record.RecordCalendarUtils;
import standin.AppServer;

/** The bookshelf route opens the reading record calendar: the user's study days, the books of a day, week or month, and the history. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordTest {
    /**
     * Started once for the class before the test runs.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theCalendarMarksTheStudyDaysAndListsTheBooksOfTheChosenRange() throws Exception {
        SignIn.logIn(server, "13800000181");
        Study.begin(1001L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // handle must return true and leave a started intent on the host; the calendar is built
        // from that intent just below.
        assertTrue(new BookshelfHandler(WebViewActivity.class).handle(host, new JsonMap()));
        RecordCalendarActivity calendar = Robolectric.buildActivity(RecordCalendarActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecordCalendarViewModel model = new ViewModelProvider(calendar).get(RecordCalendarViewModel.class);
        MainThread.idleUntil(() -> model.getCalendarLoadResultLiveData().getValue() != null
                && model.getCourseLearnInfoResultLiveData().getValue() != null);

        assertEquals("已学习1天", ((TextView) calendar.findViewById(R.id.tvLearnDays)).getText().toString());
        ViewPager2 months = calendar.findViewById(R.id.monthViewPaper);
        // The pager's adapter holds one RecordMonthAdapter per month, and the current page's one
        // is taken to read that month's days.
        RecordMonthAdapter month = (RecordMonthAdapter) ((BaseRecyclerAdapter) months.getAdapter()).getItem(months.getCurrentItem());
        int learned = 0;
        for (RecordDayInfo day : month.getListInfo()) {
            learned += day.isHasLearned() ? 1 : 0;
            // A day must be marked learned exactly when it is today, and together with the count
            // of 1 this shows the single study day is the current one.
            assertEquals(day.getDayDate() == RecordCalendarUtils.getCurDay(), day.isHasLearned());
        }
        assertEquals(1, learned);
        assertEquals(1, model.getCourseLearnInfoResultLiveData().getValue().getItems().size()); // today's book

        // For each tab the current LiveData value is kept, and the wait compares references. So
        // even a result equal to the old one counts, as long as a new object was posted after the
        // click.
        for (int tab : new int[] {R.id.tvWeek, R.id.tvMonth}) {
            Object before = model.getCourseLearnInfoResultLiveData().getValue();
            calendar.findViewById(tab).performClick();
            MainThread.idleUntil(() -> model.getCourseLearnInfoResultLiveData().getValue() != before);
            // After a tab is chosen, the range label shows that tab's own text.
            assertEquals(((TextView) calendar.findViewById(tab)).getText(), ((TextView) calendar.findViewById(R.id.tvDaySel)).getText());
            // Whatever the range, lecture 1001 is the first listed book.
            assertEquals(1001L, model.getCourseLearnInfoResultLiveData().getValue().getItems().get(0).getId());
        }

        calendar.findViewById(R.id.tvHistory).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the button's click delay
        ReadingRecordActivity history = Robolectric.buildActivity(ReadingRecordActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // the statistics and the book read
    }
}
