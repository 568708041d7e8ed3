package com.alvevel.yueduying.lecture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alvevel.media.ijkplayer.SurfaceMediaPlayer;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.lecture.dialog.SongRecordModeSwitchDialog;
import com.alvevel.yueduying.lecture.dialog.SongRecordPreviewDialog;
import com.alvevel.yueduying.lecture.fragment.SingSongAudioRecordFragment;
import com.alvevel.yueduying.lecture.model.RecordSongUserWork;
import com.alvevel.yueduying.lecture.model.SongStageDetail;
import com.alvevel.yueduying.lecture.viewmodel.RecordMediaViewModel;
import com.alvevel.yueduying.lecture.viewmodel.SongRecordWorkDetailViewModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;
import standin.UploadPaths;

/**
 * A song sung on the record screen is mixed with the stage's accompaniment into a preview, combined with the song
 * video, uploaded and reported as the user's work. Robolectric has no media codecs or video player: its MediaCodec
 * passes samples through, its extractor reads the tracks registered here, and the song video's prepared callback is
 * given to the record screen here.
 */
@RunWith(RobolectricTestRunner.class)
public class SingSongTest {
    /** The accompaniment's samples (16-bit mono, one second). */
    private static final byte[] TUNE = new byte[88200];
    /**
     * Shared by every test; each test signs in its own phone number.
     */
    private static AppServer server;

    static {
        // Only even-indexed bytes are set, to i / 2 % 100, and odd bytes stay zero: bytes 0 to 5
        // read 0,0,1,0,2,0.
        for (int i = 0; i < TUNE.length; i += 2) {
            TUNE[i] = (byte) (i / 2 % 100);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aSungTakeIsMixedCombinedUploadedAndReportedAsAWork() throws Exception {
        SignIn.logIn(server, "13800000091");
        Context app = RuntimeEnvironment.getApplication();
        // 4001 is the stage id for which singAndPreview waits until a work is opened.
        SongPKRecordActivity record = singAndPreview(app, 4001);
        RecordMediaViewModel works = new ViewModelProvider(record).get(RecordMediaViewModel.class);
        File previewAudio = newest(new File(app.getExternalFilesDir(null), "record_audio"), "sing_song_audio_preview_");
        // The preview's sound is the silent take mixed with the accompaniment, as long as the take.
        byte[] mix = Files.readAllBytes(previewAudio.toPath());
        // The tolerance 2 * 44.1 = 88.2 bytes is about one millisecond of 16-bit mono audio at
        // 44.1 kHz.
        assertEquals(recording(app).length(), mix.length, 2 * 44.1);
        // The take is silent and the codecs pass samples through, so mixing leaves the
        // accompaniment's bytes unchanged up to the mix's length.
        assertArrayEquals(Arrays.copyOf(TUNE, mix.length), mix);

        // The combine screen merges the preview, uploads it and reports the work.
        SongRecordCombineActivity combine = generate(app, record);
        View success = combine.findViewById(R.id.include_song_combine_success);
        // Merging, uploading and reporting finish asynchronously; the success panel turning
        // visible marks the end.
        MainThread.idleUntil(() -> success.getVisibility() == View.VISIBLE);
        File merged = newest(mergedDir(app), "sing_song_audio_merge_");
        // The upload is matched by its URI ending in the merged file's name.
        String videoUri = uploaded(merged.getName());
        // The server must hold the merged file byte for byte.
        assertArrayEquals(Files.readAllBytes(merged.toPath()), UploadPaths.FILES.get(videoUri));

        // Its works button opens the finished work with the uploaded video.
        combine.findViewById(R.id.tv_song_combine_success_works).performClick();
        SongRecordWorkDetailActivity detail = Robolectric.buildActivity(SongRecordWorkDetailActivity.class,
                shadowOf(combine).getNextStartedActivity()).setup().get();
        SongRecordWorkDetailViewModel shown = new ViewModelProvider(detail).get(SongRecordWorkDetailViewModel.class);
        // The detail screen loads the work asynchronously, so its LiveData starts empty.
        MainThread.idleUntil(() -> shown.getRecordRecordSongUserWorkLiveData().getValue() != null);
        RecordSongUserWork work = shown.getRecordRecordSongUserWorkLiveData().getValue();
        // The shown work must be the one the record screen opened for this stage.
        assertEquals(works.getUserWorkDetailLiveData().getValue().getUserWorkId(), work.getId());
        // Status 1 is the value the finished work is expected to carry.
        assertEquals(1, work.getStatus());
        assertEquals(videoUri, work.getWork().getVideo().getUri());
    }

    @Test
    public void aTakeOnAStageTheServerOpenedNoWorkForIsNotUploaded() throws Exception {
        SignIn.logIn(server, "13800000092");
        Context app = RuntimeEnvironment.getApplication();
        // 4999 is a stage the server opened no work for, so singAndPreview does not wait for a
        // work.
        SongRecordCombineActivity combine = generate(app, singAndPreview(app, 4999));
        View error = combine.findViewById(R.id.include_song_combine_error);
        // The error panel, not the success panel, ends this flow.
        MainThread.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("作品信息无效", ShadowToast.getTextOfLatestToast());
        // The merge file is still written, but no upload URI ends with its name.
        assertEquals(null, uploaded(newest(mergedDir(app), "sing_song_audio_merge_").getName()));
    }

    @Test
    public void aPausedTakeStaysPausedWhenLeavingIsCancelled() throws Exception {
        SignIn.logIn(server, "13800000093");
        HashMap<String, String> resources = new HashMap<>();
        // The stage detail is left empty; only the song video path is given.
        resources.put("mainDisplay", new File(RuntimeEnvironment.getApplication().getExternalFilesDir("stage"), "song.mp4").getPath());
        Activity stageScreen = Robolectric.buildActivity(Activity.class).setup().get();
        SongPKRecordActivity.start(stageScreen, resources, new SongStageDetail());
        SongPKRecordActivity record = Robolectric.buildActivity(SongPKRecordActivity.class,
                shadowOf(stageScreen).getNextStartedActivity()).setup().get();
        // isRecordPlaying is a private field read by reflection, so renaming it breaks this test
        // at run time.
        MainThread.idleUntil(() -> ReflectionHelpers.<Boolean>getField(record, "isRecordPlaying")); // recording starts on entry

        record.findViewById(R.id.btn_record_mic).performClick(); // the user pauses it
        // Back on a paused take asks through the mode-switch dialog before leaving.
        record.findViewById(R.id.btnBack).performClick();
        MainThread.idleUntil(() -> find(record, SongRecordModeSwitchDialog.class) != null);
        // Cancelling must leave the take paused rather than resume it.
        find(record, SongRecordModeSwitchDialog.class).getView().findViewById(R.id.tv_cancel_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the paused take was resumed", ReflectionHelpers.<Boolean>getField(record, "isRecordPlaying"));
    }

    /**
     * Opens the record screen on a stage with its song video and accompaniment, sings a (silent) take, finishes it
     * early and waits for the preview dialog. A stage the server knows gets a work opened first.
     */
    private static SongPKRecordActivity singAndPreview(Context app, long stageId) throws Exception {
        File stageDir = app.getExternalFilesDir("stage");
        // The song video's only track is 4096 zero bytes.
        File video = media(new File(stageDir, "song.mp4"), videoFormat(), new byte[4096]);
        // The accompaniment's track is TUNE itself, so its samples can be compared after mixing.
        File music = media(new File(stageDir, "music.m4a"), audioFormat(), TUNE);
        // Each buffer is 8192 bytes, and the codec just copies its input to its output.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);
        // Registered both as decoder and as encoder, so audio crosses any decode and re-encode
        // unchanged.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);

        SongStageDetail stage = new SongStageDetail();
        stage.setId(stageId);
        stage.setLectureId(1001);
        stage.setModuleId(3001);
        stage.setName("The Red Hen");
        HashMap<String, String> resources = new HashMap<>();
        resources.put("mainDisplay", video.getPath());
        // The screen finds the song video under "mainDisplay" and the accompaniment under
        // "accompaniment".
        resources.put("accompaniment", music.getPath());
        Activity stageScreen = Robolectric.buildActivity(Activity.class).setup().get();
        SongPKRecordActivity.start(stageScreen, resources, stage);
        SongPKRecordActivity record = Robolectric.buildActivity(SongPKRecordActivity.class,
                shadowOf(stageScreen).getNextStartedActivity()).setup().get();

        // The screen opens a work on the stage; recording starts on entry and runs once the song video is prepared.
        RecordMediaViewModel works = new ViewModelProvider(record).get(RecordMediaViewModel.class);
        // Only stage 4001 waits for its work to load; for other ids the LiveData may never get a
        // value.
        if (stageId == 4001) {
            MainThread.idleUntil(() -> works.getUserWorkDetailLiveData().getValue() != null);
        }
        // The recording fragment is the first fragment of its type on the record screen.
        SingSongAudioRecordFragment take = (SingSongAudioRecordFragment) find(record, SingSongAudioRecordFragment.class);
        // A fresh SurfaceMediaPlayer stands in for the song video's player in the prepared
        // callback, which lets the take run.
        take.onPrepared(new SurfaceMediaPlayer(app));
        // The recorder writes on its own thread. The main thread waits for its first samples: the player's error on the
        // placeholder video, delivered there, would stop the take.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !recorded(app); ) {
            // A real sleep: the recorder thread is not driven by the main looper, so only
            // wall-clock time lets it write.
            Thread.sleep(5);
        }
        // The recording file must exist and be non-empty before finishing.
        MainThread.idleUntil(() -> recorded(app));

        // Finishing early asks first; the take is then mixed into a preview.
        record.findViewById(R.id.ll_record_finish).performClick();
        MainThread.idleUntil(() -> find(record, SongRecordModeSwitchDialog.class) != null);
        find(record, SongRecordModeSwitchDialog.class).getView()
                .findViewById(R.id.tv_confirm_switch).performClick();
        // The preview dialog appears once the take has been mixed.
        MainThread.idleUntil(() -> find(record, SongRecordPreviewDialog.class) != null);
        // A null byte array keeps the file as written and only registers it, so later
        // MediaExtractor reads find a video track.
        media(newest(new File(app.getExternalFilesDir(null), "record_video"), "sing_song_audio_preview_"), videoFormat(), null);
        // The mixed preview audio is registered as an AAC track in the same way.
        media(newest(new File(app.getExternalFilesDir(null), "record_audio"), "sing_song_audio_preview_"), audioFormat(), null);
        return record;
    }

    /** Taps the preview's "generate" and opens the combine screen it starts. */
    private static SongRecordCombineActivity generate(Context app, SongPKRecordActivity record) {
        // Tapping generate is expected to start the combine screen, which the next line picks up.
        find(record, SongRecordPreviewDialog.class).getView().findViewById(R.id.tv_preview_generate).performClick();
        Intent combineIntent = shadowOf(record).getNextStartedActivity();
        assertEquals(SongRecordCombineActivity.class.getName(), combineIntent.getComponent().getClassName());
        // The merged video, named by the time it is made, has a first frame (the cover) and lasts 3 s.
        Bitmap cover = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // The combine screen names the merged file by the millisecond it is made, so every stamp
        // in the next 20 seconds (20,000 names) gets a cover frame and a duration.
        for (long t = System.currentTimeMillis(), end = t + 20_000; t < end; t++) {
            String path = new File(mergedDir(app), "sing_song_audio_merge_" + t + ".mp4").getPath();
            ShadowMediaMetadataRetriever.addFrame(path, 1, cover);
            // The duration is given as 3000 ms, matching the 3 s video format.
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }
        return Robolectric.buildActivity(SongRecordCombineActivity.class, combineIntent).setup().get();
    }

    /**
     * Merged files go into the same record_video directory as the preview video, which is why
     * lookups also filter by prefix.
     */
    private static File mergedDir(Context app) {
        return new File(app.getExternalFilesDir(null), "record_video");
    }

    /**
     * When bytes are given, the parent directory is created and the file written; either way its
     * current bytes become one extractor track in the given format.
     */
    private static File media(File file, MediaFormat format, byte[] bytes) throws Exception {
        if (bytes != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, Files.readAllBytes(file.toPath()));
        return file;
    }

    private static MediaFormat videoFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        // KEY_DURATION is in microseconds: 3,000,000 is 3 s.
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        return format;
    }

    private static MediaFormat audioFormat() {
        // 44,100 Hz with one channel, the rate the mix tolerance above assumes.
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1);
    }

    private static File recording(Context app) {
        File dir = new File(app.getExternalFilesDir(null), "record_audio");
        // listFiles returns null when the directory does not exist, and its order is unspecified,
        // so with several .pcm files any one may come back.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".pcm"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static boolean recorded(Context app) {
        // Checks existence and size, since the recorder may have created the file before writing
        // to it.
        return recording(app) != null && recording(app).length() > 0;
    }

    private static File newest(File dir, String prefix) {
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix));
        File found = null;
        for (File f : files == null ? new File[0] : files) {
            // Keeps the name that sorts last; for names that differ only in a millisecond stamp of
            // equal length, that is the latest. It is null when nothing matches.
            found = found == null || f.getName().compareTo(found.getName()) > 0 ? f : found;
        }
        return found;
    }

    private static String uploaded(String name) {
        for (String uri : UploadPaths.FILES.keySet()) {
            // The leading "/" keeps a name from matching the tail of a longer file name.
            if (uri.endsWith("/" + name)) {
                return uri;
            }
        }
        return null;
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        // Only the activity's top-level fragments are searched, not fragments nested inside them.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
