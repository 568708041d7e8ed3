/*
 * Exercises the signed-in user's own info page as the home screen's head opens it, against an
 * AppServer started once and shared by both tests. Each test signs in extra accounts first so the
 * server has others to find or recommend. It then signs in the viewer last, since the page belongs
 * to whoever is signed in. Private views and adapter lists are read through ReflectionHelpers by
 * field name, so renaming those fields breaks the tests.
 */
package com.alvevel.yueduying.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.UserFollowItem;
import app.torlalor.SoldaZoApi;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.my.viewmode.UserInfoViewModel;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.palfish.reading.camp.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * One's own info page, opened from the home screen's head: a search finds another account, and a follow made there is
 * kept; the last recommended user taken off stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFollowTest {
    /**
     * Accounts, follows and removals from one test stay on the server for the next.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aSearchFindsAnotherAccountAndItsFollowIsCountedAndListedWhenThePageOpensAgain() throws Exception {
        SignIn.logIn(server, "13800000271");
        AppServer.User amy = server.userByPhone("13800000271");
        // The name is changed on the server after Amy's sign-in, so the found row can only show it
        // if it comes from the server.
        amy.member.put("name", "Amy Green");
        SignIn.logIn(server, "13800000272");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        UserInfoActivity page = openFromHead(home);
        TextView follows = ReflectionHelpers.getField(page, "userFollowCount");
        // The follow count is read only after the profile has loaded, so the label holds the
        // server's value.
        MainThread.idleUntil(() -> ReflectionHelpers.getField(page, "userProfileInfo") != null);
        assertEquals("0", follows.getText().toString());
        MainThread.waitOutTapGuard();
        ((View) ReflectionHelpers.getField(page, "addFriends")).performClick();
        EditText keyword = page.findViewById(R.id.editText);
        keyword.setText("green");
        // The search runs on the keyboard's search action, not on each text change.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = ReflectionHelpers.getField(page, "searchRV");
        MainThread.idleUntil(() -> found.getAdapter() != null);
        // Only Amy's renamed account is expected to match the keyword, so the result is her
        // account alone.
        assertEquals(List.of(amy.mid), ids(found));
        MainThread.waitOutTapGuard();
        row(found).findViewById(R.id.followBtn).performClick();
        // Asserted without waiting: the count goes up as soon as the follow button is tapped.
        assertEquals("1", follows.getText().toString());

        // A fresh page from the same home screen reloads the count and follows from the server,
        // showing the follow was kept there.
        UserInfoActivity again = openFromHead(home);
        TextView followsAgain = ReflectionHelpers.getField(again, "userFollowCount");
        MainThread.idleUntil(() -> "1".contentEquals(followsAgain.getText()));
        MainThread.waitOutTapGuard();
        // Tapping the count opens the follow list on the same page; its adapter exists once the
        // list arrives.
        followsAgain.performClick();
        MainThread.idleUntil(() -> ReflectionHelpers.getField(again, "followOrFansAdapter") != null);
        RecyclerView list = again.findViewById(R.id.recycler_view);
        assertEquals(List.of(amy.mid), ids(list));
        assertEquals("Amy Green", ((TextView) row(list).findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void theLastRecommendedUserTakenOffStaysOffWhenThePageOpensAgain() throws Exception {
        SignIn.logIn(server, "13800000273");
        AppServer.User ben = server.userByPhone("13800000273");
        SignIn.logIn(server, "13800000274");
        AppServer.User me = server.userByPhone("13800000274");
        for (AppServer.User other : server.users()) { // the others were taken off before, as the remove button does: Ben is left
            if (other != me && other != ben) {
                Object[] removed = new Object[1];
                // Each removal is awaited before the next, so all of them are on the server before
                // the page opens.
                SoldaZoApi.INSTANCE.userRecommendRemove(other.mid, new HttpCallback.SimpleHttpCallback<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        removed[0] = "";
                    }
                });
                MainThread.idleUntil(() -> removed[0] != null);
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        UserInfoActivity page = openFromHead(home);
        RecyclerView recommended = ReflectionHelpers.getField(page, "rvFriendsRecommend");
        MainThread.idleUntil(() -> recommended.getAdapter() != null);
        assertEquals(List.of(ben.mid), ids(recommended));
        MainThread.waitOutTapGuard();
        // The more button of the only row takes Ben off, and the adapter empties at once.
        row(recommended).findViewById(R.id.ivMore).performClick();
        assertEquals(0, recommended.getAdapter().getItemCount());

        // A new page reads recommendations from the server again; an empty list rather than null
        // means the removal was kept.
        UserInfoViewModel again = new ViewModelProvider(openFromHead(home)).get(UserInfoViewModel.class);
        MainThread.idleUntil(() -> again.getUserRecommendListLiveData().getValue() != null);
        assertEquals(List.of(), again.getUserRecommendListLiveData().getValue());
    }

    /** The info page that the home screen's head opens. */
    private static UserInfoActivity openFromHead(HomeActivity home) throws InterruptedException {
        MainThread.waitOutTapGuard();
        // MainThread.tap clicks the head and returns the intent the home screen started.
        Intent opened = MainThread.tap(home.findViewById(R.id.imgHead), home);
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
    }

    private static List<Long> ids(RecyclerView list) {
        // The adapter keeps its users in a private field named list; ids come out in adapter
        // order.
        List<UserFollowItem> users = ReflectionHelpers.getField(list.getAdapter(), "list");
        return users.stream().map(UserFollowItem::getId).collect(Collectors.toList());
    }

    /** The list's first row, laid out. */
    private static View row(RecyclerView list) {
        // Lays the list out at an exact phone-sized size so the first row has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
