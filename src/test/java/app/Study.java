/*
 * Drives lecture progress on the server for tests: begin reports a study start, and finish sends
 * six progress reports. Each call waits, running the main looper, until its callback's reply has
 * arrived.
 */
package app;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;

/** Study that a test does before it looks at a screen, through the calls that the app's lecture screens make. */
public final class Study {
    private Study() {
    }

    /** Begins the lecture as the lecture page reports it, and waits for the server's reply. */
    public static void begin(long lectureId) throws InterruptedException {
        // Any non-null value marks the reply. Only onResponse is overridden, so only a response
        // ends the wait; without one, idleUntil fails at its 30 s limit.
        Object[] begun = new Object[1];
        CampServer.INSTANCE.userLectureStartStudyReport(lectureId, new HttpCallback.SimpleHttpCallback<Object>() {
            @Override
            public void onResponse(Object result) {
                begun[0] = "";
            }
        });
        MainThread.idleUntil(() -> begun[0] != null);
    }

    /** Reports the lecture's 30 s of audio listened to, five seconds at a time as the players do: finished. */
    public static void finish(long lectureId) throws InterruptedException {
        // Reports go out at positions 5, 10, …, 30 against a 30 s total, six in all. Each waits
        // for its reply before the next is sent, so the server gets them in order.
        for (int pos = 5; pos <= 30; pos += 5) {
            Object[] reported = new Object[1];
            CampServer.INSTANCE.userLectureStudyingReport(lectureId, pos, 30, 1, 5, true, new HttpCallback.SimpleHttpCallback<Object>() {
                @Override
                public void onResponse(Object result) {
                    reported[0] = "";
                }
            });
            MainThread.idleUntil(() -> reported[0] != null);
        }
    }
}
