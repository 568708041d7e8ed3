/*
 * Records raw PCM audio through an AudioRecord on a background thread and hands each buffer it
 * reads to a registered listener. startCapture sizes the recorder from the minimum buffer the
 * platform reports, starts recording and launches the loop thread. stopCapture raises the exit
 * flag, waits briefly for the thread, stops and releases the recorder and drops the listener. A
 * capture must be stopped before another can start, and captureTime is only updated by a stop that
 * finds the recorder still recording.
 */
package com.alvevel.base.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 音频捕获线程类
 */
public class AudioCapturer {

	private static final String TAG = "AudioCapturer";

	/**
	 * 默认的采样频率
	 */
	public static final int DEFAULT_SAMPLE_RATE = 16000;

	private static final int DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC;

	private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;

	private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

	private Thread mCaptureThread; // 捕获线程
	private int mMinBufferSize = 0; // 最小缓冲区
	private AudioRecord mAudioRecord;
	private boolean mIsCaptureStarted = false;
	/**
	 * Volatile because the capture thread polls it while stopCapture sets it from another thread.
	 */
	private volatile boolean mIsLoopExit = false;

	private OnAudioFrameCapturedListener mAudioFrameCapturedListener;

	/**
	 * Milliseconds from startRecording to the stop; it is 0 at first and keeps its last value
	 * until a stop finds the recorder recording.
	 */
	private long mCaptureTime = 0;
	private long mCaptureStart = 0;

	public long captureTime() {
		return mCaptureTime;
	}
	
	public boolean isCaptureStarted() {
		return mIsCaptureStarted;
	}

	public void setOnAudioFrameCapturedListener(
			OnAudioFrameCapturedListener listener) {
		mAudioFrameCapturedListener = listener;
	}

	public boolean startCapture() throws IllegalArgumentException {
		return startCapture(DEFAULT_SOURCE, DEFAULT_SAMPLE_RATE,
				DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT);
	}

	public void stopCapture() {
		if (!mIsCaptureStarted) {
			return;
		}

		// The flag is set before the interrupt so the loop ends after its current read; join waits
		// at most one second for that.
		mIsLoopExit = true;
		try {
			mCaptureThread.interrupt();
			mCaptureThread.join(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			mAudioRecord.stop();
			mCaptureTime = System.currentTimeMillis() - mCaptureStart;
		}
		mAudioRecord.release(); // 释放资源

		mIsCaptureStarted = false;
		mAudioFrameCapturedListener = null;

		Log.d(TAG, "Stop audio capture success !");
	}

	@SuppressLint("MissingPermission")
	public boolean startCapture(int audioSource, int sampleRateInHz,
			int channelConfig, int audioFormat) throws IllegalArgumentException {

		if (mIsCaptureStarted) {
			Log.e(TAG, "Capture already started !");
			return false;
		}

		mMinBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
				channelConfig, audioFormat);
		// Only ERROR_BAD_VALUE is checked; the returned size serves as both the recorder's buffer
		// size and the length of every read in the loop.
		if (mMinBufferSize == AudioRecord.ERROR_BAD_VALUE) {
			Log.e(TAG, "Invalid parameter !");
			return false;
		}
		Log.d(TAG, "getMinBufferSize = " + mMinBufferSize + " bytes !");

		mAudioRecord = new AudioRecord(audioSource, sampleRateInHz,
				channelConfig, audioFormat, mMinBufferSize);
		if (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			Log.e(TAG, "AudioRecord initialize fail !");
			return false;
		}

		mCaptureStart = System.currentTimeMillis();
		mAudioRecord.startRecording();

		mIsLoopExit = false;
		mCaptureThread = new Thread(new CaptureLoop());
		mCaptureThread.start();

		mIsCaptureStarted = true;

		Log.d(TAG, "Start audio capture success !");

		return true;
	}

	private class CaptureLoop implements Runnable {

		@Override
		public void run() {

			while (!mIsLoopExit) {
				// A fresh array per read, so a listener that keeps a frame does not see it
				// overwritten by the next read; the listener gets the whole array, not ret.
				byte[] buffer = new byte[mMinBufferSize];
				int ret = mAudioRecord.read(buffer, 0, mMinBufferSize);
				// Read errors are only logged and the loop goes on, so it ends only when the exit
				// flag is set.
				if (ret == AudioRecord.ERROR_INVALID_OPERATION) {
					Log.e(TAG, "Error ERROR_INVALID_OPERATION");
				} else if (ret == AudioRecord.ERROR_BAD_VALUE) {
					Log.e(TAG, "Error ERROR_BAD_VALUE");
				} else {
					if (mAudioFrameCapturedListener != null) {
						mAudioFrameCapturedListener
								.onAudioFrameCaptured(buffer);
					}

					Log.d(TAG, "OK, Captured " + ret + " bytes !");
				}
			}
		}
	}

	public interface OnAudioFrameCapturedListener {
		public void onAudioFrameCaptured(byte[] audioData);
	}
}
