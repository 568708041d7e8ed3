/*
 * Records raw audio from a microphone source on a background thread and passes each buffer to a
 * listener. startCapture sets up an AudioRecord sized to the platform's minimum buffer, starts
 * recording and launches a loop that reads until a volatile flag is set. stopCapture sets that
 * flag and waits briefly for the thread. It then stops and releases the recorder and stores how
 * long capture lasted. The listener runs on the capture thread and is cleared on every stop, so it
 * must be set again before the next start.
 */
package com.alvevel.base.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class NormalAudioCapturer {
    private static final String TAG = "AudioCapturer";

    private static final int DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * At 16000 Hz, mono 16-bit PCM, one second of audio is 16000 × 2 = 32000 bytes.
     */
    public static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Used both as the AudioRecord buffer size and as the size of each read, so every buffer
     * handed to the listener has this length.
     */
    private int mMinBufferSize = 0;

    private OnAudioFrameCapturedListener mAudioFrameCapturedListener;

    private AudioRecord mAudioRecord;
    private boolean mIsCaptureStarted = false;
    /**
     * Written by stopCapture and read by the capture thread, hence volatile, so the loop sees the
     * change.
     */
    private volatile boolean mIsLoopExit = false;

    private Thread mCaptureThread;

    private long mCaptureTime = 0;
    private long mCaptureStart = 0;

    public boolean isCaptureStarted() {
        return mIsCaptureStarted;
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
        mAudioFrameCapturedListener = listener;
    }

    public boolean startCapture() throws IllegalArgumentException {
        return startCapture(DEFAULT_SOURCE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT);
    }

    /**
     * Returns false if capture is already running, the parameters are rejected, or the recorder
     * fails to initialize. The AudioRecord constructor itself can throw IllegalArgumentException.
     */
    public boolean startCapture(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat)
            throws IllegalArgumentException {
        if (mIsCaptureStarted) {
            Log.e(TAG, "Capture already started !");
            return false;
        }

        mMinBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        if (mMinBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Log.e(TAG, "Invalid parameter !");
            return false;
        }
        Log.d(TAG, "getMinBufferSize = " + mMinBufferSize + " bytes !");

        mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, mMinBufferSize);
        // An uninitialized recorder is left unreleased here, and no thread is started.
        if (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Log.e(TAG, "AudioRecord initialize fail !");
            return false;
        }
        // Start time is taken just before recording begins; captureTime() measures from it.
        mCaptureStart = System.currentTimeMillis();
        mAudioRecord.startRecording();

        // The flag must be reset before the thread starts, or a loop that follows an earlier stop
        // would exit at once.
        mIsLoopExit = false;
        mCaptureThread = new Thread(new AudioCaptureRunnable());
        mCaptureThread.start();
        mIsCaptureStarted = true;

        Log.d(TAG, "Start audio capture success !");

        return true;
    }

    /**
     * Does nothing unless capture was started.
     */
    public void stopCapture() {
        if (!mIsCaptureStarted) {
            return;
        }

        mIsLoopExit = true;
        try {
            mCaptureThread.interrupt();
            // Waits at most one second for the loop to see the flag and finish its current read.
            mCaptureThread.join(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The capture time is updated only if the recorder was still recording; otherwise the
        // previous value stays.
        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
            mCaptureTime = System.currentTimeMillis() - mCaptureStart;
        }
        mAudioRecord.release();
        mIsCaptureStarted = false;
        mAudioFrameCapturedListener = null;

        Log.d(TAG, "Stop audio capture success !");
    }

    public long captureTime() {
        return mCaptureTime;
    }

    public interface OnAudioFrameCapturedListener {
        void onAudioFrameCaptured(byte[] audioData);
    }

    private class AudioCaptureRunnable implements Runnable {

        @Override
        public void run() {
            while (!mIsLoopExit) {
                // A fresh array each pass, because the listener receives the array itself and may
                // keep it. The whole buffer is passed even when ret is smaller than its length.
                byte[] buffer = new byte[mMinBufferSize];
                int ret = mAudioRecord.read(buffer, 0, mMinBufferSize);
                // Only these two error codes are logged; any other value goes to the listener.
                if (ret == AudioRecord.ERROR_INVALID_OPERATION) {
                    Log.e(TAG, "Error ERROR_INVALID_OPERATION");
                } else if (ret == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e(TAG, "Error ERROR_BAD_VALUE");
                } else {
                    if (mAudioFrameCapturedListener != null) {
                        mAudioFrameCapturedListener.onAudioFrameCaptured(buffer);
                    }
                    Log.d(TAG, "OK, Captured " + ret + " bytes !");
                }
            }
        }

    }
}
