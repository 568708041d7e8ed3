package com.alvevel.yueduying.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.palfish.reading.camp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.StandInServer;
import app.WebPage;

/** The web page's diagnose opens the network check, which times and downloads from the app's server and reports both. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkCheckTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, so the checks have a server to time and download from.
        StandInServer.start();
    }

    @Test
    public void theChecksRunAgainstTheAppsServerAndReportTheirResults() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage web = WebPage.open(home);
        web.call("camp", "diagnose", "{}");
        // Runs the work the bridge call posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity check = Robolectric.buildActivity(NetWorkCheckActivity.class, shadowOf(web.activity).getNextStartedActivity()).setup().get();

        View end = check.findViewById(R.id.tvEnd);
        TextView delay = check.findViewById(R.id.tvDelayResult);
        TextView speed = check.findViewById(R.id.tvSpeedResult);
        // Waits for both results because each check fills its own view; the end view is only
        // checked once both have text.
        MainThread.idleUntil(() -> delay.length() > 0 && speed.length() > 0);
        assertEquals(View.VISIBLE, end.getVisibility());
        // A failed check reports -1 ms and 0.0 kb/s.
        assertTrue(number(check, R.id.tvDelayResult, "delay") >= 0);
        // Speed must be strictly positive, so a failed download's 0.0 fails here, while a delay of
        // exactly 0 ms still passes.
        assertTrue(number(check, R.id.tvSpeedResult, "speed") > 0);
    }

    private static double number(Activity activity, int id, String name) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        // The number is taken right after the name and ":[", with an optional minus sign; for
        // example, a text holding "speed:[250.0" yields 250.0.
        Matcher m = Pattern.compile(name + ":\\[(-?[0-9.]+)").matcher(text);
        // The whole displayed text is the failure message, so a mismatch shows what the view
        // actually said.
        assertTrue(text, m.find());
        return Double.parseDouble(m.group(1));
    }
}
