package com.alvevel.media.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.alvevel.media.R;
import com.obvalia.log.Param;

import java.io.File;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** VideoPlayActivity as the show cards open it: the path reaches media3's player, which is prepared. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private VideoPlayActivity open(String path, boolean forceLand) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Param param = new Param();
        param.set(VideoPlayActivity.kKeyExtraVideoPath, path);
        param.set(VideoPlayActivity.kKeyExtraForceLand, forceLand);
        VideoPlayActivity.open(host, param);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
    }

    private static ExoPlayer playerOf(VideoPlayActivity activity) {
        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Object proxy = ReflectionHelpers.getField(fragment, "mVideoProxy");
        return ReflectionHelpers.getField(ReflectionHelpers.getField(proxy, "mMediaPlayer"), "mPlayer");
    }

    @Test
    public void aLocalFileOrAServerFileIsHandedToThePlayerAndPrepared() throws Exception {
        File local = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        String server = "http://localhost:8080/video/clip.mp4?id=1";
        for (String path : new String[] {local.getPath(), server}) {
            // The path travels URL-encoded and is decoded once by the screen.
            VideoPlayActivity activity = open(URLEncoder.encode(path, "UTF-8"), false);
            ExoPlayer player = playerOf(activity);
            assertEquals(Uri.parse(path), player.getCurrentMediaItem().localConfiguration.uri);
            assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }
    }

    @Test
    public void forcedLandscapeTurnsTheScreenAndAnEmptyPathClosesIt() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                open("/sdcard/a.mp4", true).getRequestedOrientation());
        assertTrue(open("", false).isFinishing());
    }
}
