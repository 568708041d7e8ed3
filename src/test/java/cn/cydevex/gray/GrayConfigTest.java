/*
 * Robolectric test that sets two feature switches on the server once before the tests run. It
 * checks that FunctionGray reports the server's values once they arrive, and the caller's default
 * for a name the server never set.
 */
package cn.cydevex.gray;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.StandInServer;
import standin.AppServer;

/** The app fetches its feature switches from the server at start; an unknown switch keeps the caller's default. */
@RunWith(RobolectricTestRunner.class)
public class GrayConfigTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer server = StandInServer.start();
        server.setFeature("read_animation_use", true);
        server.setFeature("ad_circuit", false);
    }

    @Test
    public void switchesFromTheServerOverrideTheDefaults() throws Exception {
        // The fetch has landed once this switch reads true despite its false default; only after
        // that do the other reads mean anything.
        MainThread.idleUntil(() -> FunctionGray.getValue("read_animation_use", false));
        assertFalse(FunctionGray.getValue("ad_circuit", true));
        assertTrue(FunctionGray.getValue("not_on_the_list", true));
    }
}
