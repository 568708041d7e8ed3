/*
 * Two scenarios against one server: the first builds a book list from the play list's lectures and
 * empties it again through the my-book-list tab, and the second renames a list selected in manage
 * mode and checks the selection survives. Each UI step is confirmed by polling the server's
 * booklist handlers, called directly as the signed-in user, so the assertions rest on what the
 * server stored, not on what the screen shows. Opening the player, finding fragments and rows and
 * reading dialogs reuse MrdPlayTest's helpers.
 */
package com.alvevel.yueduying.ui.mrd;

import static com.alvevel.yueduying.ui.mrd.MrdPlayTest.fragment;
import static com.alvevel.yueduying.ui.mrd.MrdPlayTest.playListIds;
import static com.alvevel.yueduying.ui.mrd.MrdPlayTest.openPlayer;
import static com.alvevel.yueduying.ui.mrd.MrdPlayTest.row;
import static com.alvevel.yueduying.ui.mrd.MrdPlayTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.mrd.view.MrdMyBookListFragment;
import com.alvevel.yueduying.mrd.view.MrdMyCourseFragment;
import com.alvevel.yueduying.mrd.view.MrdPlayFragment;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;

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

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.mrd.list.BookListAdapter;
import standin.AppServer;

/** In the player opened from the home screen, the play list's lectures go to a new book list through its edit mode,
 * and the my-book-list tab, which then opens that list, deletes them in its manage mode; both reach the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MrdBookListTest {
    /**
     * The user that the two-argument call, listId and lectureIds act for; the second test signs in
     * as another number and passes it explicitly.
     */
    private static final String PHONE = "13800000052";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void playListLecturesAddedToANewListThenDeletedReachTheServer() throws Exception {
        SignIn.logIn(server, PHONE);
        MrdActivity mrd = openPlayer(Robolectric.buildActivity(HomeActivity.class).setup().get()).get();

        // A course series' play button fills the play list with its lectures.
        RecyclerView course = fragment(mrd, MrdMyCourseFragment.class).getView().findViewById(R.id.rv_book_list);
        MainThread.idleUntil(() -> course.getAdapter() != null && course.getAdapter().getItemCount() == 2);
        // The group play button on the second series row loads that series into the play list
        // without opening it.
        row(course, 1).findViewById(R.id.iv_group_play).performClick();
        View play = fragment(mrd, MrdPlayFragment.class).getView();
        RecyclerView playList = play.findViewById(R.id.drag_recycle_view);
        // Waits until both lectures of the series are on the play list, the set edit mode then
        // selects.
        MainThread.idleUntil(() -> playList.getAdapter() != null && playListIds(playList).size() == 2);

        // Edit mode selects them all; added to a book list, the first row creates one by the name given.
        play.findViewById(R.id.iv_add).performClick();
        play.findViewById(R.id.tv_add_book).performClick();
        RecyclerView choices = play.findViewById(R.id.add_book_recycle_view);
        MainThread.idleUntil(() -> choices.getAdapter() != null);
        // The first row of the choices is the one that creates a new list, which opens the naming
        // dialog.
        row(choices, 0).performClick();
        Dialog create = shownDialog();
        ((EditText) create.findViewById(R.id.et_book_name)).setText("Bedtime");
        create.findViewById(R.id.tv_confirm_change).performClick();
        // listId gives 0 until the list exists, so the poll waits first for the list, then for
        // both lectures to have reached it.
        MainThread.idleUntil(() -> listId("Bedtime") > 0 && lectureIds(listId("Bedtime")).size() == 2);
        long listId = listId("Bedtime");
        // Both lectures, in play-list order.
        assertEquals(List.of(1001L, 1002L), lectureIds(listId));

        // The my-book-list tab opens the new list; managed, all its lectures are deleted.
        View tab = fragment(mrd, MrdMyBookListFragment.class).getView();
        RecyclerView grouped = tab.findViewById(R.id.group_lecture_rv);
        // The tab shows the new list with its two lectures under the list's name.
        MainThread.idleUntil(() -> grouped.getAdapter() != null && grouped.getAdapter().getItemCount() == 2);
        assertEquals("Bedtime", ((TextView) tab.findViewById(R.id.group_name)).getText().toString());
        // The manage button sits behind the tap guard, so the guard is waited out first.
        MainThread.waitOutTapGuard();
        tab.findViewById(R.id.iv_group_manage).performClick();
        tab.findViewById(R.id.tv_group_lecture_delete).performClick();
        shownDialog().findViewById(R.id.tv_confirm_delete).performClick();
        // Polls until the server's list holds no lectures; the id captured above is used, so the
        // list itself is not looked up by name again.
        MainThread.idleUntil(() -> lectureIds(listId).isEmpty());
    }

    @Test
    public void aListSelectedInManageModeStaysMarkedAfterItIsRenamed() throws Exception {
        String phone = "13800000053";
        SignIn.logIn(server, phone);
        // The list is created on the server before the player opens, so the tab loads it when it
        // first appears.
        long listId = call(phone, "/base/soldazo/booklist/create", new JSONObject(Map.of("name", "Stories")))
                .getJSONObject("booklist").getLong("id");
        MrdActivity mrd = openPlayer(Robolectric.buildActivity(HomeActivity.class).setup().get()).get();

        // Managed, the tab's list is tapped to select it and renamed; the renamed row still shows it selected, as
        // the delete button, still enabled, would delete it.
        View tab = fragment(mrd, MrdMyBookListFragment.class).getView();
        RecyclerView lists = tab.findViewById(R.id.rv_book_list);
        // The position is taken from the adapter's own id list, so the test does not depend on
        // where the server puts the new list.
        MainThread.idleUntil(() -> lists.getAdapter() != null
                && ((BookListAdapter) lists.getAdapter()).getBookListId().contains(listId));
        int position = ((BookListAdapter) lists.getAdapter()).getBookListId().indexOf(listId);
        MainThread.waitOutTapGuard();
        tab.findViewById(R.id.iv_book_list_manage).performClick();
        // In manage mode a row tap selects the row rather than opening the list.
        row(lists, position).performClick();
        assertTrue(row(lists, position).findViewById(R.id.iv_selector).isSelected());
        MainThread.waitOutTapGuard();
        tab.findViewById(R.id.ll_book_list_update).performClick();
        Dialog rename = shownDialog();
        ((EditText) rename.findViewById(R.id.et_book_name)).setText("Fairy tales");
        rename.findViewById(R.id.tv_confirm_change).performClick();
        // row() lays the list out again on each call, so the poll reads the rebound row once the
        // new name is shown.
        MainThread.idleUntil(() -> "Fairy tales".equals(
                ((TextView) row(lists, position).findViewById(R.id.group_item_name)).getText().toString()));
        assertTrue(tab.findViewById(R.id.ll_book_list_delete).isEnabled());
        assertTrue("the renamed list shows selected", row(lists, position).findViewById(R.id.iv_selector).isSelected());
    }

    /** The id of the user's book list of that name as the server keeps it, 0 if none. */
    private static long listId(String name) {
        // Takes the first list whose name matches and returns its id.
        JSONArray lists = call("/base/soldazo/booklist/query", new JSONObject()).optJSONArray("items");
        for (int i = 0; i < lists.length(); i++) {
            if (name.equals(lists.optJSONObject(i).optString("name"))) {
                return lists.optJSONObject(i).optLong("id");
            }
        }
        // Zero means the server has no such list yet; the poll above relies on this.
        return 0;
    }

    /** The lectures the server's list holds. */
    private static List<Long> lectureIds(long listId) {
        // Each item's id, in the order the server lists them.
        JSONArray items = call("/base/soldazo/booklist/get", new JSONObject(Map.of("booklist_id", listId)))
                .optJSONArray("items");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            ids.add(items.optJSONObject(i).optLong("id"));
        }
        return ids;
    }

    private static JSONObject call(String path, JSONObject body) {
        return call(PHONE, path, body);
    }

    /**
     * Answers with the response's ent object; a JSONException becomes an AssertionError, so
     * callers, including lambdas passed to idleUntil, need no throws clause.
     */
    private static JSONObject call(String phone, String path, JSONObject body) {
        try {
            return server.handler(path).handle(body, server.userByPhone(phone)).getJSONObject("ent");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
