/*
 * Checks FinishEvaluationActivity in its phone and pad layouts with the same input and the same
 * expectations, except for the layout's tip view and the report page it opens. openAndCheckReport
 * builds the screen from an EvaluationItem placed in the activity_extra bundle. It asserts
 * landscape orientation and the filled views, clicks the report link, and returns the started
 * intent so each test can check its target. The pad case is selected by Robolectric qualifiers for
 * a 1280x800 dp landscape screen.
 */
package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.alvevel.base.service.model.Evaluation;
import com.alvevel.base.service.model.EvaluationItem;
import com.alvevel.base.ui.web.ReadingCampAdapterPadPortraitWebActivity;
import com.alvevel.base.ui.web.ReadingCampPortraitWebActivity;
import com.palfish.reading.camp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.StandInServer;
import cn.cydevex.webview.WebViewParam;

/**
 * A landscape screen built on the base activities: its content view (the phone or the pad layout),
 * then its views' data, then its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishEvaluationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any screen is built.
        StandInServer.start();
    }

    /** Opens the screen as the app does, with the evaluation in the "activity_extra" bundle; clicks "check report". */
    private Intent openAndCheckReport(boolean pad) {
        Evaluation evaluation = new Evaluation();
        // The id 42 set here is what the report URL must end with.
        evaluation.setId(42);
        EvaluationItem item = new EvaluationItem();
        item.setEvaluation(evaluation);
        // Score 92 and percent 85 reappear as the score text and inside the percentile sentence.
        item.setScore(92);
        item.setPercent(85);
        item.setBabyName("Mia");
        Bundle extra = new Bundle();
        extra.putSerializable("activity_extra_params_key", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishEvaluationActivity.class)
                .putExtra("activity_extra", extra);
        FinishEvaluationActivity activity = Robolectric.buildActivity(FinishEvaluationActivity.class, intent).setup().get();

        // Landscape is asserted for both layouts.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Only the pad layout has the "finished" tip above the percentile.
        if (pad) {
            assertNotNull(activity.findViewById(R.id.tv_finish_tips));
        } else {
            assertNull(activity.findViewById(R.id.tv_finish_tips));
        }
        assertEquals("92", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("超越了85%的小朋友", ((TextView) activity.findViewById(R.id.tv_out_tips)).getText().toString());
        assertEquals("Mia", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        activity.findViewById(R.id.tv_check_report).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        WebViewParam param = (WebViewParam) next.getSerializableExtra("extra_webview_param");
        // The report page URL carries the evaluation id from the item as its last parameter.
        assertTrue(param.getUrl(), param.getUrl().endsWith("&evaluation_id=42"));
        return next;
    }

    @Test
    public void onAPhoneTheScreenShowsThePhoneLayoutFilledAndItsReportLinkOpensThePortraitPage() {
        Intent next = openAndCheckReport(false);
        assertEquals(ReadingCampPortraitWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onAPadTheScreenShowsThePadLayoutAndItsReportLinkOpensThePadAdaptedPage() {
        Intent next = openAndCheckReport(true);
        assertEquals(ReadingCampAdapterPadPortraitWebActivity.class.getName(), next.getComponent().getClassName());
    }
}
