/*
 * Records microphone audio as 16 kHz mono 16-bit PCM and writes it to the file at the stream TTS
 * task's audioPath. At the same time it pushes the same audio into a speech recognizer for
 * continuous US-English recognition, which reports the running text to a listener. All recording,
 * recognizer and file work runs on one background HandlerThread: the public methods only post
 * STATE_ messages, so start, read, stop and token updates run in the order they were posted. A
 * stream TTS task and a token must be set before startRecord. stopRecord uploads the file and then
 * reports the joined text, while delRecord deletes the file. Recognized segments are kept in a map
 * keyed by offset, and their texts are joined in insertion order.
 */
package com.alvevel.yueduying.ui.speaking.helper;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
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
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpeechRecognitionHelper {
    public static final int SAMPLE_RATE = 16000;

    private final static int STATE_START = 0;
    private final static int STATE_END = 1;
    private final static int STATE_READ_DATA = 2;
    private final static int STATE_UPDATE_TOKEN = 3;
    private final static int STATE_DEL = 4;
    /**
     * Static, so every helper instance shares one recorder; STATE_START creates it only when none
     * exists.
     */
    private static AudioRecord mAudioRecorder;
    /**
     * Bytes read per STATE_READ_DATA step. At 16 kHz, 16-bit mono this is 480 samples, or 30 ms of
     * audio.
     */
    static final int WAVE_FRAM_SIZE = 960;
    private byte[] audioData;
    private String accessToken;
    private FileOutputStream recordFileOutputStream;
    private SpeechRecognizer speechRecognizer;

    private SpeakingTtsHelper.StreamTtsTask streamTTS;
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * An event whose offset is already present replaces that entry's text but keeps its position,
     * because a LinkedHashMap keeps insertion order when a key is put again.
     */
    private Map<String, String> resultMap;
    private SpeechRecognitionListener iRecognitionListener;
    private PushAudioInputStream pushAudioInputStream;

    /**
     * 录音回调接口
     */
    public interface SpeechRecognitionListener {
        /**
         * 开始录音的回调
         */
        void onRecognitionStart();

        /**
         * 录音结束
         *
         * @param str 最终录音转文字的值
         */
        void onRecognitionStop(String str);

        /**
         * 录音中文字
         *
         * @param str 当前已识别的文字
         */
        void onRecognitionResult(String str);
    }

    private void initASR() {
        // Uses the token held at this moment; a later token reaches the recognizer only through
        // STATE_UPDATE_TOKEN.
        SpeechConfig speechConfig = SpeechConfig.fromAuthorizationToken(accessToken, "eastasia");
        speechConfig.setSpeechRecognitionLanguage("en-US");
        // The SDK does not read the microphone itself: STATE_READ_DATA pushes bytes here, so the
        // file and the recognizer get the same audio.
        pushAudioInputStream = AudioInputStream.createPushStream();
        AudioConfig audioInput = AudioConfig.fromStreamInput(pushAudioInputStream);
        speechRecognizer = new SpeechRecognizer(speechConfig, audioInput);
        // Final and interim results take the same path, so the listener also sees text that is not
        // yet final.
        speechRecognizer.recognized.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
            @Override
            public void onEvent(Object sender, SpeechRecognitionEventArgs event) {
                callOnResult(event);
            }
        });
        speechRecognizer.recognizing.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
            @Override
            public void onEvent(Object sender, SpeechRecognitionEventArgs event) {
                callOnResult(event);
            }
        });
        speechRecognizer.canceled.addEventListener(new EventHandler<SpeechRecognitionCanceledEventArgs>() {
            @Override
            public void onEvent(Object sender, SpeechRecognitionCanceledEventArgs event) {
            }
        });
        speechRecognizer.sessionStarted.addEventListener(new EventHandler<SessionEventArgs>() {
            @Override
            public void onEvent(Object sender, SessionEventArgs event) {
            }
        });
        speechRecognizer.sessionStopped.addEventListener(new EventHandler<SessionEventArgs>() {
            @Override
            public void onEvent(Object sender, SessionEventArgs event) {
            }
        });
    }

    /**
     * synchronized so that event callbacks update the map one at a time; nothing is stored while
     * no listener is set.
     */
    private synchronized void callOnResult(SpeechRecognitionEventArgs event) {
        if (iRecognitionListener != null) {
            resultMap.put(event.getResult().getOffset().toString(), event.getResult().getText());
            String result = map2Result();
            iRecognitionListener.onRecognitionResult(result);
        }
    }

    /**
     * Joins the texts with no separator, in insertion order: entries "Hello" and " world" give
     * "Hello world". An empty map gives "".
     */
    private String map2Result() {
        String result = "";
        Iterator<String> it = resultMap.keySet().iterator();
        while (it.hasNext()) {
            result = result + resultMap.get(it.next());
        }
        return result;
    }

    /**
     * Creates the thread and handler once; every later call reuses them.
     */
    private void initHandler() {
        if (mHandlerThread != null) {
            return;
        }
        mHandlerThread = new HandlerThread("audio record handler");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @SuppressLint("MissingPermission")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case STATE_START:
                            if (mAudioRecorder == null) {
                                // The buffer is 2 * 1920 = 3840 bytes, which holds four 960-byte
                                // read frames.
                                mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                        SAMPLE_RATE,
                                        AudioFormat.CHANNEL_IN_MONO,
                                        AudioFormat.ENCODING_PCM_16BIT,
                                        2 * 1920);
                                mAudioRecorder.startRecording();
                            }
                            if (recordFileOutputStream == null) {
                                // FileOutputStream truncates, so an earlier recording at the same
                                // path is replaced. The file holds raw PCM bytes with no header.
                                recordFileOutputStream = new FileOutputStream(streamTTS.audioPath);
                            }
                            // A new push stream and recognizer are built on every start, because
                            // the stop step closes the previous push stream.
                            initASR();
                            if (iRecognitionListener != null) {
                                iRecognitionListener.onRecognitionStart();
                            }
                            // Reset on each start so that text from an earlier session is not
                            // joined in.
                            resultMap = new LinkedHashMap<>();
                            Log.i("asr_debug", "===startContinuousRecognitionAsync 1==");
                            // get() blocks the handler thread until recognition has started, so
                            // the first read comes after it.
                            speechRecognizer.startContinuousRecognitionAsync().get();
                            Log.i("asr_debug", "===startContinuousRecognitionAsync 2==");
                            audioData = new byte[WAVE_FRAM_SIZE];
                            // Starts the read loop, which posts itself again after each step.
                            mHandler.sendEmptyMessage(STATE_READ_DATA);
                            break;
                        case STATE_END:
                        case STATE_DEL:
                            // STATE_DEL shares this teardown; the two differ only in what happens
                            // to the file afterwards.
                            if (mAudioRecorder != null) {
                                mAudioRecorder.stop();
                                mAudioRecorder.release();
                                // With the recorder null, the next pending STATE_READ_DATA does
                                // nothing and does not post itself again, so the read loop ends.
                                mAudioRecorder = null;
                            }
                            if (recordFileOutputStream != null) {
                                recordFileOutputStream.flush();
                                recordFileOutputStream.close();
                                recordFileOutputStream = null;
                            }
                            // Closing the push stream marks the end of the audio input before
                            // recognition is stopped.
                            pushAudioInputStream.close();
                            Log.i("asr_debug", "===stopContinuousRecognitionAsync 1==");
                            speechRecognizer.stopContinuousRecognitionAsync().get();
                            if (msg.what == STATE_DEL) {
                                File audioFile = new File(streamTTS.audioPath);
                                if (audioFile.exists()) {
                                    audioFile.delete();
                                }
                                Log.i("asr_debug", "===del file==");
                            } else {
                                // The listener gets the final joined text only when the upload
                                // task runs this callback, and map2Result is evaluated at that
                                // moment.
                                streamTTS.uploadAudio(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iRecognitionListener != null) {
                                            iRecognitionListener.onRecognitionStop(map2Result());
                                        }
                                    }
                                });
                                Log.i("asr_debug", "===upload file==");
                            }
                            Log.i("asr_debug", "===stopContinuousRecognitionAsync 2==");
                            break;
                        case STATE_READ_DATA:
                            if (mAudioRecorder != null) {
                                int readSize = mAudioRecorder.read(audioData, 0, WAVE_FRAM_SIZE);
                                // Nothing is written when read returns zero or a negative error
                                // code.
                                if (readSize > 0) {
                                    recordFileOutputStream.write(audioData);
                                    pushAudioInputStream.write(audioData);
                                }
                                // 15 ms is half of the 30 ms one frame holds.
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
                    e.printStackTrace();
                }
            }
        };
    }

    public SpeechRecognitionHelper() {
    }

    /**
     * 设置accessToken
     */
    public void setAccessToken(String accessToken) {
        // Read by initASR at the next start; it does not reach a recognizer that already exists.
        this.accessToken = accessToken;
    }

    /**
     * onRecognitionStart is called on the handler thread, and onRecognitionResult on whatever
     * thread delivers the recognizer events.
     */
    public void setIRecognitionListener(SpeechRecognitionListener listener) {
        this.iRecognitionListener = listener;
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        initHandler();
        // Returns at once; the recorder starts later, on the handler thread.
        mHandler.sendEmptyMessage(STATE_START);
    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        initHandler();
        mHandler.sendEmptyMessage(STATE_END);
    }

    /**
     * Like stopRecord, but the recording file is deleted instead of uploaded, and
     * onRecognitionStop is not called.
     */
    public void delRecord() {
        initHandler();
        mHandler.sendEmptyMessage(STATE_DEL);
    }

    /**
     * Must be set before startRecord: its audioPath names the recording file, and on stop it does
     * the upload.
     */
    public void setStreamTTS(SpeakingTtsHelper.StreamTtsTask streamTts) {
        this.streamTTS = streamTts;
    }

    /**
     * 更新accessToken
     *
     * @param token token
     */
    public void updateToken(String token) {
        // Until the handler exists, meaning before the first start, stop or delete, the token is
        // only stored for the first initASR.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = token;
            msg.what = STATE_UPDATE_TOKEN;
            mHandler.sendMessage(msg);
        } else {
            accessToken = token;
        }
    }

    /**
     * 销毁
     */
    public void destory() {
        if (mHandlerThread != null) {
            // quitSafely lets messages that are already due finish but drops delayed ones, such as
            // the next STATE_READ_DATA.
            mHandlerThread.quitSafely();
        }
        if (mAudioRecorder != null) {
            // Runs on the calling thread, not on the handler thread.
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
    }
}
