/*
 * Checks what survives a simulated process restart. restartApp flushes queued SharedPreferences
 * writes, drops both the framework's and PreferencesUtils' cached instances, and reruns
 * Application.onCreate, so later reads come from the file. One test shows the consent flag
 * deciding what onCreate starts, with ThirdPushHelper.kAPP as the sign. The other round-trips int,
 * string and long-list values and reads keys that were never set. endProcess clears
 * PreferencesUtils' cache after each test so that no test sees another's cached instance.
 */
package com.alvevel.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.PreferencesUtils;
import com.weldalor.push.utils.ThirdPushHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import app.StandInServer;

/** The privacy consent and other preferences are saved to disk and read back by a restarted app. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void endProcess() {
        // The next test is a new process too.
        ReflectionHelpers.setField(PreferencesUtils.INSTANCE, "sharedPreferences", null);
    }

    /** A new process: pending writes reach the file, and no cached copy of the preferences is left. */
    private static void restartApp() throws Exception {
        // Blocks until writes queued by apply() are on disk; clearing the caches before they land
        // could lose them.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Without clearing this cache, getSharedPreferences would return the same in-memory map,
        // and the test would not show that the file itself was read.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        ReflectionHelpers.setField(PreferencesUtils.INSTANCE, "sharedPreferences", null);
        // Reruns the app's start-up, which is where the consent check decides whether the
        // consent-gated parts start.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void anAgreementIsReadBackAfterARestartAndStartsTheConsentGatedPart() throws Exception {
        assertFalse(PrivacyManager.INSTANCE.hasAgreePrivacy());
        // Cleared first so that a value left by an earlier start-up cannot satisfy the null check
        // below.
        ThirdPushHelper.kAPP = null;
        restartApp();
        assertEquals("nothing that needs consent starts before it", null, ThirdPushHelper.kAPP);

        // As the splash screen's privacy dialog saves the user's agreement.
        PreferencesUtils.putBoolean(Constants.SP_LOGIN_KEY_AGREE, true);
        restartApp();

        assertTrue(PrivacyManager.INSTANCE.hasAgreePrivacy());
        assertEquals(RuntimeEnvironment.getApplication(), ThirdPushHelper.kAPP);
    }

    @Test
    public void valuesOfEachKindSurviveARestartAndMissingKeysReadAsTheirDefaults() throws Exception {
        PreferencesUtils.putInt("level", 3);
        PreferencesUtils.putString("name", "Mia");
        PreferencesUtils.INSTANCE.putLongList("mrd_book_list_v4", Arrays.asList(7L, 9L));
        restartApp();

        assertEquals(3, PreferencesUtils.getInt("level"));
        assertEquals("Mia", PreferencesUtils.getString("name"));
        assertEquals(Arrays.asList(7L, 9L), PreferencesUtils.INSTANCE.getLongList("mrd_book_list_v4"));
        // A key that was never written reads as an empty list, not null.
        assertTrue(PreferencesUtils.INSTANCE.getLongList("other_list").isEmpty());
        assertTrue(PreferencesUtils.getDefaultTrueBoolean("unset"));
        // An unset int reads as INVALID_NUM_INT, not zero.
        assertEquals(PreferencesUtils.INVALID_NUM_INT, PreferencesUtils.getInt("unset"));
    }
}
