/*
 * Checks that the review tab of the course screen lists only finished lectures. Lecture 1002 is
 * only begun, while 1001 is begun and finished, so the tab's list must hold exactly one item,
 * named Book 1. The test signs in, records study on the server started for the class, then opens
 * the home screen and follows its card.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import app.Study;
import app.TrialCourse;
import standin.AppServer;

/**
 * Once the user has finished a lecture, the course's lecture list from the home card has a review tab that lists it (by
 * its alias, "Book 1"), and not a lecture only begun.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aFinishedLectureIsListedUnderTheCoursesReviewTab() throws Exception {
        SignIn.logIn(server, "13800000381");
        // Begun but never finished, so it must not appear in the review list.
        Study.begin(1002L);
        Study.begin(1001L);
        Study.finish(1001L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LearningCourseActivity learning = Robolectric.buildActivity(LearningCourseActivity.class,
                TrialCourse.clickCard(home)).setup().get();
        ViewGroup tabs = learning.findViewById(R.id.rg_button_container);
        // Waits for the three tabs to be built asynchronously before picking the third.
        MainThread.idleUntil(() -> tabs.getChildCount() == 3);
        TextView review = (TextView) tabs.getChildAt(2);
        assertEquals("复习", review.getText().toString());

        review.performClick();
        MainThread.idleUntil(() -> {
            RecyclerView list = learning.findViewById(R.id.rv_recycle_view);
            // Exactly one item; a count of 2 would mean the begun lecture was listed too.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = learning.findViewById(R.id.rv_recycle_view);
        // A fixed measure and layout binds the view holder at position 0; without it the lookup
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 600);
        assertEquals("Book 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_book_name)).getText().toString());
    }
}
