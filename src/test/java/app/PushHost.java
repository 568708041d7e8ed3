package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import cn.weldalor.push.service.PushService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Robolectric binds no service by itself: the app's push service is created and bound as Android would do it. */
public final class PushHost {
    private PushHost() {
    }

    public static void bindPushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PushService.class);
        PushService service = Robolectric.buildService(PushService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class), service.onBind(intent));
    }
}
