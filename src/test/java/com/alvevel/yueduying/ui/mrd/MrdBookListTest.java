package com.alvevel.yueduying.ui.mrd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.mrd.view.MrdMyBookListFragment;
import com.alvevel.yueduying.ui.MainActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdPlayItemView;
import com.alvevel.yueduying.ui.mrd.view.MrdRecentChildFragment;
import com.alvevel.yueduying.ui.mrd.view.MrdRecentPlayFragment;
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdPlayListCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** In the player, a played lecture's recent-list row adds it to a new book list through the add-to-book-list dialog,
 * and the my-book-list tab's manage mode deletes it from that list; both reach the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MrdBookListTest {
    private static final String PHONE = "13800000052";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aLectureAddedToANewListThenDeletedReachesTheServer() throws Exception {
        SignIn.logIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MrdV2Activity> screen = openPlayer(main);
        MrdV2Activity mrd = screen.get();

        // A course lecture plays; at the next opening it is listed as recent, and its row's button opens the dialog:
        // a new list is created, then picked and confirmed.
        RecyclerView courses = mrd.findViewById(R.id.recyclerView);
        MainThread.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);
        row(courses, 0).performClick();
        RecyclerView lectures = coursePlayList(mrd).getView().findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> lectures.getAdapter().getItemCount() == 2);
        row(lectures, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.pause().stop().destroy();
        MrdPlayListCache.INSTANCE.clearAllCache();
        screen = openPlayer(main);
        MrdV2Activity second = screen.get();
        MainThread.idleUntil(() -> recentList(second) != null && recentList(second).getAdapter() != null
                && recentList(second).getAdapter().getItemCount() > 0);
        View recent = row(recentList(second), 0);
        assertEquals(1001L, ((MrdPlayItemView) recent).getLecture().getId());
        recent.findViewById(R.id.iv_handle_book_list).performClick();
        Dialog create = shownDialog();
        create.findViewById(R.id.tv_create).performClick();
        ((EditText) create.findViewById(R.id.et_book_name)).setText("Bedtime");
        create.findViewById(R.id.tv_confirm_change).performClick();
        MainThread.idleUntil(() -> listId("Bedtime") > 0);
        long listId = listId("Bedtime");

        recent.findViewById(R.id.iv_handle_book_list).performClick();
        Dialog add = shownDialog();
        RecyclerView choices = add.findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> choices.getAdapter() != null);
        rowNamed(choices, R.id.tv_book_name, "Bedtime").performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        MainThread.idleUntil(() -> lectureIds(listId).size() == 1);
        assertEquals(List.of(1001L), lectureIds(listId));

        // At the next opening the my-book-list tab lists it; opened and managed, its lecture is deleted.
        screen.pause().stop().destroy();
        MrdV2Activity again = openPlayer(main).get();
        MrdMyBookListFragment tab = myBookList(again);
        RecyclerView books = tab.getView().findViewById(R.id.rv_book_list);
        MainThread.idleUntil(() -> books.getAdapter() != null);
        rowNamed(books, R.id.group_item_name, "Bedtime").performClick();
        RecyclerView grouped = tab.getView().findViewById(R.id.group_lecture_rv);
        MainThread.idleUntil(() -> grouped.getAdapter() != null && grouped.getAdapter().getItemCount() == 1);
        tab.getView().findViewById(R.id.iv_group_manage).performClick();
        tab.getView().findViewById(R.id.tv_group_lecture_delete).performClick();
        shownDialog().findViewById(R.id.tv_confirm_delete).performClick();
        MainThread.idleUntil(() -> lectureIds(listId).isEmpty());
    }

    private static ActivityController<MrdV2Activity> openPlayer(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_mrd).performClick();
        MainThread.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MrdV2Activity.class, opened).setup();
    }

    /** The id of the user's book list of that name as the server keeps it, 0 if none. */
    private static long listId(String name) {
        JSONArray lists = call("/base/soldazo/booklist/query", new JSONObject()).optJSONArray("items");
        for (int i = 0; i < lists.length(); i++) {
            if (name.equals(lists.optJSONObject(i).optString("name"))) {
                return lists.optJSONObject(i).optLong("id");
            }
        }
        return 0;
    }

    /** The lectures the server's list holds. */
    private static List<Long> lectureIds(long listId) {
        JSONArray items = call("/base/soldazo/booklist/get", new JSONObject(Map.of("booklist_id", listId)))
                .optJSONArray("items");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            ids.add(items.optJSONObject(i).optLong("id"));
        }
        return ids;
    }

    private static JSONObject call(String path, JSONObject body) {
        try {
            return server.handler(path).handle(body, server.userByPhone(PHONE)).getJSONObject("ent");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog just shown, once its views are wired (BaseDialog wires them in a posted task). */
    private static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowNamed(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static RecyclerView recentList(MrdV2Activity mrd) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MrdRecentPlayFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof MrdRecentChildFragment && child.getView() != null) {
                        return child.getView().findViewById(R.id.rv_recycle_view);
                    }
                }
            }
        }
        return null;
    }

    private static MrdPlayListFrag coursePlayList(MrdV2Activity mrd) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MrdPlayListFrag) {
                return (MrdPlayListFrag) fragment;
            }
        }
        throw new AssertionError("no course play list");
    }

    private static MrdMyBookListFragment myBookList(MrdV2Activity mrd) {
        for (Fragment fragment : mrd.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MrdMyBookListFragment) {
                return (MrdMyBookListFragment) fragment;
            }
        }
        throw new AssertionError("no my-book-list tab");
    }
}
