/*
 * Creates the push service under Robolectric and registers its binder, so the app's bindService
 * calls connect to it. The static controller outlives a test, so the next call can destroy the old
 * service before creating a new one.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import cn.weldalor.push.client.PushManager;
import cn.weldalor.push.service.PushService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric binds no service by itself: the app's push service is created and bound as Android would do it. */
public final class PushHost {
    private static ServiceController<PushService> running;

    private PushHost() {
    }

    public static void bindPushService() {
        // Each test is a new process: the previous test's service, with its connection to the push server, ends, and
        // the app's binding to it with it.
        if (running != null) {
            running.destroy();
            // Set to null so that the push manager keeps nothing tied to the destroyed service.
            ReflectionHelpers.setField(PushManager.INSTANCE, "mPushCommand", null);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PushService.class);
        running = Robolectric.buildService(PushService.class, intent).create();
        // From here on, a bindService for this component is answered with the binder that the
        // created service's onBind returned.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
                running.get().onBind(intent));
    }
}
