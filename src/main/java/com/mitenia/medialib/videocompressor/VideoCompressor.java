/*
 * Starts a named worker thread that calls remux and brackets it with start and finish callbacks.
 * remux feeds every audio and video sample from a MediaExtractor into a MediaMuxer and reports
 * progress as it goes. Every callback passes through post, which turns a numeric code into the
 * listener method and runs it on the main looper.
 */
package com.mitenia.medialib.videocompressor;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * Writes a picked video to outPath on a worker thread and reports to the listener on the main
 * thread. The tracks are copied sample by sample into a new MP4 (no re-encoding, so the size
 * stays about the same); a source that cannot be read reports onFail and callers keep the original.
 */
public class VideoCompressor {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Handler on the main looper, so every listener method runs on the UI thread whichever thread
     * posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void compressVideoLow(final String srcPath, final String outPath, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // onStart is queued before any work, and the main thread receives the start,
                // progress and end calls in the order they were posted.
                post(listener, 0, -1);
                boolean ok = remux(srcPath, outPath, listener);
                // Code 1 reports success and code 2 reports failure; the percent argument is
                // unused for both.
                post(listener, ok ? 1 : 2, -1);
            }
        }, "video-compress").start();
    }

    @SuppressLint("WrongConstant")
    private static boolean remux(String srcPath, String outPath, CompressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            // Maps each source track to its muxer track, with −1 for skipped tracks such as
            // subtitles.
            int[] map = new int[count];
            long duration = 0;
            // The sample buffer is at least 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of
            // any kept track, so each sample fits in one read.
            int bufSize = 1024 * 1024;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    map[i] = -1;
                    continue;
                }
                // Only selected tracks yield samples, so skipped tracks never show up in the read
                // loop.
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track's duration, in microseconds like the sample times, is the
                    // base for progress.
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufSize = Math.max(bufSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // MediaMuxer accepts tracks only before start, so every addTrack has to happen in the
            // loop above.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int lastPercent = -1;
            while (true) {
                // A negative size means all selected tracks have been read.
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                // Samples are read interleaved across tracks, and each one is routed to its muxer
                // track through map.
                int track = map[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.offset = 0;
                    info.size = size;
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(track, buffer, info);
                }
                if (duration > 0) {
                    // Worked example: a sample at 2,500,000 µs with a 10,000,000 µs duration gives
                    // 25. The value is capped at 100, and it is posted only when it changes, so at
                    // most 101 progress calls are made.
                    int percent = (int) Math.min(100, extractor.getSampleTime() * 100 / duration);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(listener, 3, percent);
                    }
                }
                extractor.advance();
            }
            // Reached only when no exception was thrown, so stop runs only after every sample has
            // been written.
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    // release can itself throw after a failed write, and that is swallowed so the
                    // boolean result stands.
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Does nothing when the listener is null. Codes: 0 start, 1 success, 2 fail, and anything else
     * is progress with the given percent.
     */
    private static void post(final CompressListener listener, final int what, final float percent) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 0: listener.onStart(); break;
                    case 1: listener.onSuccess(); break;
                    case 2: listener.onFail(); break;
                    default: listener.onProgress(percent); break;
                }
            }
        });
    }
}
