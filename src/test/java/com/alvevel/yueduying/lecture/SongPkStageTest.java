/*
 * Drives the sing-along PK flow through Robolectric activities against an AppServer that
 * StandInServer starts once for the class. Each test signs in its own phone number and opens a
 * lecture page through lecturePage. It then follows the intents each click records on the shadow
 * activity, building the next activity from them by hand. Results are read from view models and
 * from laid-out RecyclerView rows, after MainThread.idleUntil waits for the server's replies. The
 * helpers depend on order: lecturePage comes before openList, openList before showCards, and
 * showCards before card or title.
 */
package com.alvevel.yueduying.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.yueduying.lecture.model.UserWorkDetail;
import com.alvevel.yueduying.lecture.viewmodel.SingSongPKListViewModel;
import com.alvevel.yueduying.lecture.viewmodel.SongRecordWorkDetailViewModel;
import com.alvevel.yueduying.lecture.viewmodel.SongStageDetailViewModel;
import com.alvevel.yueduying.utils.LectureNavigator;
import com.alvevel.yueduying.viewmodule.ExpLectureIntroViewModel;
import com.palfish.reading.camp.R;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import torlalor.LectureModuleApi;

/**
 * A PK-song lecture's page opens the sing-along PK list from its sing button and a stage from its song part; the list and a
 * stage's partners come from the stand-in server; a finished work moves its card to the sung tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPkStageTest {
    /**
     * Static and started once in startServer, so every test talks to the same server and its saved
     * works; each test therefore signs in a phone number no other test uses.
     */
    private static AppServer server;
    /**
     * A bare activity built per test instance, used only to start lecture pages, so the intent
     * read from its shadow is the one lecturePage just caused.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void theUnsungTabListsTheServersSongsAndSingOpensTheStagesPartners() throws Exception {
        SignIn.logIn(server, "13800000171");
        SongPKListActivity list = openList(); // the sung tab: nothing sung yet
        // Switching to the unsung tab starts its own load; showCards then waits until exactly two
        // cards are in the adapter.
        list.findViewById(R.id.flUnlearnedTab).performClick();
        RecyclerView cards = showCards(list, 2);
        assertEquals("The Red Hen", title(cards, 0));
        assertEquals("Big Cat, Little Cat", title(cards, 1));
        // The unsung tab's label ends with the count of its cards, 2 here, matching the adapter.
        assertEquals("未学 2", ((TextView) list.findViewById(R.id.tvUnlearnedTab)).getText().toString());

        MainThread.waitOutTapGuard();
        // The card at position 1 is the second song; its sing action starts the stage screen.
        card(cards, 1).findViewById(R.id.tvSingAction).performClick();
        // getNextStartedActivity removes the recorded intent, so the stage is built from exactly
        // the intent the sing action produced.
        SongStageDetailActivity stage = Robolectric.buildActivity(SongStageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SongStageDetailViewModel model = new ViewModelProvider(stage).get(SongStageDetailViewModel.class);
        // The stage detail arrives from the server asynchronously; reading it before it is set
        // would give null.
        MainThread.idleUntil(() -> model.getStageDetailLiveData().getValue() != null);
        // The detail is a map looked up by id; 4003 is the entry whose name matches the tapped
        // card.
        assertEquals("Big Cat, Little Cat", model.getStageDetailLiveData().getValue().get(4003L).getName());
        assertEquals(View.VISIBLE, stage.findViewById(R.id.clManPartner).getVisibility());
        assertEquals("one stage: no second partner", View.GONE, stage.findViewById(R.id.clWomanPartner).getVisibility());
        stage.findViewById(R.id.clManPartner).performClick(); // the partner chosen is marked
        assertEquals(View.VISIBLE, stage.findViewById(R.id.v_man_selected).getVisibility());
        assertEquals(View.GONE, stage.findViewById(R.id.v_woman_selected).getVisibility());
        assertTrue(stage.findViewById(R.id.tvStartSing).isEnabled());
    }

    @Test
    public void theSungTabChosenAgainWhileTheUnsungTabLoadsShowsNoUnsungSong() throws Exception {
        SignIn.logIn(server, "13800000174");
        SongPKListActivity list = openList(); // the sung tab: nothing sung yet
        SingSongPKListViewModel model = new ViewModelProvider(list).get(SingSongPKListViewModel.class);
        // Keeps the state object that openList waited for, so the wait below can tell when a new
        // state has been posted.
        Object before = model.getPageStateLiveData().getValue();
        list.findViewById(R.id.flUnlearnedTab).performClick();
        list.findViewById(R.id.flLearnedTab).performClick(); // back before the unsung songs came
        // Compares by reference, so any newly posted state counts, even one equal in content to
        // the old one.
        MainThread.idleUntil(() -> model.getPageStateLiveData().getValue() != before);
        // The final state must be the sung tab's, learn status 1, so a late reply for the unsung
        // tab did not overwrite it.
        assertEquals(1, model.getPageStateLiveData().getValue().getLearnStatus());
        // This account has sung nothing, so no card of the unsung list may show.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFinishedWorkMovesItsSongToTheSungTabWhoseWorkButtonShowsTheWork() throws Exception {
        SignIn.logIn(server, "13800000172");
        // Single-element arrays let the anonymous callbacks hand their results back, since
        // captured locals must be effectively final.
        UserWorkDetail[] started = new UserWorkDetail[1];
        // Starts a recording for a song of lecture 1001 the way the record screen would; the reply
        // carries the new work's id.
        LectureModuleApi.INSTANCE.startRecordSong(4002L, 1001L, 3001L, "The Red Hen", new HttpCallback.SimpleHttpCallback<UserWorkDetail>() {
            @Override
            public void onResponse(UserWorkDetail detail) {
                started[0] = detail;
            }
        });
        MainThread.idleUntil(() -> started[0] != null);
        Object[] finished = new Object[1];
        // Finishing needs the id from the start call, which is why the test waits for that reply
        // first.
        LectureModuleApi.INSTANCE.uploadRecordSongDetail(started[0].getUserWorkId(), "song/cover.png", "song/work.mp4", 30,
                new HttpCallback.SimpleHttpCallback<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        // Any non-null value marks that the upload reply has come.
                        finished[0] = "";
                    }
                });
        MainThread.idleUntil(() -> finished[0] != null);

        // With the work finished before the list opens, the default sung tab now shows one card
        // instead of none.
        SongPKListActivity list = openList();
        RecyclerView cards = showCards(list, 1);
        assertEquals("The Red Hen", title(cards, 0));
        // A sung card carries a work action that leads to the recorded work.
        View work = card(cards, 0).findViewById(R.id.tvWorkAction);
        assertEquals(View.VISIBLE, work.getVisibility());
        MainThread.waitOutTapGuard();
        work.performClick();
        SongRecordWorkDetailActivity detail = Robolectric.buildActivity(SongRecordWorkDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SongRecordWorkDetailViewModel model = new ViewModelProvider(detail).get(SongRecordWorkDetailViewModel.class);
        MainThread.idleUntil(() -> model.getRecordSongWorkDetailLiveData().getValue() != null);
        // The work screen loads the work by the id started above, and its video URL is the one
        // uploaded.
        assertEquals(started[0].getUserWorkId(), model.getRecordSongWorkDetailLiveData().getValue().getUserWork().getId());
        assertEquals("song/work.mp4", model.getRecordSongWorkDetailLiveData().getValue().getUserWork().getWork().getVideo().getUrl());
    }

    @Test
    public void theSongPartOpensItsStageAndALectureWithoutASongHasNoSingButton() throws Exception {
        SignIn.logIn(server, "13800000173");
        LectureDetailV2Activity page = lecturePage(1001L);
        List<LectureFunctionItem> parts = parts(page);
        // Finds the index of the first part of type 22; the loop has no bound, so a lecture
        // without such a part ends in IndexOutOfBoundsException rather than a failed assertion.
        int song = 0;
        while (parts.get(song).getMType() != 22) {
            song++;
        }
        RecyclerView partList = page.findViewById(R.id.rv_function_list);
        // A wide, exact measure and layout make the part list create view holders;
        // findViewHolderForAdapterPosition returns null for a position that has none, so without
        // this the click would throw NullPointerException.
        partList.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        partList.layout(0, 0, 3000, 400);
        MainThread.waitOutTapGuard();
        partList.findViewHolderForAdapterPosition(song).itemView.performClick(); // through /camp/karaoke
        Intent toStage = shadowOf(page).getNextStartedActivity();
        // The part's click must end at the stage screen, not at the PK list.
        assertEquals(SongStageDetailActivity.class.getName(), toStage.getComponent().getClassName());
        SongStageDetailActivity stage = Robolectric.buildActivity(SongStageDetailActivity.class, toStage).setup().get();
        SongStageDetailViewModel model = new ViewModelProvider(stage).get(SongStageDetailViewModel.class);
        MainThread.idleUntil(() -> model.getStageDetailLiveData().getValue() != null);
        // Entered from the part, the stage's detail holds an entry for 4001 named after the
        // lecture's song.
        assertEquals("The Red Hen", model.getStageDetailLiveData().getValue().get(4001L).getName());

        // Lecture 1003 has no song, so its page hides the sing button.
        assertEquals(View.GONE, lecturePage(1003L).findViewById(R.id.v_sing_song).getVisibility());
    }

    /** The PK list as a PK-song lecture's sing button opens it. */
    private SongPKListActivity openList() throws InterruptedException {
        // Lecture 1001's page must show the sing button, which the assertion below checks before
        // clicking.
        LectureDetailV2Activity page = lecturePage(1001L);
        View sing = page.findViewById(R.id.v_sing_song);
        assertEquals(View.VISIBLE, sing.getVisibility());
        sing.performClick();
        // Runs the main looper for half a second so the start that follows the press is recorded
        // before the intent is read; reading earlier would give null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the button's press animation
        SongPKListActivity list = Robolectric.buildActivity(SongPKListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        SingSongPKListViewModel model = new ViewModelProvider(list).get(SingSongPKListViewModel.class);
        // The first page state marks that the default tab has loaded, so callers may inspect the
        // list at once.
        MainThread.idleUntil(() -> model.getPageStateLiveData().getValue() != null);
        return list;
    }

    /** The lecture's page as the home list opens it, once its parts have come from the server. */
    private LectureDetailV2Activity lecturePage(long lectureId) throws InterruptedException {
        // goToLectureDetail needs the user lecture, which comes from the lecture detail fetched
        // here.
        CourseDetail[] detailOf = new CourseDetail[1];
        CampServer.INSTANCE.getLectureDetail(lectureId, new HttpCallback.SimpleHttpCallback<CourseDetail>() {
            @Override
            public void onResponse(CourseDetail detail) {
                detailOf[0] = detail;
            }
        });
        MainThread.idleUntil(() -> detailOf[0] != null);
        LectureNavigator.INSTANCE.goToLectureDetail(host, detailOf[0].getUserLecture(), true);
        LectureDetailV2Activity page = Robolectric.buildActivity(LectureDetailV2Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The page's parts come from a separate request; waiting here lets callers use parts
        // without a null check.
        MainThread.idleUntil(() -> parts(page) != null);
        return page;
    }

    /**
     * Returns the view model the activity already holds, keyed by class in its store; the factory
     * matters only if none exists yet. Yields null until the parts have arrived.
     */
    private static List<LectureFunctionItem> parts(LectureDetailV2Activity page) {
        ExpLectureIntroViewModel model = new ViewModelProvider(page, ExpLectureIntroViewModel.Companion.factory())
                .get(ExpLectureIntroViewModel.class);
        return model.getLectureFunctionInfoLiveData().getValue() == null ? null
                : model.getLectureFunctionInfoLiveData().getValue().getModules();
    }

    private static RecyclerView showCards(SongPKListActivity list, int count) throws InterruptedException {
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        // Waits for an exact count, so a list that settles at more or fewer cards never satisfies
        // the wait.
        MainThread.idleUntil(() -> cards.getAdapter().getItemCount() == count);
        return cards;
    }

    private static View card(RecyclerView cards, int position) {
        // Scrolling takes effect only at the next layout, which is why measure and layout follow
        // it.
        cards.scrollToPosition(position);
        cards.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 2000, 800);
        // findViewByPosition returns null for a position not laid out, so the scroll and layout
        // above make this non-null.
        return cards.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the title of the card at the position from its laid-out view.
     */
    private static String title(RecyclerView cards, int position) {
        return ((TextView) card(cards, position).findViewById(R.id.tvTitle)).getText().toString();
    }
}
