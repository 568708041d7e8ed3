/*
 * A screen that lists the recorded turns of one speaking exam part and plays them back one at a
 * time. open() sends the entry JSON as a string extra. getViews() parses it and calls post(),
 * which fetches the answers and adds left or right item views for each turn, with dividers between
 * questions. Taps arrive in playUI(), which drives a main-looper Handler. MSG_PLAY_START builds a
 * new ExoPlayer for the clip and queues MSG_UPDATE_UI to start the animation, and MSG_PLAY_END
 * resets the view and releases the player. The fields exoPlayer and curPlayingView together mark
 * the one clip that is active.
 */
package com.alvevel.yueduying.ui.speaking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.renraren.RenraRenAnswer;
import app.renraren.RenraRenQuestion;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BasePortraitActivity;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsDividerView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsItemView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsLeftItemView;
import com.alvevel.yueduying.ui.speaking.view.SpeakingAnsRightItemView;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakingExamAnsListActivity extends BasePortraitActivity
        implements SpeakingAnsItemView.PlayListener, Player.Listener {
    /**
     * The JSON is sent as its string form, so it must hold the keys that getViews() reads, such as
     * exam_paper_id, part_num and question_ids. A null jsonObject throws here, before the activity
     * starts.
     */
    public static void open(Activity activity, JSONObject jsonObject, boolean isPet) {
        Intent intent = new Intent(activity, SpeakingExamAnsListActivity.class);
        intent.putExtra("ARG_IS_PET", isPet);
        intent.putExtra("ARG_ENT", jsonObject.toString());
        activity.startActivity(intent);
    }

    /**
     * This is non-null only from MSG_PLAY_START until MSG_PLAY_END, and playUI() treats null as
     * "nothing is playing".
     */
    private ExoPlayer exoPlayer;
    private boolean isPET;
    /**
     * These come from the entry JSON through optLong/optInt, so a missing key gives 0 and does not
     * throw.
     */
    private long exam_paper_id;
    private long user_exam_id;
    private long finished_ts;
    private int partNum;

    private JSONObject entJson;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTime;
    private LinearLayout llRoot;
    /**
     * This is the view whose clip is active. msgEnd() reads it to know which view to reset, and it
     * is cleared together with exoPlayer.
     */
    private SpeakingAnsItemView curPlayingView;

    private Handler handler;
    private static final int MSG_PLAY_START = 1;
    private static final int MSG_PLAY_END = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_UPDATE_UI = 4;

    /**
     * This must run before msgPlay() or msgEnd() is used, because both send to this handler, so
     * getViews() calls it before post() and before any item view exists.
     */
    private void initPlayHanlder() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case MSG_PLAY_START: {
                            SpeakingAnsItemView view =
                                    (SpeakingAnsItemView) msg.obj;
                            // This is recorded before the player is built, so that a later
                            // msgEnd() caused by an error or the end of the clip targets this
                            // view.
                            curPlayingView = view;
                            String audioUrl = view.getAnsItemRole().getAudioUrl();
                            DefaultTrackSelector trackSelector =
                                    new DefaultTrackSelector(SpeakingExamAnsListActivity.this);
                            trackSelector.setParameters(
                                    trackSelector.buildUponParameters()
                                            // 限定了只选择比特率低于400000的视频
                                            .setMaxVideoBitrate(400000)
                                            // 限定了只选择音频比特率低于128000的音频数据
                                            .setMaxAudioBitrate(128000)
                                            .setForceLowestBitrate(false)
                                            .build()
                            );

                            // The buffer durations are 3000 ms minimum and 30000 ms maximum, with
                            // 1000 ms needed to start playback and 2000 ms to resume after a
                            // rebuffer.
                            DefaultLoadControl loadControl =
                                    new DefaultLoadControl.Builder()
                                            .setPrioritizeTimeOverSizeThresholds(false)
                                            .setBufferDurationsMs(3000,
                                                    3000 * 10,
                                                    1000,
                                                    2000).build();
                            // Because the second argument to setAudioAttributes below is false,
                            // the player does not manage audio focus itself.
                            AudioAttributes audioAttributes =
                                    new AudioAttributes.Builder()
                                            .setUsage(1)
                                            .setContentType(1).build();
                            // The connect timeout is 8 s and the read timeout 10 s, and redirects
                            // may switch between http and https.
                            DefaultHttpDataSource.Factory f =
                                    new DefaultHttpDataSource.Factory()
                                            .setConnectTimeoutMs(8000)
                                            .setReadTimeoutMs(10000)
                                            .setAllowCrossProtocolRedirects(true);
                            // DefaultDataSource sends http(s) URIs to the factory above and still
                            // accepts local schemes such as file or asset.
                            DefaultDataSource.Factory dataSourceFactory =
                                    new DefaultDataSource.Factory(
                                            SpeakingExamAnsListActivity.this, f);
                            // A new player is built for every clip, and MSG_PLAY_END stops and
                            // releases it, so at most one exists at a time.
                            exoPlayer =
                                    new ExoPlayer.Builder(SpeakingExamAnsListActivity.this)
                                            .setTrackSelector(trackSelector)
                                            .setLoadControl(loadControl)
                                            .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                                            .setAudioAttributes(audioAttributes, false)
                                            .setWakeMode(C.WAKE_MODE_NETWORK)
                                            .build();

                            // This activity receives onPlaybackStateChanged and onPlayerError, and
                            // both can end the clip.
                            exoPlayer.addListener(SpeakingExamAnsListActivity.this);
                            // Build the media item from the audio url.
                            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(audioUrl));
                            // Set the media item to be played.
                            exoPlayer.setMediaItem(mediaItem);
                            // Prepare the player.
                            exoPlayer.prepare();
                            // Start the playback.
                            exoPlayer.setPlayWhenReady(true);

                            // The UI change is queued as its own message, so it runs after this
                            // one has finished building and starting the player.
                            Message msg2 = Message.obtain();
                            msg2.what = MSG_UPDATE_UI;
                            msg2.arg1 = 0;
                            msg2.obj = view;
                            handler.sendMessage(msg2);

                            break;
                        }

                        case MSG_UPDATE_UI: {
                            SpeakingAnsItemView view = (SpeakingAnsItemView) msg.obj;
                            view.findViewById(R.id.tvPlay).setVisibility(View.INVISIBLE);
                            view.playAnim(true);
                            break;
                        }

                        // This resets the item view, frees the player and clears both fields, so
                        // the next playUI() sees an idle state.
                        case MSG_PLAY_END: {
                            SpeakingAnsItemView view = (SpeakingAnsItemView) msg.obj;
                            view.findViewById(R.id.tvPlay).setVisibility(View.VISIBLE);
                            view.playAnim(false);
                            exoPlayer.stop();
                            exoPlayer.release();
                            exoPlayer = null;
                            curPlayingView = null;
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLENGTH_SHORT(e.getMessage());
                }
            }
        };
    }

    /**
     * This does nothing when no clip is active. Otherwise it queues the release instead of doing
     * it directly, so the release runs on the main looper in order after any messages already
     * queued.
     */
    private void msgEnd() {
        if (null != curPlayingView) {
            Message msg2 = Message.obtain();
            msg2.what = MSG_PLAY_END;
            msg2.obj = curPlayingView;
            handler.sendMessage(msg2);
        }
    }

    /**
     * A null or empty audio URL posts nothing, so no player is created and the view does not
     * animate.
     */
    private void msgPlay(SpeakingAnsItemView view) {
        String audioUrl = view.getAnsItemRole().getAudioUrl();
        if (!TextUtils.isEmpty(audioUrl)) {
            Message msg = Message.obtain();
            msg.what = MSG_PLAY_START;
            msg.obj = view;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_speaking_answer_list_pad : R.layout.activity_speaking_answer_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // When the extra is missing the default is false.
        isPET = getIntent().getBooleanExtra("ARG_IS_PET", false);
        // A missing ARG_ENT gives a null string, and the JSONObject constructor then throws, so
        // the screen closes at once.
        try {
            entJson = new JSONObject(getIntent().getStringExtra("ARG_ENT"));
            exam_paper_id = entJson.optLong("exam_paper_id");
            user_exam_id = entJson.optLong("user_exam_id");
            finished_ts = entJson.optLong("finished_ts");
            partNum = entJson.optInt("part_num");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        llRoot = findViewById(R.id.llRoot);

        // For example part_num 2 gives "PART 2", and a missing key gives "PART 0".
        tvTitle.setText("PART " + partNum);
        ViewClickListener clickListenerImp = new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                if (v == ivBack) {
                    onBackPressed();
                }
            }
        };
        initPlayHanlder();
        ivBack.setOnClickListener(clickListenerImp);
        post();
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onBackPressed() {
        // Any playing clip is stopped first so that its player is released, although the release
        // is only queued and runs later on the main looper.
        msgEnd();
        super.onBackPressed();
    }

    /**
     * A progress HUD is shown, then the answer list is requested for this paper and the entry's
     * question_ids. When question_ids is absent, put() receives null and org.json leaves the key
     * out.
     */
    private void post() {
        XCProgressHUD.showProgressHUB(this);
        JSONObject json = new JSONObject();
        try {
            json.put("exam_paper_id", exam_paper_id);
            json.put("question_ids", entJson.optJSONArray("question_ids"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/base/soldazo/question/answer/list", json, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                try {
                    if (task.m_result._succ) {
                        JSONObject entJson = task.m_result._data.optJSONObject("ent");
                        JSONArray items = entJson.optJSONArray("items");
                        // A missing items array is treated as zero questions, and no views are
                        // added.
                        int len = null == items ? 0 : items.length();
                        // m is the last index, so dividers go only between questions. For example,
                        // 3 questions get dividers after indices 0 and 1 only.
                        int m = len - 1;
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            RenraRenQuestion question = RenraRenQuestion.from(jsonObject);
                            int len2 = null == question.getRoleList() ? 0 : question.getRoleList().size();
                            for (int j = 0; j < len2; j++) {
                                RenraRenAnswer ans = question.getRoleList().get(j);
                                String role = ans.getRole();
                                // Roles are compared without regard to case. "assistant" turns go
                                // on the left and "user" turns on the right, and any other role is
                                // skipped.
                                if ("assistant".equalsIgnoreCase(role)) {
                                    SpeakingAnsItemView leftView = new SpeakingAnsLeftItemView(llRoot.getContext());
                                    leftView.setAnsItemRole(ans);
                                    leftView.setPlayListener(SpeakingExamAnsListActivity.this);
                                    llRoot.addView(leftView);
                                } else if ("user".equalsIgnoreCase(role)) {
                                    SpeakingAnsItemView rightView = new SpeakingAnsRightItemView(llRoot.getContext());
                                    rightView.setAnsItemRole(ans);
                                    // The user's side shows the avatar of the account that is
                                    // signed in, not an avatar from the answer data.
                                    String avatarUrl = AccountImpl.instance().getAvatarUrl();
                                    rightView.setImgPath(avatarUrl);
                                    rightView.setPlayListener(SpeakingExamAnsListActivity.this);
                                    llRoot.addView(rightView);
                                }
                            }
                            if (i != m) {
                                SpeakingAnsDividerView spitView = new SpeakingAnsDividerView(llRoot.getContext());
                                llRoot.addView(spitView);
                            }
                        }

                    } else {
                        ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLENGTH_SHORT(e.getMessage());
                }
                // This sits after the try/catch, so the HUD is dismissed on success, on a server
                // error and on an exception alike.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A playback error is handled like the clip finishing, so the view is reset and the player
        // released.
        Player.Listener.super.onPlayerError(error);
        msgEnd();
        Log.i("zl", "==onPlayerError==" + error);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        // Only STATE_ENDED ends playback, and buffering or ready states only get logged.
        if (playbackState == Player.STATE_ENDED) {
            msgEnd();
        }
        Log.i("zl", "==onPlaybackStateChanged==" + playbackState);
    }

    /**
     * When the player is idle, the tapped clip starts. Otherwise the current clip is stopped, and
     * a different view is then started. Tapping the clip that is already playing only stops it.
     * For example, with A playing and B tapped, MSG_PLAY_END for A is queued before MSG_PLAY_START
     * for B, so A's player is released before B's is built. The curPlayingView check reads A
     * because the end message has not run yet.
     */
    @Override
    public void playUI(SpeakingAnsItemView view) {

        if (null == exoPlayer) {
            msgPlay(view);
            return;
        }

        msgEnd();
        if (curPlayingView != view) {
            msgPlay(view);
        }
    }
}
