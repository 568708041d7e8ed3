/*
 * Posts a reading show through the app's server client and holds the test thread, running the main
 * looper, until the callback reports the outcome. The test fails if the server reports a failure.
 */
package app;

import static org.junit.Assert.assertTrue;

import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.NetCallback;
import com.alvevel.base.service.model.PostAddCheckInRequest;
import com.alvevel.base.service.model.PostAddCheckInResponse;
import com.alvevel.base.service.model.ServerResources;

import java.util.List;

/** A reading show (check-in) that a test posts before it looks at a screen, through the call the publish screen makes. */
public final class ReadingShow {
    private ReadingShow() {
    }

    /** Posts a show of the lecture with the text and one picture or video, and waits for the server's reply. */
    public static void post(long lectureId, String text, ServerResources resource) throws InterruptedException {
        PostAddCheckInRequest request = new PostAddCheckInRequest();
        request.lecture_id = lectureId;
        request.content = text;
        request.resources = List.of(resource);
        // The one-slot array lets the anonymous callback hand back a result: null means no reply
        // yet, which the wait polls for, true is success and any failure code leaves false.
        Boolean[] posted = new Boolean[1];
        CampServer.INSTANCE.postAddCheckIn(null, request, new NetCallback<PostAddCheckInResponse>() {
            @Override
            public void onResponse(PostAddCheckInResponse result) {
                posted[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                posted[0] = false;
            }
        });
        MainThread.idleUntil(() -> posted[0] != null);
        assertTrue("posted", posted[0]);
    }
}
