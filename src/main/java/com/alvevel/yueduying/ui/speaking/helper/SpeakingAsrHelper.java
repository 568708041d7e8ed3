/*
 * Records microphone audio as 16 kHz 16-bit mono PCM, saves it to the file named by the stream
 * task, and at the same time pushes it into a Microsoft speech recognizer for continuous English
 * recognition. All recorder, file and recognizer work runs on one HandlerThread driven by
 * messages, so start, read, stop, delete and token updates are handled one at a time in call
 * order. Partial and final results are merged by audio offset and reported to the listener as one
 * string. Stopping uploads the file through the stream task before the final text is reported,
 * while deleting removes the file instead. The stream task and a token must be set before
 * startRecord, as the start step uses both.
 */
package com.alvevel.yueduying.ui.speaking.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpeakingAsrHelper {

    private String accessToken;

    private SpeechRecognizer speechRecognizer;

    // bytes read from the recorder per step (16k/16bit/mono pcm)
    static final int WAVE_FRAM_SIZE = 960;
    public static final int SAMPLE_RATE = 16000;
    /**
     * Static, so one recorder is shared by all instances of this helper; null means no recording
     * is running and also ends the read loop.
     */
    private static AudioRecord mAudioRecorder;
    private SpeakingTtsHelper.StreamTtsTask streamTTS;
    private FileOutputStream recordFileOutputStream;
    private byte[] audioData;
    private PushAudioInputStream pushAudioInputStream;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private IRecognitionListener iRecognitionListener;
    /**
     * Keyed by the result's offset, so repeated recognizing events for one phrase replace its
     * text; the LinkedHashMap made at start keeps phrases in the order first seen.
     */
    private Map<String, String> resultMap;

    /**
     * Message codes for mHandler; END and DEL share one teardown and differ only in whether the
     * file is uploaded or deleted.
     */
    private static final int STATE_START = 0;
    private static final int STATE_END = 1;
    private static final int STATE_READ_DATA = 2;
    private static final int STATE_UPDATE_TOKEN = 3;
    private static final int STATE_DEL = 4;

    private void initASR() {
        // The token is read when the recognizer is built, so it must already be set through
        // setAccessToken or updateToken.
        SpeechConfig speechConfig = SpeechConfig.fromAuthorizationToken(accessToken, "eastasia");
        speechConfig.setSpeechRecognitionLanguage("en-US");

        pushAudioInputStream = PushAudioInputStream.createPushStream();
        AudioConfig audioConfig = AudioConfig.fromStreamInput(pushAudioInputStream);
        speechRecognizer = new SpeechRecognizer(speechConfig, audioConfig);

        speechRecognizer.recognized.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
            @Override
            public void onEvent(Object o, final SpeechRecognitionEventArgs speechRecognitionEventArgs) {
                callOnResult(speechRecognitionEventArgs);
            }
        });
        speechRecognizer.recognizing.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
            @Override
            public void onEvent(Object o, final SpeechRecognitionEventArgs speechRecognitionEventArgs) {
                callOnResult(speechRecognitionEventArgs);
            }
        });
        speechRecognizer.canceled.addEventListener(new EventHandler<SpeechRecognitionCanceledEventArgs>() {
            @Override
            public void onEvent(Object o, SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs) {
            }
        });

        speechRecognizer.sessionStarted.addEventListener(new EventHandler<SessionEventArgs>() {
            @Override
            public void onEvent(Object o, SessionEventArgs sessionEventArgs) {
            }
        });

        speechRecognizer.sessionStopped.addEventListener(new EventHandler<SessionEventArgs>() {
            @Override
            public void onEvent(Object o, SessionEventArgs sessionEventArgs) {
            }
        });
    }

    /**
     * Runs on the recognizer's event threads, hence synchronized; each event rewrites its offset's
     * entry and the whole transcript is rebuilt, so the listener gets the full text so far rather
     * than a delta.
     */
    private synchronized void callOnResult(final SpeechRecognitionEventArgs speechRecognitionEventArgs) {

        if (iRecognitionListener != null) {
            resultMap.put(speechRecognitionEventArgs.getResult().getOffset().toString(), speechRecognitionEventArgs.getResult().getText());
            String result = map2Result();
            iRecognitionListener.onRecognitionResult(result);
        }
    }

    /**
     * Joins the texts with no separator: entries "Hello." and "Yes." give "Hello.Yes.".
     */
    private String map2Result() {
        Iterator<String> iterable = resultMap.keySet().iterator();
        String result = "";
        while (iterable.hasNext()) {
            String key = iterable.next();
            result += resultMap.get(key);
        }
        return result;
    }


    private void initHandler() {
        // Only one handler thread is made per helper; later calls reuse it.
        if (mHandlerThread != null) {
            return;
        }
        mHandlerThread = new HandlerThread("audio record handler");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case STATE_START:
                            if (mAudioRecorder == null) {
                                // The buffer is four frames, 3840 bytes, about 120 ms of audio; a
                                // recorder that already exists is reused.
                                mAudioRecorder = new AudioRecord(5, SAMPLE_RATE,
                                        AudioFormat.CHANNEL_IN_MONO,
                                        AudioFormat.ENCODING_PCM_16BIT, WAVE_FRAM_SIZE * 4);
                                mAudioRecorder.startRecording();
                            }
                            if (recordFileOutputStream == null) {
                                recordFileOutputStream = new FileOutputStream(streamTTS.audioPath);
                            }
                            initASR();

                            if (iRecognitionListener != null) {
                                iRecognitionListener.onRecognitionStart();
                            }

                            // Reset before recognition starts so text from an earlier session is
                            // not carried over.
                            resultMap = new LinkedHashMap<>();

                            Log.i("zl", "===startContinuousRecognitionAsync 1==");
                            // get() blocks the handler thread until recognition has started, so no
                            // audio is read before the recognizer is ready.
                            speechRecognizer.startContinuousRecognitionAsync().get();
                            Log.i("zl", "===startContinuousRecognitionAsync 2==");
                            audioData = new byte[WAVE_FRAM_SIZE];

                            mHandler.sendEmptyMessage(STATE_READ_DATA);
                            break;
                        case STATE_END:
                        case STATE_DEL:
                            if (mAudioRecorder != null) {
                                // Clearing the recorder also ends the read loop, whose next
                                // message finds it null and does not repost.
                                mAudioRecorder.stop();
                                mAudioRecorder = null;
                            }
                            if (recordFileOutputStream != null) {
                                recordFileOutputStream.flush();
                                recordFileOutputStream.close();
                                recordFileOutputStream = null;
                            }
                            // Closing the push stream marks the end of audio before recognition is
                            // stopped and waited for.
                            pushAudioInputStream.close();

                            Log.i("zl", "===stopContinuousRecognitionAsync 1==");
                            speechRecognizer.stopContinuousRecognitionAsync().get();
                            if (msg.what == STATE_DEL) {
                                File del = new File(streamTTS.audioPath);
                                if (del.exists()) {
                                    del.delete();
                                }
                                Log.i("zl", "===del file==");
                            } else {
                                // The final text is reported only once the upload calls back, so
                                // the listener's stop callback comes after the upload, not during
                                // this step.
                                streamTTS.uploadAudio(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iRecognitionListener != null) {
                                            iRecognitionListener.onRecognitionStop(map2Result());
                                        }
                                    }
                                });
                                Log.i("zl", "===upload file==");
                            }
                            Log.i("zl", "===stopContinuousRecognitionAsync 2==");

                            break;
                        case STATE_READ_DATA:
                            if (mAudioRecorder != null) {
                                // Each read takes up to 960 bytes, that is 480 samples or 30 ms of
                                // audio, and the loop reposts itself after 15 ms.
                                int numOfBytes = mAudioRecorder.read(audioData, 0, WAVE_FRAM_SIZE);
                                if (numOfBytes > 0) {
                                    // The same buffer goes both to the saved file and to the
                                    // recognizer.
                                    recordFileOutputStream.write(audioData);
                                    pushAudioInputStream.write(audioData);
                                }
                                mHandler.sendEmptyMessageDelayed(STATE_READ_DATA, 15);
                            }
                            break;
                        case STATE_UPDATE_TOKEN:
                            // The token is stored for the next initASR, and a recognizer that
                            // already exists takes it too.
                            if (speechRecognizer != null) {
                                speechRecognizer.setAuthorizationToken((String) msg.obj);
                            }
                            accessToken = (String) msg.obj;
                            break;
                    }
                } catch (Exception e) {
                    // A failure in any step is printed and dropped, so that step ends early while
                    // later messages still run.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Each public control call first makes sure the handler thread exists, then queues its step,
     * so it returns at once and the work runs later in call order.
     */
    public void startRecord() {
        initHandler();
        mHandler.sendEmptyMessage(STATE_START);
    }

    public void stopRecord() {
        initHandler();
        mHandler.sendEmptyMessage(STATE_END);
    }

    public void delRecord() {
        initHandler();
        mHandler.sendEmptyMessage(STATE_DEL);
    }

    /**
     * Stores the token directly from the caller's thread; it takes effect at the next start.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void updateToken(String accessToken) {
        // Until the handler thread exists, that is, until the first start, stop or delete call,
        // the token is only stored for the first initASR.
        if (mHandler != null) {
            Message message = Message.obtain();
            message.obj = accessToken;
            message.what = STATE_UPDATE_TOKEN;
            mHandler.sendMessage(message);
        } else {
            this.accessToken = accessToken;
        }
    }

    /**
     * quitSafely lets messages already due finish, then stops the thread; the recorder and
     * recognizer are not released here.
     */
    public void destory() {
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    /**
     * Must be set before start, stop or delete, since those steps use its audio path and its
     * upload.
     */
    public void setStreamTTS(SpeakingTtsHelper.StreamTtsTask streamTTS) {
        this.streamTTS = streamTTS;
    }

    public void setIRecognitionListener(IRecognitionListener iRecognitionListener) {
        this.iRecognitionListener = iRecognitionListener;
    }

    public interface IRecognitionListener {

        void onRecognitionStart();

        void onRecognitionResult(String text);

        void onRecognitionStop(String text);
    }
}
