/*
 * Records microphone audio, streams it to the NativeNui speech SDK for live results, and after a
 * stop uploads the whole recording for a server transcript. The constructor starts a handler
 * thread that sets the file paths and builds the AudioRecord. Once the SDK assets are copied and
 * an access token arrives, that thread initialises the SDK and sets loadSDK. startDialog records
 * only after loadSDK is set; the SDK then pulls audio through onNuiNeedAudioData, which also keeps
 * every byte in allAudioData. stopDialog writes those bytes to PCM and then WAV, uploads the file
 * and requests the transcript, reporting each stage to the listener.
 */
package com.alvevel.yueduying.viewmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import cn.cydevex.util.JuniorHelper;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.alvevel.base.manager.PathManager;
import com.alvevel.base.manager.MediaUploader;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.AccessToken;
import com.alvevel.base.service.model.AliAsrResult;
import com.alvevel.base.service.model.EmptyModel;
import com.alvevel.base.service.model.ReadingText;
import com.alvevel.base.service.model.UploadMediaResult;
import com.alvevel.base.service.model.WpmAsrWord;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.FileUtils;
import com.alvevel.base.utils.PcmToWavConverter;
import com.alvevel.base.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.alvevel.base.service.CampServer;

import org.json.JSONException;
import org.json.JSONObject;

public class WpmAliViewModel extends ViewModel implements INativeNuiCallback {

    private final NativeNui nuiInstance =new NativeNui();
    private final Gson gson = new Gson();
    public static final int SAMPLE_RATE = 16000;
    private AudioRecord mAudioRecorder= null;
    /**
     * Four times the platform minimum buffer for 16 kHz mono 16-bit PCM.
     */
    private final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT) * 4;
    /**
     * Listener calls are posted here so they run on the main looper, while SDK and file work runs
     * on mHandler.
     */
    private final Handler mMainHandler= new Handler(Looper.getMainLooper());
    /**
     * Formatted elapsed time captured when stopDialog is called.
     */
    public String readTimeStr="";
    /**
     * Elapsed seconds captured at stopDialog; it starts at 1. It is the divisor in getWPMCount and
     * the duration sent by uploadVoiceInfo.
     */
    public long readTime=1;
    private String pcmFilePath ="";
    private File pcmFile;
    private String wavFilePath ="";
    /**
     * Every byte fed to the SDK is appended here. It is cleared only on upload error, on a
     * transcript response or failure, or on an exception.
     */
    private final List<Byte> allAudioData = new ArrayList<>();//录音的数据
    public long lectureID=0;
    /**
     * Uri of the last successful upload, sent by uploadVoiceInfo; empty until an upload succeeds.
     */
    private String voiceFileUri="";
    /**
     * Set by startDialog and cleared by release and releaseAudio. While it is false,
     * onNuiNeedAudioData feeds the SDK nothing and partial results are not forwarded.
     */
    private final AtomicBoolean hasStartRecording = new AtomicBoolean(false);
    /**
     * Becomes true only after a token response has initialised the SDK and opened a first dialog;
     * startDialog does nothing before then.
     */
    public final AtomicBoolean loadSDK=new AtomicBoolean(false);
    /**
     * The single listener; it may be null, so each call site checks it.
     */
    public AliAsrListener onAliAsrResultBack;

    protected Context context= JuniorHelper.getContext();

    /**
     * Runs init, startDialog and stopDialog work in order, off the main thread.
     */
    private final HandlerThread mHandlerThread = new HandlerThread("process_thread");
    private final Handler mHandler ;

    /**
     * The dialog is started with an empty JSON object, so no dialog options are passed.
     */
    private String genDialogParams() {
        JSONObject paramsObj = new JSONObject();
        return paramsObj.toString();
    }

    /**
     * Builds the SDK start-up JSON from the token, the device id and the model directory used as
     * workspace. On a JSONException it returns an empty string, which initialize then receives.
     */
    private String genInitParams(String accessToken, String directory_path) {
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", "YOUR_APP_KEY");
            object.put("token", accessToken);
            object.put("device_id", Utils.INSTANCE.getDeviceId());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", directory_path);
            // 语音识别服务模式
            object.put("service_mode", "1");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Nests nls_config inside a parameters object with service_type 4. If building fails, the
     * empty string goes to setParams.
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();

            // 是否返回中间识别结果
            nls_config.put("enable_intermediate_result", true);

            JSONObject parameters = new JSONObject();
            parameters.put("nls_config", nls_config);
            parameters.put("service_type", 4);

            params = parameters.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public WpmAliViewModel() {
        // The thread must be started before getLooper is called, and mHandler must exist before
        // init posts to it.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        init();
    }

    private void getAliToken(){
        CampServer.INSTANCE.getAccessToken(new HttpCallback.SimpleHttpCallback<AccessToken>(){
            @Override
            public void onResponse(AccessToken accessToken) {
                // A non-null token initialises the SDK and opens a first TYPE_P2T dialog before
                // loadSDK is set. A null token leaves loadSDK false, so startDialog stays inert.
                if(Objects.nonNull(accessToken)){
                    initAli(accessToken.accessToken);
                    nuiInstance.startDialog(Constants.VadMode.TYPE_P2T,genDialogParams());
                    loadSDK.set(true);
                }


            }
        });
    }

    private void init() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PathManager.INSTANCE.voiceDirFile();
                // The file names are fixed, so each recording overwrites the previous wpm.pcm and
                // wpm.wav.
                pcmFilePath =PathManager.INSTANCE.voiceDir(context)+ "wpm.pcm";
                pcmFile= new File(pcmFilePath);
                wavFilePath =PathManager.INSTANCE.voiceDir(context)+ "wpm.wav";
                new File(wavFilePath);

                initAudioRecord();
                // The token is requested only when copyAssetsData returns true; otherwise the SDK
                // is never loaded.
                if (CommonUtils.copyAssetsData(context)) {
                    getAliToken();
                }

            }
        });

    }


    private void initAli(String accessToken) {
        // 初始化SDK
        nuiInstance.initialize(this,genInitParams(accessToken,CommonUtils.getModelPath(context)), Constants.LogLevel.LOG_LEVEL_NONE, false);
        // 设置SDK参数
        nuiInstance.setParams(genParams());
    }

    public interface AliAsrListener {
        void onAliAsrStart();
        void onAliAsrResultBack(String result, Constants.NuiEvent event);
        void onAliAsrFinish();


        void onUploadFileStart();
        void onUploadFileEnd();
        void onTranResultStart();
        void onTransResultBackSuccess(String readingText);
        void onTransResultBackError();

        void onColumnChange(double volume);
    }


    /**
     * Scales a word count to a per-minute rate over readTime seconds: for example, 90 words with
     * readTime 45 gives 90 / 45 * 60 = 120. A zero readTime returns 0 instead of dividing, and the
     * cast truncates toward zero.
     */
    public int getWPMCount(int conut){

        if (readTime==0){
            return 0;
        }else {
            return (int)((float)conut/ (float) readTime * 60);
        }

    }

    @SuppressLint("MissingPermission")
    public void initAudioRecord() {
        // A recorder is built only when none exists, so startDialog can call this after
        // releaseAudio has nulled the field.
        if(mAudioRecorder==null){
            this.mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize) ;

        }



    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // When the SDK opens audio, recording starts only if startDialog has already set the flag;
        // a recorder released to null is skipped.
        if (state == Constants.AudioState.STATE_OPEN) {
            AudioRecord recorder = mAudioRecorder;
            if (hasStartRecording.get() && recorder != null) {
                recorder.startRecording();
            }
        }
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent nuiEvent, final int i, int resultCode, KwsResult kwsResult, final AsrResult asrResult) {
            // Every event is handled on the main thread, so listener calls happen there.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (nuiEvent == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE){
                        if (onAliAsrResultBack!=null){
                            onAliAsrResultBack.onAliAsrFinish();
                        }

                    }else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT || nuiEvent == Constants.NuiEvent.EVENT_SENTENCE_END) {
                        if (asrResult != null) {
                            if (hasStartRecording.get()) {
                                AliAsrResult aliAsrResult = gson.fromJson(asrResult.asrResult, AliAsrResult.class);
                                if (onAliAsrResultBack!=null){
                                    onAliAsrResultBack.onAliAsrResultBack(aliAsrResult.payload.result,nuiEvent);
                                }

                            }

                        }
                    } else if (nuiEvent == Constants.NuiEvent.EVENT_DIALOG_EX || nuiEvent == Constants.NuiEvent.EVENT_VAD_START) {//检测到开始说话
                        if (onAliAsrResultBack!=null){
                            onAliAsrResultBack.onAliAsrStart();
                        }
                    }else if (nuiEvent == Constants.NuiEvent.EVENT_MIC_ERROR) {
                        if (onAliAsrResultBack!=null){
                            onAliAsrResultBack.onTransResultBackError();
                        }


                    }

                }
            });

    }

    @Override
    public void onNuiAudioRMSChanged(float v) {
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {}


    /**
     * Releases the SDK, quits the handler thread and frees the recorder. Once the thread has quit,
     * later posts to mHandler do not run, so startDialog and stopDialog no longer take effect.
     */
    public void release() {
        releaseAli();
        hasStartRecording.set(false);
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
    }

    public void releaseAli(){

        if (nuiInstance != null) {
            nuiInstance.release();
        }
        mHandlerThread.quitSafely();

    }

    public void releaseAudio(){
        // Clearing the flag first makes onNuiNeedAudioData return 0 instead of reading from a
        // stopped recorder.
        hasStartRecording.set(false);
        mAudioRecorder.stop();
        mAudioRecorder.release();
        mAudioRecorder =null;

    }
    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        if (hasStartRecording.get()) {
            AudioRecord recorder = mAudioRecorder;
            if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return -1;
            }
            int audioNum = recorder.read(buffer, 0, len);
            if (audioNum <= 0) {
                return audioNum;
            }
            final byte[] data = buffer;
            long sumOfSquares = 0;

            // Only the audioNum bytes that were read are copied and summed. The
            // sum squares single signed bytes rather than 16-bit samples.
            for (int i = 0; i < audioNum; i++) {
                allAudioData.add(data[i]);
                sumOfSquares += data[i] * data[i];
            }
            // 平方和除以读取的长度，得到音量大小。

            final double mean=(double) sumOfSquares/ audioNum;
            // audioNum is positive here, so the division is defined. For example, bytes all of
            // magnitude 10 give a mean of 100 and a volume of 20; all-zero bytes give log10(0),
            // which is negative infinity.
            final double volume = 10.0 * Math.log10(mean);

            // Posted after every read, so onColumnChange runs on the main thread once per chunk.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAliAsrResultBack!=null){
                        onAliAsrResultBack.onColumnChange(volume);
                    }

                }
            });
            return audioNum;
        }
        return 0;
    }

    /**
     * Runs on the handler thread, and a call made before loadSDK is set is dropped, not queued. It
     * rebuilds a released recorder and sets the flag before startRecording. It cancels any open
     * dialog before opening a new TYPE_P2T one.
     */
    public void startDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(loadSDK.get()){
                    initAudioRecord();
                    hasStartRecording.set(true);
                    mAudioRecorder.startRecording();
                    nuiInstance.cancelDialog();
                    nuiInstance.startDialog(Constants.VadMode.TYPE_P2T,genDialogParams());
                }

            }
        });

    }



    public void stopDialog(){
        // Elapsed time is read on the caller's thread at the moment of the stop, before the
        // background work starts.
        readTimeStr= DateUtils.INSTANCE.getMinSecAfter();
        readTime= DateUtils.INSTANCE.getCurrDiffInSec();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onAliAsrResultBack!=null){
                                onAliAsrResultBack.onUploadFileStart();
                            }

                        }
                    });
                    // The SDK and the recorder are stopped first, so the byte list is complete
                    // before it is copied.
                    nuiInstance.stopDialog();
                    releaseAudio();
                    // The boxed List<Byte> is unboxed into a byte array for writing.
                    byte[] byteArray = new byte[allAudioData.size()];
                    for (int i=0;i<byteArray.length;i++){
                        byteArray[i]= allAudioData.get(i);
                    }

                    FileUtils.INSTANCE.writeByteToFile(byteArray,pcmFile);

                    PcmToWavConverter pcmToWavConverter = new PcmToWavConverter(SAMPLE_RATE, 16, 2);
                    // The WAV file written here is the one that gets uploaded.
                    pcmToWavConverter.pcmToWav(pcmFilePath,wavFilePath);
                    // The upload result decides the rest. An error ends the flow with
                    // onUploadFileEnd and then onTransResultBackError; a success requests the
                    // transcript.
                    MediaUploader.INSTANCE.wpmVoiceUpload(context, wavFilePath, new MediaUploader.UploadListener() {
                        @Override
                        public void onUploadArraySuccess(List<UploadMediaResult> results) {

                        }

                        @Override
                        public void onUploadError(String msg) {
                            // On upload failure the audio is dropped and the listener is told
                            // the upload ended with an error.
                            allAudioData.clear();
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onAliAsrResultBack!=null){
                                        onAliAsrResultBack.onUploadFileEnd();
                                        onAliAsrResultBack.onTransResultBackError();
                                    }
                                }
                            });
                        }
                        @Override
                        public void onUploadSuccess(UploadMediaResult result) {

                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onAliAsrResultBack!=null){
                                        onAliAsrResultBack.onUploadFileEnd();
                                        onAliAsrResultBack.onTranResultStart();
                                    }
                                }
                            });
                            // Kept for uploadVoiceInfo; the transcript request uses the URL
                            // instead.
                            voiceFileUri=result.getUri();

                            // Asks for the transcript of this upload under lectureID. A null
                            // response clears the audio but sends no listener callback.
                            CampServer.INSTANCE.getWpmResult(lectureID,result.getUrl(), new HttpCallback.SimpleHttpCallback<ReadingText>(){
                                @Override
                                public void onResponse(ReadingText readingText) {
                                    allAudioData.clear();
                                    if (Objects.nonNull(readingText)){
                                        mMainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (onAliAsrResultBack!=null){
                                                    onAliAsrResultBack.onTransResultBackSuccess(readingText.getText());
                                                }

                                            }
                                        });

                                    }

                                }
                                @Override
                                public void onFailure(Integer respCode, String errMsg, Throwable throwable) {
                                    // Here the listener is called directly rather than posted
                                    // through mMainHandler.
                                    allAudioData.clear();
                                    if (onAliAsrResultBack!=null){
                                        onAliAsrResultBack.onTransResultBackError();
                                    }

                                }
                            });



                        }
                    });

                }catch (Exception e){
                    // An exception while stopping, writing, converting or starting the upload
                    // drops the audio and reports a transcript error on the main thread.
                    allAudioData.clear();
                    e.printStackTrace();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onAliAsrResultBack!=null){
                                onAliAsrResultBack.onTransResultBackError();
                            }

                        }
                    });


                }
            }
        });

    }

    /**
     * Collects each word's getWpmAsr value into a set, so duplicates are sent once and order is
     * not kept. It sends them with voiceFileUri and readTime truncated to int, and ignores the
     * response.
     */
    public void uploadVoiceInfo(long lecture_id, int test_id, int paper_id, int page_id,ArrayList<WpmAsrWord> words,int flag_md ){
        Set<String> wpmAsrWords=new HashSet<>();
        for (int i=0;i<words.size();i++){
            wpmAsrWords.add(words.get(i).getWpmAsr());
        }
        CampServer.INSTANCE.uploadWpmResult(lecture_id,test_id,paper_id,page_id,wpmAsrWords, voiceFileUri, (int) readTime,flag_md, new HttpCallback.SimpleHttpCallback<EmptyModel>(){
            @Override
            public void onResponse(EmptyModel emptyModel) {

            }
        });

    }

}
