/*
 * Builds one audio work for a lecture from the user's recorded segments. A server query decides
 * whether the work must be rebuilt, then a private HandlerThread runs a message chain START →
 * DOWNLOAD (one message per segment index) → JOIN → UPLOAD, and each step posts the next. Every
 * segment is downloaded, or reused from disk, into the audio work directory, then appended with a
 * one-second silent AAC after it into one file named by lecture id. That file is uploaded, its
 * URI, MD5 and duration are registered with the server, and getMyWork re-reads the result; the
 * caller hears progress through OnJoinAudio, failures become analytics events, and onDestroy
 * empties the directory and stops the thread.
 */
package com.alvevel.yueduying.ui.helper;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.cydevex.util.AppUtil;

import com.coremedia.iso.boxes.Container;
import com.alvevel.base.manager.FileUploaderHelper;
import com.alvevel.base.manager.PathManager;
import com.alvevel.base.service.model.UploadPicResult;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.yueduying.ui.model.MyAudioWorkEnt;
import com.alvevel.yueduying.ui.model.MyRecordInfo;
import com.google.gson.Gson;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.network.DownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *描述：输入音频合并到一块处理方案：
 * 每段音频文件后面都跟上一个1秒钟的静音音频文件，然后下载下来并合并在一起
 *
 */
public class MyRecordJoinHelper {
    private static final String TAG = "音频合并";
    /**
     * Latest server record for this lecture: its user record list drives the downloads by index,
     * and its follow record backs getMyWorkUrl and getDuration. getMyWork always replaces it,
     * while checkUpdate replaces it only when the segments changed.
     */
    private MyAudioWorkEnt audioWorkEnt;
    /**
     * 音频下载完后合并的list
     */
    private List<String> fileList;
    /**
     * Created lazily, only once, by initHandler; every pipeline message is handled one at a time
     * on this thread's looper.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Message codes for the pipeline steps, in the order they run, plus the shutdown step.
     */
    private static final int MSG_START = 1;
    private static final int MSG_DOWNLOAD = 2;
    private static final int MSG_JOIN = 3;
    private static final int MSG_UPLOAD = 4;
    private static final int MSG_QUIT = 5;
    private static final String EMPTY_AAC_NAME = "empty_1_sec.aac";
    private int lectureId;
    /**
     * 音频时长
     */
    private int audioDur;

    /**
     * 上传的友盟埋点
     */
    private Map<String, Object> umMap;

    /**
     * Seeds the analytics parameters attached to every umReport event; the title is added only
     * when it is non-empty.
     */
    public MyRecordJoinHelper(int lectureId, String lectureTitle){
        this.lectureId = lectureId;
        umMap = new HashMap<>();
        umMap.put("lectureId", lectureId);
        if (!TextUtils.isEmpty(lectureTitle)){
            umMap.put("lectureName", lectureTitle);
        }
    }

    /**
     * The handlerThread guard makes repeated calls from checkUpdate or getMyWork reuse the same
     * thread and handler.
     */
    private void initHandler(){
        if (handlerThread!=null){
            return;
        }

        handlerThread = new HandlerThread(System.currentTimeMillis() + "audio join");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_START:
                        if (mOnJoinAudio!=null){
                            mOnJoinAudio.onJoinAudioStart();
                        }
                        // Called only for its effect on the audio directory; its return value is
                        // ignored.
                        PathManager.INSTANCE.myAudioDirFile();
                        if (fileList == null){
                            fileList = new ArrayList<>();
                        }
                        fileList.clear();//重新下载的时候，应该把之前的删除
                        // The silent clip must exist on disk before MSG_JOIN opens it once per
                        // segment.
                        copyEmptyAac();
                        Message message = Message.obtain();
                        message.what = MSG_DOWNLOAD;
                        // arg1 carries the segment index: the chain starts at 0 and each finished
                        // download posts index + 1.
                        message.arg1 = 0;
                        handler.sendMessage(message);
                        break;
                    case MSG_DOWNLOAD:
                        int number = msg.arg1;
                        // A null or empty URL ends the download loop and posts the join; with
                        // three records, indices 0, 1 and 2 download and index 3 posts MSG_JOIN.
                        String tempAudioUrl = getDownloadUrl(number);
                        if (!TextUtils.isEmpty(tempAudioUrl)) {
                            download(tempAudioUrl, number);
                        }else {
                            handler.sendEmptyMessage(MSG_JOIN);
                        }
                        break;
                    case MSG_JOIN:
                        try {
                            Movie movie = new Movie();
                            int size = fileList.size();
                            // Tracks alternate segment and silence, so size files give size * 2
                            // tracks; with 2 files the order is seg0, silence, seg1, silence, and
                            // every segment, the last included, gets one second of silence after
                            // it.
                            Track [] tracks = new Track[size * 2];
                            for (int i = 0; i < size; i++){
                                Track AACTrack1 = new AACTrackImpl(new FileDataSourceImpl(fileList.get(i)));//音频
                                Track AACTrack2 = new AACTrackImpl(new FileDataSourceImpl(getEmptyAacPath()));//空白静音
                                tracks[i * 2] = AACTrack1;
                                tracks[i * 2 + 1] = AACTrack2;

                            }

                            // AppendTrack concatenates the tracks in array order into one track,
                            // which DefaultMp4Builder wraps into a container written to the output
                            // channel.
                            movie.addTrack(new AppendTrack(tracks));
                            Container out = new DefaultMp4Builder().build(movie);
                            // The output sits in the same work directory as the segments, named by
                            // lecture id, so deleteLastFiles removes it as well.
                            String outputFile = PathManager.INSTANCE.audioWorkDir(AppUtil.getContext()) + lectureId + ".aac";
                            FileChannel fc = new FileOutputStream(new File(outputFile)).getChannel();
                            out.writeContainer(fc);
                            fc.close();
                            // Duration is measured on the written file, so it includes the
                            // inserted silences.
                            audioDur = computeAudioDur(outputFile);
                            Message uploadMessage = Message.obtain();
                            uploadMessage.what = MSG_UPLOAD;
                            uploadMessage.obj = outputFile;
                            handler.sendMessage(uploadMessage);
                        }catch (Exception e){
                            if (mOnJoinAudio!=null){
                                mOnJoinAudio.onJoinAudioFinish(false);
                            }
                            e.printStackTrace();
                            umReport("合并失败_"+e.getMessage());
                        }

                        break;
                    case MSG_UPLOAD:
                        String upLoadFilePath = msg.obj.toString();
                        uploadAudio(upLoadFilePath);
                        break;
                    // Empties the work directory except for the silent clip, then quitSafely lets
                    // messages that are already due finish before the looper stops.
                    case MSG_QUIT:
                        deleteLastFiles();
                        handlerThread.quitSafely();
                        break;
                }

            }
        };
    }

    /**
     * Sends one analytics event under TAG, with msg as its value and the lecture parameters set up
     * in the constructor.
     */
    private void umReport(String msg){
        UMAnalyticsHelper.reportEvent(AppUtil.getContext(), TAG, msg, umMap);
    }

    /**
     * 合并音频的回调接口
     *
     *
     */
    public interface OnJoinAudio {
        void onJoinAudioStart();

        void onJoinAudioFinish(boolean success);
    }

    private OnJoinAudio mOnJoinAudio;

    public void setOnJoinAudio(OnJoinAudio onJoinAudio) {
        this.mOnJoinAudio = onJoinAudio;
    }

    /**
     * 计算音频的时长，秒为单位
     * @param audioPath
     */
    private int computeAudioDur(String audioPath){
        // Reads the duration metadata in milliseconds and rounds it up to whole seconds, so 4200
        // ms becomes ceil(4.2) = 5. If that path throws, for example when the key is missing and
        // parsing fails, a MediaPlayer is prepared on the file and its getDuration value is
        // returned; if both fail the result is 0.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(audioPath);
            String contentS = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long contentL = Long.parseLong(contentS);
            int audioTime = (int) Math.ceil(contentL / 1000.0);
            mmr.release();
            return audioTime;
        }catch (Exception e){
            e.printStackTrace();
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
                int audioTime = mediaPlayer.getDuration();
                mediaPlayer.stop();
                mediaPlayer.release();
                return  audioTime;
            }catch (Exception e1){
                e1.printStackTrace();
            }

        }
        return 0;

    }

    /**
     * Fetches the current record list and rebuilds only when needed: no cached record, a different
     * segment count, or a segment at the same index whose URL text after the last '/' differs.
     * Because only that last part is compared, a change of host or path alone does not trigger a
     * rebuild. A failed JSON put is rethrown as an unchecked exception.
     */
    public void checkUpdate() {
        JSONObject paramJ = new JSONObject();
        try {
            paramJ.put("lecture_id", lectureId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ServerHelper.post(null, "/base/soldazo/user_follow_record/list", paramJ, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    // The response's ent object is parsed into the same model that getMyWork uses.
                    MyAudioWorkEnt audioWorkEntTemp = new Gson().fromJson(task.m_result._data.optJSONObject("ent").toString(), MyAudioWorkEnt.class);
                    boolean needLoad = false;
                    if (audioWorkEnt != null) {
                        int newSize = audioWorkEntTemp.getUser_records() != null ? audioWorkEntTemp.getUser_records().size():0;
                        int oldSize = audioWorkEnt.getUser_records() != null ? audioWorkEnt.getUser_records().size():0;
                        if (newSize == oldSize){
                            //判断每段音频的url有没有变化
                            for (int i= 0;i<newSize; i++){
                                String native_url = subAuidoUrl(audioWorkEnt.getUser_records().get(i).getUrl());
                                String server_url = subAuidoUrl(audioWorkEntTemp.getUser_records().get(i).getUrl());
                                if (!TextUtils.equals(native_url, server_url)){
                                    needLoad =true;
                                    break;
                                }
                            }

                        }else {
                            needLoad =true;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad){
                        // The new list is cached before MSG_START, so getDownloadUrl reads the
                        // fresh records.
                        audioWorkEnt = audioWorkEntTemp;
                        initHandler();
                        handler.sendEmptyMessage(MSG_START);
                    }
                }
            }
        });
    }

    /**
     * Keeps the text after the last '/'; with no '/' in the URL, lastIndexOf gives -1 and the
     * whole string is returned.
     */
    private String subAuidoUrl(String url){
        return url.substring(url.lastIndexOf("/")+1);
    }

    /**
     * Loads the stored record. An empty follow-record MD5 means no merged work exists yet, so the
     * pipeline starts; otherwise the listener is told success at once. followRecordSet also calls
     * this after a successful registration, and when the server returns the MD5 just set, that run
     * ends with onJoinAudioFinish(true).
     */
    public void getMyWork(){
        JSONObject paramJ = new JSONObject();
        try {
            paramJ.put("lecture_id", lectureId);
        }catch (Exception e){
            e.printStackTrace();
        }
        ServerHelper.post(null, "/base/soldazo/user_follow_record/list", paramJ, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    audioWorkEnt = new Gson().fromJson(task.m_result._data.optJSONObject("ent").toString(), MyAudioWorkEnt.class);
                    if (TextUtils.isEmpty(audioWorkEnt.getFollow_record_md5())){
                        //如果作品还未生成，需要生成
                        initHandler();
                        handler.sendEmptyMessage(MSG_START);
                    }else {
                        if (mOnJoinAudio!=null){
                            mOnJoinAudio.onJoinAudioFinish(true);
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns an empty string until a record with a follow record has been loaded.
     */
    public String getMyWorkUrl() {
        if (audioWorkEnt != null && audioWorkEnt.getFollow_record() != null) {
            return audioWorkEnt.getFollow_record().getUrl();
        }
        return "";
    }
    /**
     * Server-reported seconds, or 0 while no follow record is loaded.
     */
    public int getDuration() {
        if (audioWorkEnt != null && audioWorkEnt.getFollow_record() != null) {
            return audioWorkEnt.getFollow_record().getDuration_secs();
        }
        return 0;
    }



    /**
     * 文件下载
     * @param downloadUrl
     * @param number
     */
    private void download(final String downloadUrl, final int number){
        HttpEngine engineD = HttpEngine.getHttpEngine(AppUtil.getContext());
        // The local name comes from the URL's last path component, so the same segment URL maps to
        // the same file across runs.
        final String path = getFilePath(downloadUrl);
        File file = new File(path);
        if (file.exists()){
            // A reused file is added to fileList like a freshly fetched one, so it is merged too.
            fileList.add(path);
            Message nextMsg = Message.obtain();
            nextMsg.what = MSG_DOWNLOAD;
            nextMsg.arg1 = number + 1;
            handler.sendMessage(nextMsg);
            return;
        }
        DownloadTask downloadTask = new DownloadTask(downloadUrl, engineD, path, null,
                false, false, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                if (httpTask.m_result._succ){
                    fileList.add(path);
                }else {
                    try {
                        // The URL is encoded before it goes into the analytics event value.
                        umReport("下载失败_"+URLEncoder.encode(downloadUrl, "UTF-8"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // The next index is posted whether or not the download succeeded, so a failed
                // segment is left out of the join instead of stopping the chain.
                Message nextMsg = Message.obtain();
                nextMsg.what = MSG_DOWNLOAD;
                nextMsg.arg1 = number + 1;
                handler.sendMessage(nextMsg);
            }
        });
        downloadTask.execute();
    }

    /**
     * On success, the uploaded URI and original MD5 go on to followRecordSet; on error the message
     * is shown and the listener receives false.
     */
    private void uploadAudio(String audioPath){
        FileUploaderHelper.INSTANCE.wpmVoiceUpload(null, audioPath, new FileUploaderHelper.OnFileUploadListener() {
            @Override
            public void onUploadSuccess(UploadPicResult uploadPicResult) {
                followRecordSet(uploadPicResult.getUri(), uploadPicResult.getOri_md5());
            }

            @Override
            public void onUploadError(String errorMsg) {
                ToastUtil.showLENGTH_SHORT(errorMsg);
                if (mOnJoinAudio!=null){
                    mOnJoinAudio.onJoinAudioFinish(false);
                }
            }
        });

    }

    /**
     * Sends the lecture id, the MD5 and a follow_record object whose duration_secs is audioDur
     * from the join step. On success it reloads through getMyWork so audioWorkEnt picks up the new
     * work; on failure the server's message is shown and the listener receives false.
     */
    private void followRecordSet(String audioUrl, String audioMd5) {
        JSONObject paramJ = new JSONObject();
        try {
            paramJ.put("lecture_id", lectureId);
            paramJ.put("follow_record_md5", audioMd5);
            JSONObject audioJ = new JSONObject();
            audioJ.put("uri", audioUrl);
            audioJ.put("duration_secs", audioDur);
            paramJ.put("follow_record", audioJ);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ServerHelper.post(null, "/base/soldazo/user_lecture/follow_record/set", paramJ, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                if (httpTask.m_result._succ) {
                    ToastUtil.showLENGTH_SHORT("我的作品更新成功");
                    getMyWork();
                }else {
                    ToastUtil.showLENGTH_SHORT(httpTask.m_result.errMsg());
                    if (mOnJoinAudio!=null){
                        mOnJoinAudio.onJoinAudioFinish(false);
                    }
                }

            }
        });
    }

    /**
     * 将空白音频aac拷贝到APP指定位置
     */
    private void copyEmptyAac(){
        // The bundled asset is copied only once and an existing file is kept. Copy errors are only
        // logged, so a missing clip shows up later when MSG_JOIN opens it.
        String path = getEmptyAacPath();
        File file = new File(path);
        if (file.exists()){
            return;
        }
        try {
            InputStream inputStream = AppUtil.getContext().getResources().getAssets().open(EMPTY_AAC_NAME);
            FileEx.copyStreamToFile(inputStream, file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除之前的音频文件，只保留空白音频文件
     */
    private void deleteLastFiles(){
        // Deletes every entry in the work directory except the silent clip, which removes both the
        // downloaded segments and the merged output. A null listFiles result counts as zero
        // entries.
        try {
            String audioDir = PathManager.INSTANCE.audioWorkDir(AppUtil.getContext());
            File fileDir = new File(audioDir);
            if (fileDir.exists()){
                File[] childes = fileDir.listFiles();
                int count = childes != null? childes.length:0;
                for (int i = 0;i<count;i++){
                    if (TextUtils.equals(childes[i].getName(), EMPTY_AAC_NAME)){
                        continue;
                    }
                    childes[i].delete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取空白音频文件的路径
     * @return
     */
    private String getEmptyAacPath(){
        // This lies in the directory that deleteLastFiles clears, which is why that method skips
        // this name.
        String path = PathManager.INSTANCE.audioWorkDir(AppUtil.getContext()) + EMPTY_AAC_NAME;
        return path;
    }

    /**
     * 根据number获得音频的url
     * @param number
     * @return
     */
    private String getDownloadUrl(int number){
        // An index past the end, or a null list, yields null, which is the signal that ends
        // downloading.
        int size = audioWorkEnt.getUser_records()==null?0:audioWorkEnt.getUser_records().size();
        if (number >= size){
            return null;
        }
        return audioWorkEnt.getUser_records().get(number).getUrl();
    }

    /**
     * 计算音频url对应的下载路径
     * @param url
     * @return
     */
    private String getFilePath(String url){
        // Appends .aac to the last path component, so a URL ending in /abc123 maps to abc123.aac
        // in the work directory.
        String fileName = url.substring(url.lastIndexOf("/")+1);
        fileName = fileName+".aac";
        return PathManager.INSTANCE.audioWorkDir(AppUtil.getContext())+fileName;
    }

    /**
     * Queues MSG_QUIT only when the thread was created; the quit runs after any messages already
     * queued ahead of it.
     */
    public void onDestroy(){
        if (handlerThread!=null){
            handler.sendEmptyMessage(MSG_QUIT);
        }
    }
}
