/*
 * Covers the word memory home for accounts that bought a course. The first test reads the level
 * list's items and switches stage through the stage picker. It then follows the word book into a
 * word's detail screen, building each started screen from its intent. The second test opens a
 * passed level's box and watches the star count rise, then reopens the home to see the box marked
 * issued. Small helpers tap after the tap guard, cast adapter items to LevelItem, read text, and
 * find the word grid by its adapter type.
 */
package com.alvevel.yueduying.wordmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvalia.router.Router;
import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.garnofen.adapter.GarnoFenGridItem;
import app.garnofen.adapter.MemoryLevelAdapter;
import app.rewardmodel.LevelItem;
import standin.AppServer;
import standin.TrialPaths;

/** For a user who bought a course, the word memory route's home shows the server's levels and stages; its word book opens a word's detail. */
@RunWith(RobolectricTestRunner.class)
public class WordMemoryTest {
    private static AppServer server;
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theHomeShowsTheLevelsAndStagesAndItsWordBookOpensAWord() throws Exception {
        SignIn.logIn(server, "13800000401");
        TrialPaths.buy(server.userByPhone("13800000401"), 101L); // word memory is for a user who bought a course
        GarnoFenHomeActivity home = openHome();
        RecyclerView levels = home.findViewById(R.id.rvMemoryLevel);
        // Kept to notice the switch below. A new stage brings a new adapter instance, not new
        // items in this one.
        MemoryLevelAdapter first = (MemoryLevelAdapter) levels.getAdapter();
        assertEquals("Starter (Level 1-2)", text(home.findViewById(R.id.tv_streak_number)));
        // Positions 0 and 1 both carry level 1101, the second being its box, so level 1102 starts
        // at position 2.
        assertEquals(1101L, level(first, 0).getLevelId());
        assertEquals(1101L, level(first, 1).getLevelId()); // its star box follows it
        assertEquals(3, level(first, 1).getAwardInfo().getAwardType());
        assertEquals(1102L, level(first, 2).getLevelId());

        // Tapping the level background opens the stage list; two stages are expected, and the
        // second is picked.
        click(home.findViewById(R.id.vLevelBg));
        LinearLayout stages = home.findViewById(R.id.ll_level_list);
        MainThread.idleUntil(() -> stages.getChildCount() == 2);
        click(stages.getChildAt(1));
        // Compared by identity with the first adapter, so the wait ends when the second stage's
        // list is swapped in.
        MainThread.idleUntil(() -> levels.getAdapter() != first);
        assertEquals("Explorer (Level 3-4)", text(home.findViewById(R.id.tv_streak_number)));
        assertEquals(1201L, level((MemoryLevelAdapter) levels.getAdapter(), 0).getLevelId());

        click(home.findViewById(R.id.ll_word_library));
        // MainThread.started gives the intent the home screen started, and the list screen is
        // built from it.
        GarnoFenListActivity book = Robolectric.buildActivity(GarnoFenListActivity.class, MainThread.started(home)).setup().get();
        LinearLayout libraries = book.findViewById(R.id.ll_top_tabs);
        TabLayout categories = book.findViewById(R.id.hsv_category_tabs);
        MainThread.idleUntil(() -> categories.getTabCount() == 2);
        // There are two library tabs at the top and two category tabs. The first category's label
        // counts its two words, the same two the grid shows below.
        assertEquals(2, libraries.getChildCount());
        assertEquals("Animals(2)", categories.getTabAt(0).getText().toString());
        // The grid has no id used here, so it is found by its adapter type, searching the whole
        // window.
        RecyclerView words = grid(book.getWindow().getDecorView());
        MainThread.idleUntil(() -> words.getChildCount() == 2);
        assertEquals("cat", text(words.getChildAt(0).findViewById(R.id.tv_word)));

        click(words.getChildAt(0));
        GarnoFenDetailActivity detail = Robolectric.buildActivity(GarnoFenDetailActivity.class, MainThread.started(book)).setup().get();
        // The detail fills in after loading, so the test waits for the word before reading
        // meanings and sentences.
        MainThread.idleUntil(() -> "cat".equals(text(detail.findViewById(R.id.tv_word))));
        LinearLayout meanings = detail.findViewById(R.id.ll_meanings);
        assertEquals("猫", text(meanings.getChildAt(0).findViewById(R.id.tv_meaning)));
        LinearLayout sentences = detail.findViewById(R.id.ll_sentences);
        assertEquals("The cat sleeps.", text(sentences.getChildAt(0).findViewById(R.id.tv_english)));
    }

    @Test
    public void aPassedLevelsBoxOpensOnceAndItsStarsAddToTheBalance() throws Exception {
        SignIn.logIn(server, "13800000402");
        TrialPaths.buy(server.userByPhone("13800000402"), 101L); // word memory is for a user who bought a course
        GarnoFenHomeActivity home = openHome();
        TextView stars = home.findViewById(R.id.tv_star_count);
        // The starting balance, once the home has loaded, is X3.
        MainThread.idleUntil(() -> "X3".equals(text(stars)));
        RecyclerView levels = home.findViewById(R.id.rvMemoryLevel);
        // Scrolls so the box at position 1 gets a view holder, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        levels.scrollToPosition(1);
        MainThread.idleUntil(() -> levels.findViewHolderForAdapterPosition(1) != null);
        click(levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_button_pic));
        // Opening the box adds 2 stars: X3 becomes X5.
        MainThread.idleUntil(() -> "X5".equals(text(stars)));

        // A fresh home reloads the levels, so the issued flag is read from the new load, not from
        // the screen that was tapped.
        GarnoFenHomeActivity again = openHome();
        LevelItem box = level((MemoryLevelAdapter) ((RecyclerView) again.findViewById(R.id.rvMemoryLevel)).getAdapter(), 1);
        assertTrue("issued", box.getAwardInfo().getHasIssued());
    }

    /**
     * Unlike the permission test's helper, this waits only for the level list's adapter to be set.
     */
    private GarnoFenHomeActivity openHome() throws InterruptedException {
        assertTrue(Router.instance().openUrl(host, "/camp/word_map_adventure"));
        GarnoFenHomeActivity home = Robolectric.buildActivity(GarnoFenHomeActivity.class, MainThread.started(host)).setup().get();
        RecyclerView levels = home.findViewById(R.id.rvMemoryLevel);
        MainThread.idleUntil(() -> levels.getAdapter() != null);
        return home;
    }

    /** A tap once the screens' shared half-second tap guard has passed. */
    private static void click(View view) throws InterruptedException {
        MainThread.waitOutTapGuard();
        // performClick returns true only when a click listener ran, so a tap on a view with no
        // listener fails the test.
        assertTrue(view.performClick());
    }

    private static LevelItem level(MemoryLevelAdapter adapter, int position) {
        // The adapter hands items back untyped; a non-LevelItem at that position throws
        // ClassCastException.
        return (LevelItem) adapter.getItem(position);
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search from view. It returns the first RecyclerView whose adapter is a
     * GarnoFenGridItem, or null when the tree has none.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GarnoFenGridItem) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are tried in order, and the first hit ends the search at every level.
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
