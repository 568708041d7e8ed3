/*
 * Runs one long test through the home search and a course's book list in order, because later
 * steps rely on the book begun earlier. Before any test, the server's online config sets
 * expand_book_config to "101-1". The lay helper measures and lays lists out at a fixed 1080 by 400
 * so view holders exist to read and click. firstName returns the first row's book name, or null
 * while the list is empty or unbound, so idleUntil conditions keep polling. Each screen's started
 * intent is read from its shadow and built into the next activity.
 */
package com.alvevel.yueduying.ui.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.LearningCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.home.HomeBookSearchActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import standin.AppServer;

/**
 * The home screen's search tile opens the book search: with nothing typed it shows the user's shelf of books read,
 * a typed title finds the server's book, and a book begun is on the shelf when the field is cleared; a course's
 * reading expand lists the books of its level and opens a book's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Set before any activity starts, so the course screen finds a level for its reading
        // expand.
        server.setOnlineConfig("expand_book_config", "101-1");
    }

    @Test
    public void booksComeFromTheServerATitleFindsOneAndABookBegunIsOnTheShelfAndReadInItsLevelsList() throws Exception {
        SignIn.logIn(server, "13800000161");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView row = home.findViewById(R.id.adRecycler);
        // Lays the row out first so position 0 has a view holder to click.
        lay(row);
        row.findViewHolderForAdapterPosition(0).itemView.performClick(); // the top row's search tile
        // A one-element array lets the lambda keep the intent it finds, since
        // getNextStartedActivity removes it and a second call would return null.
        Intent[] next = new Intent[1];
        MainThread.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        Intent opened = next[0];
        assertEquals(HomeBookSearchActivity.class.getName(), opened.getComponent().getClassName());
        HomeBookSearchActivity search = Robolectric.buildActivity(HomeBookSearchActivity.class, opened).setup().get();
        View shelf = search.findViewById(R.id.hori_refresh_view);
        RecyclerView found = search.findViewById(R.id.recycler_view);

        // A new user's shelf is empty: the list hides and the screen says so.
        MainThread.idleUntil(() -> shelf.getVisibility() == View.INVISIBLE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        EditText input = search.findViewById(R.id.etInput);
        input.setText("cat");
        MainThread.idleUntil(() -> shelf.getVisibility() == View.VISIBLE && "Big Cat, Little Cat".equals(firstName(found)));
        assertEquals(1, found.getAdapter().getItemCount());
        Study.begin(1001L);
        input.setText("");
        // Clearing the field brings back the shelf, which now holds the book begun.
        MainThread.idleUntil(() -> "The Red Hen".equals(firstName(found)));
        assertEquals(1, found.getAdapter().getItemCount());
        // A title typed and cleared within the search's 300 ms wait leaves the shelf as it is.
        input.setText("cat");
        input.setText("");
        // Two real seconds, well past the 300 ms wait, with the main looper idled every 20 ms so
        // any late search result would have landed.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("The Red Hen", firstName(found));

        // The course's reading expand (its level named in the online config, as the home's start button opens it)
        // lists the picture books of that level with the count read, and a book opens its detail.
        MainThread.idleUntil(() -> "101-1".equals(OnlineConfig.getInstance().getString("expand_book_config")));
        Bundle course = new Bundle();
        // Course 101 matches the "101-1" level set in the online config.
        course.putLong("current_course_id", 101L);
        Intent toCourse = new Intent(home, LearningCourseActivity.class).putExtra("activity_extra", course);
        LearningCourseActivity learning = Robolectric.buildActivity(LearningCourseActivity.class, toCourse).setup().get();
        learning.findViewById(R.id.ivReadingExpand).performClick();
        Intent toList = shadowOf(learning).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), toList.getComponent().getClassName());
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, toList).setup().get();
        RecyclerView books = list.findViewById(R.id.recyclerView);
        MainThread.idleUntil(() -> books.getAdapter().getItemCount() == 4); // the camp's two and the trial course's two
        // The count read is 1: only the book begun.
        assertEquals("1", ((TextView) list.findViewById(R.id.tvBookNum)).getText().toString());
        lay(books);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second of looper time lets the row click start the detail activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BookDetailActivity detail =
                Robolectric.buildActivity(BookDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("The Red Hen", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("L1", ((TextView) detail.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clOrigin).getVisibility());
    }

    private static String firstName(RecyclerView books) {
        // Returns null while there is no adapter or no items, so the calling wait keeps polling.
        if (books.getAdapter() == null || books.getAdapter().getItemCount() == 0) {
            return null;
        }
        lay(books);
        RecyclerView.ViewHolder first = books.findViewHolderForAdapterPosition(0);
        // Null as well when position 0 is still unbound after layout.
        return first == null ? null : ((TextView) first.itemView.findViewById(R.id.tv_book_name)).getText().toString();
    }

    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
    }
}
