/*
 * Opens URLs through Router.instance() from a bare activity and reads the started intent. A
 * registered path forwards its android_url parameter as an ACTION_VIEW intent. An unknown path is
 * refused by both canRoute and openUrl, and nothing is started.
 */
package com.obvalia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Routes that the Application registers at start open their handler with the URL's parameters. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void aRegisteredPathOpensItsHandlerWithTheUrlParameters() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String target = "https://example.org/book?id=7";

        // Encoding keeps the target's own ? and = inside one parameter. It is sent as
        // https%3A%2F%2Fexample.org%2Fbook%3Fid%3D7 and decoded back for the intent's data.
        assertTrue(Router.instance().openUrl(activity,
                "/util/schema/open?android_url=" + URLEncoder.encode(target, "UTF-8")));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(target, opened.getDataString());
    }

    @Test
    public void anUnknownPathIsNotRouted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(Router.instance().canRoute("/no/such/page"));
        assertFalse(Router.instance().openUrl(activity, "/no/such/page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
