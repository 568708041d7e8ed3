/*
 * Streams text-to-speech audio for spoken answers and runs the play animation on answer views.
 * Each id maps to a StreamTtsTask in an insertion-ordered map. A task either synthesizes text
 * chunks through the Speech SDK, whose output also goes to a file at the task's audio path, or
 * re-reads that file, and in both cases hands PCM chunks to this helper. The helper queues the
 * chunks on one background HandlerThread, which lazily creates a shared AudioTrack, writes the
 * bytes in order and reports text and end events to one StreamTTSListener. Animation changes go
 * through a separate main-looper Handler, and destroy() tears everything down.
 */
package com.alvevel.yueduying.ui.speaking.helper;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvevel.base.manager.PathManager;
import com.alvevel.base.manager.MediaUploader;
import com.alvevel.base.service.model.UploadMediaResult;
import com.alvevel.base.utils.PcmToWavConverter;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsItemView;
import com.microsoft.cognitiveservices.speech.AudioDataStream;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;
import cn.cydevex.util.JuniorHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpeakingTtsHelper {
    /**
     * Codes for the main-looper handler, which starts or stops a view's animation.
     */
    private static final int ARG_UPDATE = 1;
    //销毁
    private static final int ARG_DESTROY = 2;
    //停止
    private static final int ARG_STOP = 3;
    //pcm play audiotrack begin
    private static final int PCM_START = 3;
    //pcm play audiotrack play data
    private static final int PCM_PLAY_DATA = 4;
    //pcm play audiotrack end
    private static final int PCM_END = 5;
    //pcm play audiotrack stop
    private static final int PCM_PLAY_STOP = 6;

    /**
     * Bundle keys on each PCM message: the owning task id, the end flag, and the word reported
     * alongside the chunk.
     */
    private static final String PCM_IS_END = "PCM_IS_END";
    private static final String PCM_KEY = "PCM_KEY";
    private static final String PCM_TEXT = "PCM_TEXT";


    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    /**
     * 16 kHz, 16-bit PCM, the same format as Raw16Khz16BitMonoPcm set in the constructor, so
     * synthesizer bytes are written to the AudioTrack unchanged.
     */
    private static final int AUDIO_SAMPLE_RATE = 16000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Filled from AudioTrack.getMinBufferSize when the shared track is created.
     */
    private int audioTrackBufferSize;

    private SpeechConfig speechConfig;
    /**
     * Id to task; a pcmHandler message looks its id up here to read the task's accumulated text
     * for onTTSEnd.
     */
    private Map<String, StreamTtsTask> ttsMap;
    private Handler handler;
    /**
     * Used on the pcm thread, apart from destroy(); created by the first PCM_PLAY_DATA message and
     * released and nulled by PCM_END.
     */
    private AudioTrack audioTrack;

    /**
     * Reflects the animation state set by ARG_UPDATE and ARG_STOP on the main thread, not whether
     * audio is sounding.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    private boolean isPlaying;
    private ViewGroup playingRoot;
    private HandlerThread pcmHandlerThread;
    private Handler pcmHandler;
    private StreamTTSListener iStreamTTSListener;

    /**
     * Authenticates with a token for the eastasia region and asks for raw 16 kHz mono PCM, so each
     * result can be streamed straight to an AudioTrack. Every task made by getStreamTTS shares
     * this config object.
     */
    public SpeakingTtsHelper(String authorizationToken) {
        speechConfig = SpeechConfig.fromAuthorizationToken(authorizationToken, "eastasia");
        speechConfig.setSpeechSynthesisLanguage("en-US");
        speechConfig.setSpeechSynthesisVoiceName("en-US-AvaMultilingualNeural");
        speechConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw16Khz16BitMonoPcm);
        ttsMap = new LinkedHashMap<>();

        //播放动画
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ARG_UPDATE:
                        // play() takes any ViewGroup, but it must be given a SpeakingAnsItemView,
                        // because this cast fails for any other type.
                        SpeakingAnsItemView view = (SpeakingAnsItemView) msg.obj;
                        isPlaying = true;
                        playingRoot = view;
                        view.playAnim(true);
                        view.findViewById(R.id.tvPlay).setVisibility(View.INVISIBLE);
                        break;
                    case ARG_STOP:
                        // Clears playingRoot even when the stopped view is not the current one.
                        SpeakingAnsItemView stoppedView = (SpeakingAnsItemView) msg.obj;
                        stoppedView.playAnim(false);
                        stoppedView.findViewById(R.id.tvPlay).setVisibility(View.VISIBLE);
                        isPlaying = false;
                        playingRoot = null;
                        break;
                }
            }
        };
    }

    public ViewGroup getCurPlayingRoot() {
        return playingRoot;
    }

    /**
     * Posts instead of acting directly, so it can be called from any thread while the view work
     * runs on the main thread.
     */
    public void play(ViewGroup object) {
        Message msg = Message.obtain();
        msg.what = ARG_UPDATE;
        msg.arg1 = 0;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    public void stop(ViewGroup object) {
        Message msg = Message.obtain();
        msg.what = ARG_STOP;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * Changes the token on the shared speechConfig.
     */
    public void updateToken(String authorizationToken) {
        speechConfig.setAuthorizationToken(authorizationToken);
    }

    /**
     * Lazy and idempotent; it is only called from synchronized methods, so two callers cannot both
     * start a thread.
     */
    private void initPcmHanlder() {
        if (pcmHandlerThread != null) {
            return;
        }
        pcmHandlerThread = new HandlerThread("pcm handler " + System.currentTimeMillis());
        pcmHandlerThread.start();
        // One looper handles every message in order, so chunks from every task play one after
        // another through a single AudioTrack.
        pcmHandler = new Handler(pcmHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case PCM_PLAY_DATA:
                            if (audioTrack == null) {
                                audioTrackBufferSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_ENCODING);
                                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AUDIO_ENCODING, audioTrackBufferSize, AudioTrack.MODE_STREAM);
                                audioTrack.play();
                            }
                            Bundle data = msg.getData();
                            boolean isEnd = data.getBoolean(PCM_IS_END, false);
                            String key = data.getString(PCM_KEY);
                            // An end marker carries no audio. The track stays open for later
                            // chunks, and the listener gets the full text the task has collected.
                            // If the id is not in ttsMap, the null task throws, the outer catch
                            // swallows it and onTTSEnd is skipped.
                            if (isEnd) {
                                audioTrack.flush();
                                if (iStreamTTSListener != null) {
                                    StreamTtsTask task = ttsMap.get(key);
                                    iStreamTTSListener.onTTSEnd(key, task.getTTSText());
                                }
                                return;
                            }
                            byte[] audiostream = (byte[]) msg.obj;
                            // Writes msg.arg1 bytes rather than the array length, since the last
                            // read of a stream may not fill its buffer. For example, if an
                            // 8000-byte buffer's final read returns 2000, only 2000 bytes are
                            // written. The word is reported after its chunk has gone to the track.
                            if (audiostream.length > 0) {
                                audioTrack.write(audiostream, 0, msg.arg1);
                                if (iStreamTTSListener != null) {
                                    String text = data.getString(PCM_TEXT);
                                    if (!TextUtils.isEmpty(text))
                                        iStreamTTSListener.onTTSText(key, text);
                                }
                            }
                            break;
                        // Releases the shared track; the next data message builds a new one.
                        case PCM_END:
                            if (audioTrack != null) {
                                audioTrack.stop();
                                audioTrack.release();
                                audioTrack = null;
                                Log.d("zl", "pcm end");
                            }
                            break;
                        // Runs ahead of queued chunks because stopPcm posts it at the front. It
                        // then drops every pending data message, whatever its id, and reports the
                        // end only for the id it was given.
                        case PCM_PLAY_STOP:
                            removeMessages(PCM_PLAY_DATA);
                            if (audioTrack != null) {
                                String key1 = msg.getData().getString(PCM_KEY);
                                audioTrack.flush();
                                if (iStreamTTSListener != null) {
                                    StreamTtsTask task = ttsMap.get(key1);
                                    iStreamTTSListener.onTTSEnd(key1, task.getTTSText());
                                }
                                Log.d("zl", "pcm stop");
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Clears the listener first so no callbacks fire during teardown, and lets quitSafely finish
     * messages already due. Call it once, at the end of the helper's life: pcmHandlerThread stays
     * non-null afterwards, so initPcmHanlder will not start a new thread.
     */
    public void destroy() {
        if (pcmHandlerThread != null) {
            try {
                handler.removeMessages(ARG_UPDATE);
                handler.removeMessages(ARG_STOP);
                iStreamTTSListener = null;
                pcmHandler.removeMessages(PCM_PLAY_STOP);
                pcmHandler.removeMessages(PCM_PLAY_DATA);
                if (audioTrack != null) {
                    audioTrack.stop();
                    audioTrack.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pcmHandlerThread.quitSafely();
        }
        Set<String> keys = ttsMap.keySet();
        for (String id : keys) {
            ttsMap.get(id).destory();
        }
        ttsMap.clear();
    }


    /**
     * Returns the cached task for the id or creates a synthesizing one. It re-attaches the helper
     * each time because destory() nulls it. If the id already belongs to a task from
     * getAnsStreamTTS, that task comes back without a synthesizer.
     */
    public StreamTtsTask getStreamTTS(String id) {
        StreamTtsTask task = ttsMap.get(id);
        if (task == null) {
            task = new StreamTtsTask(speechConfig, id);
            ttsMap.put(id, task);
        }
        task.ttsHelper = this;
        return task;
    }

    /**
     * Creates a task with no synthesizer or text buffer. Only play() and stop() work on it, and
     * getTTSText returns "".
     */
    public StreamTtsTask getAnsStreamTTS(String id) {
        StreamTtsTask task = ttsMap.get(id);
        if (task == null) {
            task = new StreamTtsTask(id);
            ttsMap.put(id, task);
        }
        task.ttsHelper = this;
        return task;
    }

    public synchronized void playPcmData(String id, boolean isEnd, byte[] data, int len) {
        playPcmData(id, isEnd, data, len, null);
    }

    /**
     * Sent to the front of the queue so it runs before any chunks still waiting, which it then
     * discards.
     */
    public synchronized void stopPcm(String id) {
        initPcmHanlder();
        Message msg = Message.obtain();
        msg.what = PCM_PLAY_STOP;
        Bundle data = new Bundle();
        data.putString(PCM_KEY, id);
        msg.setData(data);
        pcmHandler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * The array is queued by reference, not copied. The task loops allocate a fresh array for
     * every chunk, so no queued array gets overwritten.
     */
    public synchronized void playPcmData(String id, boolean isEnd, byte[] data, int len, String text) {
        initPcmHanlder();
        Message msg = Message.obtain();
        msg.what = PCM_PLAY_DATA;
        msg.obj = data;
        msg.arg1 = len;
        Bundle bundle = new Bundle();
        bundle.putString(PCM_KEY, id);
        bundle.putBoolean(PCM_IS_END, isEnd);
        bundle.putString(PCM_TEXT, text);
        msg.setData(bundle);
        pcmHandler.sendMessage(msg);
    }

    public void setIStreamTTSListener(StreamTTSListener iStreamTTSListener) {
        this.iStreamTTSListener = iStreamTTSListener;
    }

    /**
     * onTTSBegin fires on a task's thread and the other two callbacks on the pcm thread, never on
     * the main thread.
     */
    public interface StreamTTSListener {
        void onTTSBegin(String id);

        void onTTSText(String id, String ttsText);

        void onTTSEnd(String id, String ttsText);
    }


    /**
     * One task per id, each with its own HandlerThread, so a chunk's synthesis blocks only that
     * task and never the shared playback thread.
     */
    public static class StreamTtsTask {
        private static final int MSG_AUDIO_PLAY_START = 2;
        private static final int MSG_TEXT = 1;
        private static final int MSG_AUDIO_READ_DATA = 3;
        private static final int MSG_AUDIO_PLAY_STOP = 4;
        /**
         * Used here only as the read size per chunk when replaying the saved file.
         */
        private int audioTrackBufferSize;
        private FileInputStream audioTrackInput;
        private byte[] audioTrackdata;
        SpeechSynthesizer synthesizer;
        AudioConfig audioConfig;
        StringBuilder textBuilder;
        /**
         * Filled by uploadAudio from the converter's result.
         */
        long audioDur;
        String audioPath;
        String id;
        /**
         * Set only on a successful upload; isFinished() tests it.
         */
        String audioUri;
        SpeechConfig speechConfig;
        HandlerThread ttsHandlerThread;
        Handler ttsHandlder;
        SpeakingTtsHelper ttsHelper;

        /**
         * Chains to this(id) first so audioPath exists before the synthesizer's file output is set
         * up.
         */
        StreamTtsTask(SpeechConfig config, String id) {
            this(id);
            this.speechConfig = config;
            audioConfig = AudioConfig.fromWavFileOutput(audioPath);
            synthesizer = new SpeechSynthesizer(speechConfig, audioConfig);
            textBuilder = new StringBuilder();
        }

        StreamTtsTask(String id) {
            this.id = id;
            // Depends only on the id, so a replay task for an id reads the file a synthesizing
            // task with that id wrote.
            audioPath = PathManager.INSTANCE.speakingAudioRecordDir(JuniorHelper.getContext()) + "stream_tts_ms" + id + ".pcm";
        }

        private void initTTSHanlder() {
            if (ttsHandlerThread != null) {
                return;
            }
            ttsHandlerThread = new HandlerThread("tts handler " + System.currentTimeMillis());
            ttsHandlerThread.start();
            ttsHandlder = new Handler(ttsHandlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    try {
                        switch (msg.what) {
                            // arg1 > 0 marks the end: the text is ignored, the end marker is
                            // queued, the synthesizer is closed and the file is uploaded. Any
                            // speakText after that fails inside the catch.
                            case MSG_TEXT:
                                try {
                                    if (ttsHelper != null) {
                                        if (msg.arg1 > 0) {
                                            Log.i("zl", "==ieEnd===");
                                            if (ttsHelper != null)
                                                ttsHelper.playPcmData(id, true, null, 0);
                                            synthesizer.close();
                                            uploadAudio(null);
                                        } else {
                                            // arg2 == 1 marks the first chunk of an answer.
                                            if (ttsHelper.iStreamTTSListener != null && msg.arg2 == 1) {
                                                ttsHelper.iStreamTTSListener.onTTSBegin(id);
                                            }
                                            String ttsText = (String) msg.obj;
                                            textBuilder.append(ttsText);
                                            // get() blocks this task's thread until the chunk is
                                            // fully synthesized, so chunks are spoken one at a
                                            // time in the order queued.
                                            SpeechSynthesisResult result = synthesizer.SpeakTextAsync(ttsText).get();
                                            AudioDataStream stream = AudioDataStream.fromResult(result);
                                            String[] ttsTextSplit = ttsText.split(" ");
                                            // split the audio into roughly one chunk per word, kept at an even byte count
                                            int readDataLen = Integer.parseInt(result.getAudioLength() / ttsTextSplit.length + "");
                                            // Chunks stay at an even length so no 16-bit sample is
                                            // split. For example, 31998 bytes over 4 words gives
                                            // 7999, which rounds to 8000. That makes three full
                                            // reads and one of 7998 bytes, with words 0 to 3
                                            // attached; extra chunks get "", which the listener is
                                            // not told about.
                                            if (readDataLen % 2 != 0) readDataLen++;
                                            byte[] audioBuffer = new byte[readDataLen];
                                            long len = stream.readData(audioBuffer);
                                            int index = 0;
                                            while (len > 0) {
                                                if (ttsHelper != null) {
                                                    ttsHelper.playPcmData(id, false, audioBuffer, Integer.parseInt(len + ""), index >= ttsTextSplit.length ? "" : ttsTextSplit[index]);
                                                }
                                                index++;
                                                audioBuffer = new byte[readDataLen];
                                                len = stream.readData(audioBuffer);
                                            }
                                            // Frees the SDK result and stream for this chunk
                                            // before the next message.
                                            result.close();
                                            stream.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Reopens the saved file from its start on every play. If opening
                            // fails, the catch skips both the first read and onTTSBegin.
                            case MSG_AUDIO_PLAY_START:
                                audioTrackBufferSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AUDIO_ENCODING);
                                try {
                                    audioTrackInput = new FileInputStream(audioPath);
                                    sendEmptyMessage(MSG_AUDIO_READ_DATA);
                                    if (ttsHelper.iStreamTTSListener != null) {
                                        ttsHelper.iStreamTTSListener.onTTSBegin(id);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case MSG_AUDIO_READ_DATA:
                                try {
                                    // Each message reads one buffer and posts the next read, so a
                                    // stop posted at the front of the queue can cut in between
                                    // reads. When nothing is left, the file is closed and an end
                                    // marker is queued.
                                    if (audioTrackInput.available() > 0) {
                                        audioTrackdata = new byte[audioTrackBufferSize];
                                        int audioLen = audioTrackInput.read(audioTrackdata);
                                        if (audioLen > 0) {
                                            if (ttsHelper != null) {
                                                ttsHelper.playPcmData(id, false, audioTrackdata, audioLen);
                                            }
                                        }
                                        sendEmptyMessage(MSG_AUDIO_READ_DATA);
                                    } else {
                                        if (audioTrackInput != null) {
                                            audioTrackInput.close();
                                        }
                                        if (ttsHelper != null)
                                            ttsHelper.playPcmData(id, true, null, 0);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Cancels pending reads, closes the file and has the helper drop any
                            // chunks already queued.
                            case MSG_AUDIO_PLAY_STOP:
                                try {
                                    removeMessages(MSG_AUDIO_READ_DATA);
                                    if (audioTrackInput != null) {
                                        audioTrackInput.close();
                                    }
                                    if (ttsHelper != null) {
                                        ttsHelper.stopPcm(id);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        /**
         * Nulls ttsHelper first so any message still running skips its callbacks, then closes the
         * synthesizer, clears the queue and lets the thread quit after messages already due.
         */
        public void destory() {
            if (ttsHandlerThread != null) {
                try {
                    if (audioTrackInput != null)
                        audioTrackInput.close();
                    ttsHelper = null;
                    if (synthesizer != null) {
                        synthesizer.close();
                    }
                    ttsHandlder.removeMessages(MSG_AUDIO_READ_DATA);

                    ttsHandlder.removeMessages(MSG_TEXT);
                    ttsHandlder.removeMessages(MSG_AUDIO_PLAY_START);
                    ttsHandlder.removeMessages(MSG_AUDIO_PLAY_STOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ttsHandlerThread.quitSafely();
            }
        }

        public long getAudioDur() {
            return audioDur;
        }

        public String getAudioUri() {
            return audioUri;
        }

        public String getTTSText() {
            if (textBuilder == null) {
                return "";
            } else {
                return textBuilder.toString();
            }
        }

        /**
         * isBegin 1 fires onTTSBegin before synthesis; isEnd true ends the task instead of
         * speaking the text.
         */
        public void speakText(String text, boolean isEnd, int isBegin) {
            initTTSHanlder();
            Message msg = Message.obtain();
            msg.what = MSG_TEXT;
            msg.obj = text;
            msg.arg1 = isEnd ? 1 : 0;
            msg.arg2 = isBegin;
            ttsHandlder.sendMessage(msg);
        }

        /**
         * Sent to the front so it runs before queued reads.
         */
        public void stop() {
            initTTSHanlder();
            Message msg = Message.obtain();
            msg.what = MSG_AUDIO_PLAY_STOP;
            ttsHandlder.sendMessageAtFrontOfQueue(msg);
        }

        /**
         * True only after an upload has succeeded; an upload error leaves it false.
         */
        public boolean isFinished() {
            return !TextUtils.isEmpty(audioUri);
        }

        public void play() {
            initTTSHanlder();
            ttsHandlder.sendEmptyMessage(MSG_AUDIO_PLAY_START);
        }

        /**
         * Converts the saved audio to WAV, uploads it and deletes the WAV whether the upload
         * succeeds or fails, keeping the original file for replay. The callback runs in both
         * cases.
         */
        public void uploadAudio(Runnable callback) {
            // replace swaps every "pcm" in the path, so ".../stream_tts_ms7.pcm" becomes
            // ".../stream_tts_ms7.wav".
            String wavPath = audioPath.replace("pcm", "wav");
            PcmToWavConverter converter = new PcmToWavConverter(16000, 16, 2);
            audioDur = converter.pcmToWav(audioPath, wavPath);
            MediaUploader.INSTANCE.voiceUpload(null, wavPath, "audio/wav", new MediaUploader.UploadListener() {
                @Override
                public void onUploadSuccess(UploadMediaResult uploadResult) {
                    audioUri = uploadResult.getUri();
                    try {
                        if (callback != null) {
                            callback.run();
                        }
                        new File(wavPath).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUploadArraySuccess(List<UploadMediaResult> list) {

                }

                @Override
                public void onUploadError(String message) {
                    // Shows the server message; audioUri stays unset.
                    ToastUtil.showLENGTH_SHORT(message);
                    try {
                        if (callback != null) {
                            callback.run();
                        }
                        new File(wavPath).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
