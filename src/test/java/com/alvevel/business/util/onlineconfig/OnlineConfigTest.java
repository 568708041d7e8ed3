/*
 * The server is started once for the class with two online-config values, and the test reads them
 * back through OnlineConfig's singleton by key. The config arrives asynchronously, so the test
 * first waits on one value and only then checks the others and the default for an absent key.
 */
package com.alvevel.business.util.onlineconfig;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.StandInServer;
import standin.AppServer;

/** At start the app fetches the server's online config; screens read its values by key. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class, so its config must be set before any OnlineConfig
        // read.
        AppServer server = StandInServer.start();
        server.setOnlineConfig("home_page_float_ad", 42);
        // The value is a JSON text and is expected back unchanged as a string.
        server.setOnlineConfig("expand_book_config", "{\"level\":3}");
    }

    @Test
    public void valuesFromTheServerAreReadByKey() throws Exception {
        OnlineConfig config = OnlineConfig.getInstance();
        // idleUntil keeps running the main thread until the long value appears. The string from
        // the same config is then expected to be there as well.
        MainThread.idleUntil(() -> config.getLong("home_page_float_ad") == 42);
        assertEquals("{\"level\":3}", config.getString("expand_book_config"));
        // A key that is absent yields the default passed in, 7 here, rather than an error.
        assertEquals(7, config.getInt("not_in_the_config", 7));
    }
}
