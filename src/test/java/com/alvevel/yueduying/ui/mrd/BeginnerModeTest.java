/*
 * Drives one end-to-end scenario: a signed-in user's lecture page is read before and after
 * beginner mode is switched on for one course, through the settings page that a web bridge call
 * opens, with a digit-tapping parent check in between. Each helper opens its screen fresh and
 * idles the main looper until the data that screen loads has arrived, so every reading reflects
 * the server's current state. The class keeps the server so it can also be queried directly to
 * confirm the setting was stored. The player, opened with MrdPlayTest's helpers, then shows which
 * audio URL the playing lecture uses.
 */
package com.alvevel.yueduying.ui.mrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.base.service.model.Video;
import com.alvevel.base.widget.NumberCheckView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.LectureDetailV2Activity;
import com.alvevel.yueduying.lecture.SingSongVideoActivity;
import com.alvevel.yueduying.mrd.MrdMediaPlayHelper;
import com.alvevel.yueduying.mrd.model.MrdLecture;
import com.alvevel.yueduying.mrd.view.MrdMyCourseFragment;
import com.alvevel.yueduying.setting.MyInfoSettingActivity;
import com.alvevel.yueduying.ui.MyCourseActivity;
import com.alvevel.yueduying.ui.home.HomeActivity;
import com.alvevel.yueduying.ui.mrd.view.MrdActivity;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.MyCourse;
import app.SignIn;
import app.StandInServer;
import app.Views;
import app.Study;
import app.WebPage;
import app.mrd.list.LectureListAdapter;
import standin.AppServer;

/**
 * Beginner mode, switched on for an enlightenment course in the settings page that the web bridge opens (behind the
 * parent check), puts the cartoon parts on the course's lecture page (the cartoon, tapped, plays) and has the player play
 * the lecture's cartoon sound.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginnerModeTest {
    /**
     * Held for the whole class so helpers such as keptBeginnerMode can call its handlers directly,
     * without going through the app.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void beginnerModeSwitchedOnChangesTheLecturePartsAndThePlayersSound() throws Exception {
        SignIn.logIn(server, "13800000383");
        Study.begin(1001L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The part types before the switch: type 10 must be present and type 23 absent, the pair
        // the switch is expected to trade; the list is printed in the failure message.
        List<Integer> before = types(lecturePage(home));
        assertTrue(before.toString(), before.contains(10) && !before.contains(23));

        WebPage web = WebPage.open(home);
        View beginner = switchOf(settings(web), "Phonics Camp");
        assertFalse(beginner.isSelected());
        // The tap guard is waited out first so the switch click below is not ignored.
        MainThread.waitOutTapGuard();
        beginner.performClick();
        // The click raises the parent check, which must be passed before the switch is expected to
        // show selected.
        passParentCheck();
        assertTrue(beginner.isSelected());
        // once the server has kept the switch's request (asked as the settings page asks), the page opened again shows it
        MainThread.idleUntil(() -> keptBeginnerMode("13800000383", 101L));
        // settings(web) builds a new settings page, so this reads the state reloaded from the
        // server, not the view tapped above.
        assertTrue(switchOf(settings(web), "Phonics Camp").isSelected());

        // The lecture page: the cartoon parts the server sends, watching the cartoon first, its sound in the original's place.
        LectureDetailV2Activity page = lecturePage(home);
        List<Integer> after = types(page);
        // Type 23 must now lead the list, type 24 must appear and type 10 must be gone.
        assertEquals(after.toString(), 23, (int) after.get(0));
        assertTrue(after.toString(), after.contains(24) && !after.contains(10));
        RecyclerView parts = page.findViewById(R.id.rv_function_list);
        // Robolectric lays nothing out by itself; without measure and layout, position 0 has no
        // view holder and the click below would throw. The raw 6000 passed as a MeasureSpec has
        // zero mode bits, so it means UNSPECIFIED with size 6000.
        parts.measure(6000, 400);
        parts.layout(0, 0, 6000, 400);
        MainThread.waitOutTapGuard();
        parts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the click's posted work run so the page records the activity start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCartoon = shadowOf(page).getNextStartedActivity(); // through /camp/general_media
        assertEquals(SingSongVideoActivity.class.getName(), toCartoon.getComponent().getClassName());
        // The cartoon's wav for lecture 1001 is served under the server's /mrd-media path and
        // arrives as a serializable Video inside the bundle extra.
        assertEquals(server.url() + "/mrd-media/cartoon-1001.wav", ((Video) toCartoon.getBundleExtra("activity_extra")
                .getSerializable("activity_extra_params_key")).getUrl());

        // The player, the course's lecture tapped: the cartoon sound.
        MrdActivity mrd = MrdPlayTest.openPlayer(home).get();
        RecyclerView course = MrdPlayTest.fragment(mrd, MrdMyCourseFragment.class).getView().findViewById(R.id.rv_book_list);
        MainThread.idleUntil(() -> course.getAdapter() != null && course.getAdapter().getItemCount() == 2);
        MrdPlayTest.row(course, 1).performClick();
        // The series click swaps the adapter for a LectureListAdapter, so the wait checks the
        // adapter type and not only the count of two, which the series list also had.
        MainThread.idleUntil(() -> course.getAdapter() instanceof LectureListAdapter && course.getAdapter().getItemCount() == 2);
        MrdPlayTest.row(course, 0).performClick();
        MrdMediaPlayHelper helper = MrdMediaPlayHelper.getInstance();
        // The helper is a singleton; the wait ends once its ExoPlayer exists and has a media item
        // loaded.
        MainThread.idleUntil(() -> MrdPlayTest.player(helper) != null && MrdPlayTest.player(helper).getCurrentMediaItem() != null);
        // the lecture tapped, or the next one if the looper clock has jumped past the first sound: its cartoon sound plays
        MrdLecture playing = helper.getCurLecture();
        // Course 101 is the one switched on above; the URL is built from the playing lecture's own
        // id, so either lecture passes.
        assertEquals(101L, playing.getCourseID());
        assertEquals(server.url() + "/mrd-media/cartoon-" + playing.getId() + ".wav",
                MrdPlayTest.player(helper).getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** Lecture 1001's page, opened from the home screen's my-course shelf, once it shows its parts. */
    private static LectureDetailV2Activity lecturePage(HomeActivity home) throws Exception {
        // Every call opens the my-course shelf again, so the detail page it leads to reloads the
        // lecture and its parts.
        MyCourseActivity myCourse = MyCourse.open(home);
        RecyclerView shelf = myCourse.findViewById(R.id.recycler_view);
        MainThread.idleUntil(() -> shelf.getAdapter().getItemCount() > 0);
        // Laid out by hand so the first row has a view holder to click.
        shelf.measure(3000, 600);
        shelf.layout(0, 0, 3000, 600);
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the start, so the detail page is built here from the intent
        // MainThread.started gives for myCourse.
        LectureDetailV2Activity detail = Robolectric.buildActivity(LectureDetailV2Activity.class, MainThread.started(myCourse)).setup().get();
        RecyclerView parts = detail.findViewById(R.id.rv_function_list);
        // With the activity as owner and the same class, the provider returns the view model
        // instance the page itself uses, so its LiveData shows when the lecture has loaded.
        ExpLectureIntroViewModel model =
                new ViewModelProvider(detail, ExpLectureIntroViewModel.Companion.factory()).get(ExpLectureIntroViewModel.class);
        // the parts as the page shows them once both the lecture (with the course's settings) and its parts have come
        MainThread.idleUntil(() -> model.getLectureDetailLiveData().getValue() != null
                && parts.getAdapter() != null && parts.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The types of the parts the lecture page shows. */
    private static List<Integer> types(LectureDetailV2Activity page) {
        RecyclerView parts = page.findViewById(R.id.rv_function_list);
        List<Integer> types = new ArrayList<>();
        // The adapter's mFunctionList is read by reflection, so the types come from its data, rows
        // not laid out included.
        for (LectureFunctionItem item : ReflectionHelpers.<List<LectureFunctionItem>>getField(parts.getAdapter(), "mFunctionList")) {
            types.add(item.getMType());
        }
        return types;
    }

    /** The settings page, opened by the web page's bridge call, once it lists the enlightenment courses. */
    private static MyInfoSettingActivity settings(WebPage web) throws Exception {
        // The bridge call with an empty JSON body starts the settings activity from the web page's
        // activity; idling lets that posted start take place.
        web.call("camp", "privacy_setting", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent the web activity recorded, so each call gives a new settings page.
        MyInfoSettingActivity page = Robolectric.buildActivity(MyInfoSettingActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();
        RecyclerView courses = ReflectionHelpers.getField(page, "enlightenmentRvRoot");
        MainThread.idleUntil(() -> courses.getAdapter().getItemCount() == 2); // Phonics Camp and Reading Camp
        return page;
    }

    /** Whether the server keeps beginner mode on for the course, as user_course/list answers the settings page. */
    private static boolean keptBeginnerMode(String phone, long courseId) {
        try {
            // The body repeats the settings page's own request: levels 1 and 2, course type 1 and
            // one category tag.
            JSONObject body = new JSONObject().put("level", new JSONArray().put(1).put(2))
                    .put("course_type", new JSONArray().put(1)).put("category_tags", new JSONArray().put("英文"));
            // The handler is called directly as the user with that phone, and the answer is walked
            // down ent, user_course_setting, the course id as a string key, then settings; a
            // missing key throws JSONException, which becomes an AssertionError.
            JSONArray settings = server.handler("/base/soldazo/user_course/list").handle(body, server.userByPhone(phone))
                    .getJSONObject("ent").getJSONObject("user_course_setting").getJSONObject(String.valueOf(courseId))
                    .getJSONArray("settings");
            for (int i = 0; i < settings.length(); i++) {
                // Kept on means an entry whose conf_key is beginner_mode and whose conf_val is the
                // string "1"; any other value, or no such entry, gives false.
                if ("beginner_mode".equals(settings.getJSONObject(i).getString("conf_key"))
                        && "1".equals(settings.getJSONObject(i).getString("conf_val"))) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the list out at 1000 by 1000 so its rows exist as children, then returns the switch of
     * the row whose tv_enlightenment text equals the name; rows not laid out are not searched.
     */
    private static View switchOf(MyInfoSettingActivity page, String name) {
        RecyclerView courses = ReflectionHelpers.getField(page, "enlightenmentRvRoot");
        courses.measure(1000, 1000);
        courses.layout(0, 0, 1000, 1000);
        for (int i = 0; i < courses.getChildCount(); i++) {
            View row = courses.getChildAt(i);
            // contentEquals compares the text as a CharSequence, so styled text matches too.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_enlightenment)).getText())) {
                return row.findViewById(R.id.iv_enlightenment_switch);
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The parent check: the three digits it writes out in Chinese numerals, tapped. */
    private static void passParentCheck() {
        // Idling lets the dialog raised by the switch click show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberCheckView check = Views.find(dialog.getWindow().getDecorView(), NumberCheckView.class);
        List<RelativeLayout> keys = new ArrayList<>();
        // The key layouts are gathered in view order so a list index can stand for a key.
        collect(check, keys);
        // generateArray holds the digits the check asks for, and each digit is used directly as an
        // index, so the collected order must put the key for digit d at index d; for example, a
        // generated 3 taps the first child of keys.get(3).
        for (int digit : ReflectionHelpers.<List<Integer>>getField(check, "generateArray")) {
            ((ViewGroup) keys.get(digit)).getChildAt(0).performClick(); // the keys show 1 to 9
        }
        // After the last digit the posted work runs, and a passed check has closed its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks the tree depth-first in child order; a RelativeLayout is collected without being
     * entered, so layouts nested inside a key are not counted as keys.
     */
    private static void collect(View view, List<RelativeLayout> keys) {
        if (view instanceof RelativeLayout) {
            keys.add((RelativeLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), keys);
            }
        }
    }
}
