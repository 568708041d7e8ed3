package com.alvevel.media.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.alvevel.media.R;
import com.obvalia.log.Param;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.StandInServer;
import standin.AppServer;

/** VideoPlayActivity as the show cards open it: the clip at the path, local or on the server, is prepared by media3's player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Opens with no start position, seekTo 0.
     */
    private VideoPlayActivity open(String path, boolean forceLand) {
        return open(path, forceLand, 0);
    }

    private VideoPlayActivity open(String path, boolean forceLand, int seekTo) {
        // A plain host activity stands in for the screen that would call open, and its shadow
        // captures the intent open starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Param param = new Param();
        param.set(VideoPlayActivity.kKeyExtraVideoPath, path);
        param.set(VideoPlayActivity.kKeyExtraForceLand, forceLand);
        param.set(VideoPlayActivity.kKeyExtraSeekTo, seekTo);
        VideoPlayActivity.open(host, param);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Building from the captured intent makes the screen read exactly the extras that open put
        // there.
        return Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
    }

    /**
     * Reflection walks three private fields: mVideoProxy on the fragment at R.id.fragment,
     * mMediaPlayer on the proxy, then mPlayer on that; renaming any of them breaks these tests at
     * run time, not at compile time.
     */
    private static ExoPlayer playerOf(VideoPlayActivity activity) {
        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Object proxy = ReflectionHelpers.getField(fragment, "mVideoProxy");
        return ReflectionHelpers.getField(ReflectionHelpers.getField(proxy, "mMediaPlayer"), "mPlayer");
    }

    @Test
    public void aLocalClipOrAClipFromTheServerIsPreparedWithItsDuration() throws Exception {
        byte[] clip = clip(2000);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(local.toPath(), clip);
        // The server answers any /video/ request whose remaining path starts with clip.mp4, so
        // "clip.mp4?id=1" still gets the clip; other names get null.
        server.serveFiles("/video/", rest -> rest.startsWith("clip.mp4") ? clip : null);
        // One local file path and one http URL with a query, so both kinds of path go through the
        // same decoding.
        for (String path : new String[] {local.getPath(), server.url() + "/video/clip.mp4?id=1"}) {
            // The path travels URL-encoded and is decoded once by the screen.
            VideoPlayActivity activity = open(URLEncoder.encode(path, "UTF-8"), false);
            ExoPlayer player = playerOf(activity);
            // Equal to Uri.parse of the unencoded path only if the screen decoded the path exactly
            // once.
            assertEquals(Uri.parse(path), player.getCurrentMediaItem().localConfiguration.uri);
            MainThread.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
            // The clip declares 2000 ticks at a timescale of 1000 per second, so the player
            // reports 2000 ms.
            assertEquals(2000, player.getDuration());
            // With forceLand false the screen asks for portrait.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }
    }

    @Test
    public void aClipOpenedAtAStartPositionStartsThere() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "start.mp4");
        Files.write(local.toPath(), clip(2000));
        // Asks the screen to start 1000 ms into the 2000 ms clip.
        VideoPlayActivity activity = open(URLEncoder.encode(local.getPath(), "UTF-8"), false, 1000);
        ExoPlayer player = playerOf(activity);
        MainThread.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        // The second wait also needs loading to have stopped, so the position is read after the
        // start position has taken effect, not at the first READY.
        MainThread.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY && !player.isLoading());
        // At least 1000 rather than equal, since the player may already have moved past the start
        // point.
        assertTrue("position " + player.getCurrentPosition(), player.getCurrentPosition() >= 1000);
    }

    @Test
    public void aClipThatIsNotThereStopsTheLoadingAnimation() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.mp4");
        // The file is never written, so preparing it must fail.
        VideoPlayActivity activity = open(URLEncoder.encode(missing.getPath(), "UTF-8"), false);
        View loading = activity.findViewById(R.id.imvLoading);
        // The loading animation shows while the clip is being prepared.
        assertEquals(View.VISIBLE, loading.getVisibility());
        ExoPlayer player = playerOf(activity);
        MainThread.playUntil(() -> player.getPlayerError() != null);
        // Idling runs the error callbacks posted to the main looper, which are what hide the
        // loading view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aDragOnTheProgressBarOfAClipThatFailedDoesNotSetTheFailedPlayerPlaying() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4");
        VideoPlayActivity activity = open(URLEncoder.encode(missing.getPath(), "UTF-8"), false);
        ExoPlayer player = playerOf(activity);
        MainThread.playUntil(() -> player.getPlayerError() != null);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.findViewById(R.id.pv_progress);
        // The drag starts on the progress point, which sits half the node icon in from the left.
        float x = ContextCompat.getDrawable(activity, R.drawable.media_video_play_node).getIntrinsicWidth() / 2f;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state: a press and
        // release 10 ms apart at the same point.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        // After the drag the pause/play button is tapped, which must still not set the failed
        // player to play when ready.
        activity.findViewById(R.id.img_pauseOrPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
    }

    /** An MP4 file with one H.263 video track: two frames over the duration. */
    private static byte[] clip(int durationMs) throws IOException {
        // Two samples of four zero bytes each, so mdat's body is 4 * 2 = 8 bytes.
        int frames = 2;
        byte[] mdat = box("mdat", new byte[4 * frames]);
        ByteArrayOutputStream videoEntry = new ByteArrayOutputStream();
        DataOutputStream v = new DataOutputStream(videoEntry);
        // Visual sample entry: six reserved bytes come before the data reference index, and 16
        // reserved or pre-defined bytes follow it.
        v.write(new byte[6]);
        v.writeShort(1); // data reference
        v.write(new byte[16]);
        // Width 176 and height 144, the same size tkhd declares below in 16.16 fixed point.
        v.writeShort(176);
        v.writeShort(144);
        // Horizontal and vertical resolution in 16.16 fixed point: 0x480000 is 72 << 16, i.e. 72
        // dpi; a reserved zero follows.
        v.writeInt(0x480000);
        v.writeInt(0x480000);
        v.writeInt(0);
        v.writeShort(1); // frames per sample
        // A 32-byte compressor name left all zero.
        v.write(new byte[32]);
        // Depth 0x18, i.e. 24, then a pre-defined field of -1.
        v.writeShort(0x18);
        v.writeShort(-1);
        // H.263 decoder configuration: four vendor bytes, decoder version 0, level 10, profile 0.
        v.write(box("d263", new byte[] {'t', 'e', 's', 't', 0, 10, 0}));
        // One stsd entry; stts runs 2 samples of 2000 / 2 = 1000 ticks; stsc puts both samples in
        // chunk 1 with description 1; stsz size 0 means per-sample sizes follow (count 2, sizes 4
        // and 4).
        byte[] stbl = box("stbl",
                full("stsd", ints(1), box("s263", videoEntry.toByteArray())),
                full("stts", ints(1, frames, durationMs / frames)),
                full("stsc", ints(1, 1, frames, 1)),
                full("stsz", ints(0, frames, 4, 4)),
                full("stco", ints(1, 0))); // the chunk offset is set below
        // mvhd: zero creation and modification times, timescale 1000, the duration, rate 1.0 as
        // 0x10000, volume 1.0 as bytes 1,0, then reserved bytes, the matrix, 24 pre-defined bytes
        // and next track id 2. tkhd flags 3 mark the track enabled and in the movie, with track id
        // 1.
        byte[] moov = box("moov",
                full("mvhd", ints(0, 0, 1000, durationMs, 0x10000), new byte[] {1, 0}, new byte[10], matrix(), new byte[24], ints(2)),
                box("trak",
                        full("tkhd", 3, ints(0, 0, 1, 0, durationMs, 0, 0, 0, 0), matrix(), ints(176 << 16, 144 << 16)),
                        box("mdia",
                                full("mdhd", ints(0, 0, 1000, durationMs), new byte[] {0x55, (byte) 0xc4, 0, 0}),
                                full("hdlr", ints(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[13]),
                                box("minf", full("vmhd", 1, new byte[8]),
                                        box("dinf", full("dref", ints(1), full("url ", 1))), stbl))));
        // File type: major brand isom, minor version 0x200, compatible brands isom and mp41.
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0x200), "isommp41".getBytes(StandardCharsets.US_ASCII));
        // stco's offset is the last int of moov, because stco ends stbl and stbl, minf, mdia and
        // trak all end where moov does. ftyp plus moov plus mdat's 8-byte header points at the
        // first sample byte.
        ByteBuffer.wrap(moov).putInt(moov.length - 4, ftyp.length + moov.length + 8); // stco's one chunk: mdat's data
        // The order must be ftyp, moov, mdat, because the offset written above assumes it.
        return concat(ftyp, moov, mdat);
    }

    /**
     * The size field counts the 8-byte header too: an 8-byte mdat body gives a 16-byte box.
     */
    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    /**
     * A full box starts with one int holding version and flags; version stays 0 while flags fit in
     * the low 24 bits.
     */
    private static byte[] full(String type, int flags, byte[]... parts) {
        return box(type, concat(ints(flags), concat(parts)));
    }

    private static byte[] full(String type, byte[]... parts) {
        return full(type, 0, parts);
    }

    /**
     * Identity transform: 1.0 as 16.16 fixed point (0x10000) on the diagonal, and 1.0 as 2.30
     * fixed point (0x40000000) in the last cell.
     */
    private static byte[] matrix() {
        return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    /**
     * ByteBuffer writes big-endian by default, the byte order MP4 fields use.
     */
    private static byte[] ints(int... values) {
        ByteBuffer bytes = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            bytes.putInt(value);
        }
        return bytes.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    @Test
    public void forcedLandscapeTurnsTheScreenAndAnEmptyPathClosesIt() {
        // Forced landscape is applied even though nothing exists at this path.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                open("/sdcard/a.mp4", true).getRequestedOrientation());
        // An empty path makes the screen finish right after setup.
        assertTrue(open("", false).isFinishing());
    }
}
