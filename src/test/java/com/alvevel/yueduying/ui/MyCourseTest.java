package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvevel.yueduying.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/** The main screen's my-course button lists the server's courses by tag; the first is shown, and a tapped one's button opens its lectures. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void myCoursesComeFromTheServerAndOpenTheLectureList() throws Exception {
        SignIn.logIn(server, "13800000052");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my_course).performClick();
        MainThread.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), opened.getComponent().getClassName());
        MyCourseActivity myCourse = Robolectric.buildActivity(MyCourseActivity.class, opened).setup().get();

        // The first course of the server's list is selected and its detail shows the button.
        TextView title = myCourse.findViewById(R.id.tv_course_title);
        MainThread.idleUntil(() -> title.getText().length() > 0);
        assertEquals("Phonics Camp", title.getText().toString());
        View button = myCourse.findViewById(R.id.tv_buy_or_learn);
        MainThread.idleUntil(() -> button.getVisibility() == View.VISIBLE);

        // The other course, tapped in its tag group, is opened by the button at its lecture list.
        ExpandableListView courses = myCourse.findViewById(R.id.expList);
        courses.expandGroup(1);
        courses.performItemClick(null, courses.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        assertEquals("Reading Camp", title.getText().toString());
        MainThread.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent lectures = shadowOf(myCourse).getNextStartedActivity();
        assertEquals(LearningCourseActivity.class.getName(), lectures.getComponent().getClassName());
        assertEquals(102L, lectures.getBundleExtra("activity_extra").getLong("current_course_id"));
        Robolectric.buildActivity(LearningCourseActivity.class, lectures).setup();
    }
}
