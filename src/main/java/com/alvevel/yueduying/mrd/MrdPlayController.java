/*
 * Drives a playback bar for lecture audio: it binds the bar's views, routes their clicks through
 * clickView, and passes play, pause, skip, loop-mode, speed, listen-mode and sleep-timer choices
 * to the MrdMediaPlayHelper singleton, saving several of them in PreferencesUtils. Callbacks
 * registered on that helper in initView report completion, progress, loading and URL selection
 * back, and these update the UI and decide what plays next. A shared PlaybackClickState, supplied
 * through setMrdClickEvent before updateUI or any skip, carries the list index, item count and
 * loop mode, and is posted on EventBus so list subscribers move to the chosen lecture. Timer state
 * lives in timeModePos, afterNum and timeCountDownLeft, and destroy() unregisters the helper
 * callbacks.
 */
package com.alvevel.yueduying.mrd;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.web.VoicePlayerStatus;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.BuriedPointReporter;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.utils.HandlerTaskScheduler;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.ViewRotateLoadingAnimHelper;
import com.alvevel.base.viewhelper.AnimatedClickListener;
import com.alvevel.base.widget.PlayProgressCallback;
import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.mrd.dialog.SetLoopTimeDialog;
import com.alvevel.yueduying.mrd.model.MrdLecture;
import com.palfish.reading.camp.R;
import com.obvalia.data.EventReporter;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.alvevel.yueduying.ui.mrd.adapter.MrdMenuItemAdapter;

import play.state.LectureFavoriteState;
import play.state.PlaybackClickState;
import play.state.PlayingPosition;

import callback.ValueCallback2;

/**
 * Every clickable view in the bar registers this instance as its listener, so each click arrives
 * in clickView and is told apart by view id.
 */
public class MrdPlayController extends AnimatedClickListener {

    /**
     * Names the single countdown in HandlerTaskScheduler; each start releases this tag first, so
     * at most one countdown runs under it.
     */
    private static final String TIME_COUNTDOWN_TAG = "TIME_COUNTDOWN_TAG";
    /**
     * Lecture currently shown; it stays null until updateUI, and the like and play-button clicks
     * return early while it is null.
     */
    private MrdLecture lecture;
    private ImageView ivPlayCover;
    private ImageView ivLike;
    private TextView tvPlayName;
    private ImageView ivPlayBtn;
    private TextView tvListenMode;
    private ImageView ivPlayMode;
    private TextView tvSpeedMode;
    private SeekBar seekBar;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private View setTimeModel;
    private RecyclerView speedRecycler;
    private BaseRecyclerAdapter speedRecyclerAdapter;
    private RecyclerView timeRecycler;

    private TextView tvOnePlayTime;
    private TextView tvOnePlayTitle;

    private ConstraintLayout speedMenuRoot;
    private ConstraintLayout timeMenuRoot;
    private BaseRecyclerAdapter timeRecyclerAdapter;
    private TextView tvTimeMode;
    private ImageView ivTimeMode;
    /**
     * Index into MrdMediaPlayHelper.timeValueArray picked in the timer menu: 0 means off, 1 to 5
     * mean pause after that many lectures (see isAfterNumPause), and 6 or more mean a countdown
     * shown as minutes:seconds.
     */
    private int timeModePos = 0;
    private ViewRotateLoadingAnimHelper playBtnLoadingAnim;
    private final Activity activity;
    /**
     * Set while a menu fade runs, so viewAnim ignores further toggles until the fade ends.
     */
    private boolean isAnimRunning;
    /**
     * True while the user drags the seek bar, so progress callbacks leave the bar alone and the
     * thumb stays under the finger.
     */
    private boolean isStartTouch;
    private View playBar;

    /**
     * Cover rotation animator, created on the first play and afterwards only paused and resumed,
     * so the cover keeps its angle between plays.
     */
    private ObjectAnimator loadingAnim;

    private View randomLoopModel;
    private View orderLoopModel;
    private View oneLoopModel;
    /**
     * Holds the loop-mode rows; clickView highlights child i for mode index i (index 3 uses child
     * 2), so the child order must be sequential, random, single.
     */
    private LinearLayout loopModelContainer;
    /**
     * Shared with MrdMediaPlayHelper and with EventBus subscribers; updateUI, the play button,
     * next and previous all dereference it, so it must be set before any of them run.
     */
    private PlaybackClickState mrdClickEvent;
    private TextView singleLoopCountView;

    /**
     * Maps a course id to a flag; it is passed to every helper play call and read in updateUI to
     * decide whether the cartoon-audio listen mode is available.
     */
    private Map<Long, Boolean> enlightenmentCourseBeginnerModeMap;

    /**
     * Views are bound first because setListenMode and setLoopMode write to them; instance field
     * initializers such as mLoopModeArray have already run before this body.
     */
    public MrdPlayController(Activity mActivity, View playBottomBar) {
        activity = mActivity;
        initView(playBottomBar);
        // A missing preference counts as true, so a first launch starts in original-audio mode.
        isOrigin = PreferencesUtils.getDefaultTrueBoolean("mrd_set_listen_mode");
        setListenMode(isOrigin);
        // The saved value must lie in 0..3 to index mLoopModeArray; only setLoopModel and
        // resetPlayer write it.
        mLoopModeIndex = PreferencesUtils.getInt("mrd_play_mode", 0);
        mLoopMode = mLoopModeArray[mLoopModeIndex];
        // Saved repeat count from SetLoopTimeDialog; a value of 2 or more, together with index 3,
        // turns on count-limited repeating.
        curSingLoopCount = PreferencesUtils.getInt("mrd_set_loop_time_v4", 0);
        setLoopMode(mLoopMode);
    }

    /**
     * Maps the loop-mode index to the helper's LoopMode. Index 3 maps to LOOP_ALL again and
     * differs from index 0 only through curSingLoopCount, which sets a loop-times threshold:
     * onCompletion replays the same lecture while curLoopTimes < threshold - 1, so with threshold
     * 3, curLoopTimes 0 and 1 replay and 2 moves on.
     */
    private final LoopMode[] mLoopModeArray =
            {LoopMode.LOOP_ALL,
                    LoopMode.LOOP_RANDOM,
                    LoopMode.LOOP_ONCE,
                    LoopMode.LOOP_ALL};
    /**
     * Toast texts parallel to mLoopModeArray; entry 3 takes the repeat count through %1$d.
     */
    private final String[] mLoopModeTips =
            {"已切换为顺序播放",
                    "已切换为随机播放",
                    "已切换为单曲循环",
                    "已切换为循环播放%1$d次"};

    private int mLoopModeIndex = 0;
    private LoopMode mLoopMode = LoopMode.LOOP_ALL;

    /**
     * Values below 2 are treated as plain single-lecture looping (index 2) everywhere in this
     * class.
     */
    private int curSingLoopCount = 0;
    /**
     * Child index of the loop row highlighted last, so its background can be cleared before
     * another row is highlighted.
     */
    private int preClickModel = 0;

    /**
     * Picks the icon for a mode. LOOP_ALL and any other value fall through to the default icon, so
     * indexes 0 and 3 share it.
     */
    public int getLoopModeDrawable(LoopMode loopMode) {
        switch (loopMode) {
            case LOOP_RANDOM:
                return R.drawable.mrd_icon_loop_random;
            case LOOP_ONCE:
                return R.drawable.mrd_icon_loop_one;
        }
        return R.drawable.mrd_icon_loop_all;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void clickView(View v) {

        switch (v.getId()) {
            // The container registers this listener as well; a tap on its background is swallowed
            // here so it neither closes the menu nor reaches views behind it.
            case R.id.ll_model_container:
                break;
            case R.id.ll_random_play:
                // The menu is closed first; setLoopModel then applies the new index, saves it and
                // shows its toast.
                closeLoopMode();
                mLoopModeIndex = 1;
                setLoopModel();
                break;
            case R.id.ll_loop_play:
                closeLoopMode();
                mLoopModeIndex = 0;
                setLoopModel();
                break;
            // The single-loop row picks index 3 (repeat N times) when a count of 2 or more is
            // stored, else index 2 (endless single loop).
            case R.id.ll_one_play:
                closeLoopMode();
                if (curSingLoopCount >= 2) {
                    mLoopModeIndex = 3;
                } else {
                    mLoopModeIndex = 2;
                }
                setLoopModel();
                break;
            // Like and unlike go through the helper. The lecture flag and the LectureFavoriteState
            // post happen only inside the Runnable the helper runs, and the icon is not changed
            // here; setLikeStatus does that.
            case R.id.ivLike: {
                closeAllPop();
                BuriedPointReporter.INSTANCE.clickMrdLike();
                if (lecture == null) {
                    return;
                }
                if (lecture.getLiked()) {
                    MrdMediaPlayHelper.getInstance().cancelLike(lecture, new Runnable() {
                        @Override
                        public void run() {
                            lecture.setLiked(false);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LectureFavoriteState(false, lecture));
                        }
                    });
                } else {
                    MrdMediaPlayHelper.getInstance().clickLike(lecture, new Runnable() {
                        @Override
                        public void run() {
                            lecture.setLiked(true);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LectureFavoriteState(true, lecture));
                        }
                    });
                }
            }
            break;
            // The button's selected state tracks whether audio is playing, so passing its inverse
            // toggles between play and pause.
            case R.id.ivPlayBtn:
                //暂停 播放变换
                closeAllPop();
                if (lecture == null) {
                    return;
                }
                BuriedPointReporter.INSTANCE.clickMrdPlayButton(lecture.getId());
                setPlayButtonIcon(!ivPlayBtn.isSelected());
                break;
            case R.id.ivPlayPre: {//上一个
                closeAllPop();
                if (MrdMediaPlayHelper.getInstance().getCurLecture() == null) {
                    return;
                }
                // In random mode the index is left alone and the subscriber picks the lecture.
                // Otherwise it wraps: index 0 in a list of 5 becomes 4.
                if (mLoopMode != LoopMode.LOOP_RANDOM) {//random 不需要相应改变索引
                    int clickIndex = mrdClickEvent.getClickIndex();
                    mrdClickEvent.setPreClickIndex(clickIndex);
                    if (clickIndex > 0) {
                        mrdClickEvent.setClickIndex(--clickIndex);
                    } else {
                        clickIndex = mrdClickEvent.getItemCount() - 1;
                        mrdClickEvent.setClickIndex(clickIndex);
                    }
                }
                // The mode and the direction flags travel with the event, so subscribers know the
                // skip went backwards.
                mrdClickEvent.setMLoopMode(mLoopMode);
                mrdClickEvent.setClickPreButton(true);
                mrdClickEvent.setClickNextButton(false);
                org.greenrobot.eventbus.EventBus.getDefault().post(mrdClickEvent);
                // A manual skip counts one lecture toward a pause-after-N timer; with false it may
                // end the timer but never pauses here.
                setAfterNumData(false);
                // A non-zero remainder means a countdown is active; restarting it with that
                // remainder resumes the countdown after the skip.
                if (timeCountDownLeft != 0) {
                    startCountDown(timeCountDownLeft);
                }
            }
            break;
            case R.id.ivPlayNext: {//下一个
                // clickNext moves the index and posts the event; the countdown restart below
                // mirrors the previous-button case.
                clickNext();
                closeAllPop();
                if (timeCountDownLeft != 0) {
                    startCountDown(timeCountDownLeft);
                }
            }
            break;

            case R.id.ivPlayMode://切换循环模式
                closeTimeMode();
                closeSpeedMode();
                // Toggles the loop menu. Opening it closes the other two menus first and moves the
                // highlight to the current mode's row.
                if (loopModelContainer.getVisibility() == View.VISIBLE) {
                    loopModelContainer.setVisibility(View.GONE);
                } else {
                    loopModelContainer.setVisibility(View.VISIBLE);
                    int position = mLoopModeIndex;
                    // Index 3 has no row of its own; it shares the single-loop row at child 2.
                    if (position == 3) {
                        position = 2;
                    }

                    loopModelContainer.getChildAt(preClickModel)
                            .setBackgroundResource(R.drawable.translate);
                    loopModelContainer.getChildAt(position)
                            .setBackgroundResource(R.drawable.bg_radius_12_solid_f2f2f2);
                    preClickModel = position;

                    // Refreshes the count text on the single-loop row in case the stored count
                    // changed.
                    setLoopOneTitle();
                }
                break;
            case R.id.tvListenMode:
                closeAllPop();
                // Flips between original and explanation audio, then replays the current lecture
                // so the helper picks the URL for the new mode; the choice is saved for the next
                // launch.
                isOrigin = !isOrigin;
                setListenMode(isOrigin);
                MrdMediaPlayHelper.getInstance().setMrdClickEvent(mrdClickEvent);
                MrdMediaPlayHelper.getInstance().play(MrdMediaPlayHelper.getInstance().getCurLecture(), enlightenmentCourseBeginnerModeMap);
                PreferencesUtils.putBoolean("mrd_set_listen_mode", isOrigin);
                break;
            case R.id.tvSpeedMode:
                closeLoopMode();
                closeTimeMode();
                BuriedPointReporter.INSTANCE.clickSetMrdPlaySpeed();
                showSpeedMenu();
                break;
            // Opens the timer menu after closing the other menus; showTimeMenu rebuilds its rows
            // each time.
            case R.id.bgTimeMode:
                closeLoopMode();
                closeSpeedMode();
                BuriedPointReporter.INSTANCE.clickCountTimeDown();
                if (speedMenuRoot.getVisibility() == View.VISIBLE) {
                    speedMenuRoot.setVisibility(View.GONE);
                }
                showTimeMenu();
                break;
            case R.id.ll_set_time:
                closeLoopMode();
                // The dialog opens with the current count; its callback applies the chosen value.
                new SetLoopTimeDialog(setTimeModel.getContext(), curSingLoopCount, new ValueCallback2() {
                    @Override
                    public Object invoke(Object o) {
                        // Bridges the untyped callback to the typed overload below by casting the
                        // value to Integer.
                        return invoke((Integer) o);
                    }

                    // Stores the count in the field, the helper threshold and preferences, then
                    // selects index 3 for 2 or more and index 2 otherwise, the same rule the
                    // single-loop row uses.
                    public Unit invoke(Integer loopTimeCount) {
                        curSingLoopCount = loopTimeCount;
                        MrdMediaPlayHelper.getInstance().setLoopTimesThreshold(loopTimeCount);
                        PreferencesUtils.putInt("mrd_set_loop_time_v4", loopTimeCount);
                        if (curSingLoopCount >= 2) {
                            mLoopModeIndex = 3;
                        } else {
                            mLoopModeIndex = 2;
                        }
                        setLoopModel();
                        setLoopOneTitle();
                        return null;
                    }
                }).show();
                break;
        }

    }

    /**
     * With a count of 2 or more, for example 3, the row shows "3" and the mrd_set_loop_time text
     * formatted with 3; otherwise it shows "1" and the mrd_play_one text.
     */
    private void setLoopOneTitle() {
        if (curSingLoopCount >= 2) {
            tvOnePlayTime.setText(String.valueOf(curSingLoopCount));
            tvOnePlayTitle.setText(" " + String.format(activity.getText(R.string.mrd_set_loop_time).toString(), curSingLoopCount));
        } else {
            tvOnePlayTime.setText(String.valueOf(1));
            tvOnePlayTitle.setText(activity.getText(R.string.mrd_play_one));

        }
    }

    /**
     * Applies mLoopModeIndex, saves it and toasts. Index 3 with a count below 2 shows the toast
     * for index 0, since no count can be formatted.
     */
    private void setLoopModel() {
        BuriedPointReporter.INSTANCE.clickSetMode();
        mLoopMode = mLoopModeArray[mLoopModeIndex];
        setLoopMode(mLoopMode);
        PreferencesUtils.putInt("mrd_play_mode", mLoopModeIndex);
        if (mLoopModeIndex == 3) {
            if (curSingLoopCount >= 2) {
                ToastUtil.showLENGTH_LONG(String.format(mLoopModeTips[mLoopModeIndex], curSingLoopCount));
            } else {
                ToastUtil.showLENGTH_LONG(mLoopModeTips[0]);
            }
        } else {
            ToastUtil.showLENGTH_LONG(mLoopModeTips[mLoopModeIndex]);
        }
    }

    /**
     * The threshold is set only for LOOP_ALL with index 3 and a count of 2 or more; every other
     * case writes 0 and hides the badge. For example, index 0 (plain LOOP_ALL) gets threshold 0.
     */
    private void setLoopMode(LoopMode loopMode) {
        mLoopMode = loopMode;
        if (mLoopMode == LoopMode.LOOP_ALL && curSingLoopCount >= 2 && mLoopModeIndex == 3) {//循环指定次数
            singleLoopCountView.setVisibility(View.VISIBLE);
            MrdMediaPlayHelper.getInstance().setLoopTimesThreshold(curSingLoopCount);
            singleLoopCountView.setText(String.valueOf(curSingLoopCount));
        } else {
            MrdMediaPlayHelper.getInstance().setLoopTimesThreshold(0);
            singleLoopCountView.setVisibility(View.GONE);
        }

        MrdMediaPlayHelper.getInstance().setLoopMode(mLoopMode);
        ivPlayMode.setImageResource(getLoopModeDrawable(mLoopMode));

        //单曲循环时，将时间模式重置为关闭
        if (mLoopMode == LoopMode.LOOP_ONCE) {
            // initTimeMode(0) also cancels any running countdown and clears afterNum.
            if (timeModePos != 0) {
                initTimeMode(0);
            }
        }
    }

    /**
     * Index 2 gets a generic label; it is the index resetPlayer pairs with a rate of 1.0f and the
     * one findSpeedIndex falls back to.
     */
    private void setSpeedText(int selIndex) {
        if (selIndex == 2) {
            tvSpeedMode.setText("倍速");
        } else {
            tvSpeedMode.setText(MrdMediaPlayHelper.speedStrArr[selIndex]);
        }
    }

    /**
     * Works out the label code: 1 for original audio, 3 for cartoon audio, 2 for explanation. It
     * only sets the label; it does not replay anything.
     */
    private void setListenMode(boolean isOrigin) {
        this.isOrigin = isOrigin;
        MrdMediaPlayHelper.getInstance().setOrigin(this.isOrigin);

        int type;
        // 收听模式分为原声，讲解，动画原音
        if (isOrigin) {
            //收听原声
            type = 1;
        } else {
            // Cartoon audio needs both the course flag from updateUI and a non-empty cartoon
            // resource on the lecture.
            if (enableLearnCartoons && !isLearnCartoonsResourceEmpty) {
                //收听动画原音
                type = 3;
            } else {
                //收听讲解
                type = 2;
            }
        }

        updateListenModeText(type);
    }

    /**
     * Binds every view, wires clicks to this listener and registers the helper callbacks. It runs
     * once from the constructor, before any field that those callbacks read has been set.
     */
    private void initView(View playBottomBar) {
        ivPlayCover = playBottomBar.findViewById(R.id.ivPlayCover);
        ivLike = playBottomBar.findViewById(R.id.ivLike);
        tvPlayName = playBottomBar.findViewById(R.id.tvPlayName);
        ivPlayBtn = playBottomBar.findViewById(R.id.ivPlayBtn);
        View playPre = playBottomBar.findViewById(R.id.ivPlayPre);
        View playNext = playBottomBar.findViewById(R.id.ivPlayNext);
        ivPlayMode = playBottomBar.findViewById(R.id.ivPlayMode);
        tvListenMode = playBottomBar.findViewById(R.id.tvListenMode);
        View bgTimeMode = playBottomBar.findViewById(R.id.bgTimeMode);
        ivTimeMode = playBottomBar.findViewById(R.id.ivTimeMode);
        tvSpeedMode = playBottomBar.findViewById(R.id.tvSpeedMode);

        seekBar = playBottomBar.findViewById(R.id.seekBar);
        tvTimeStart = playBottomBar.findViewById(R.id.tvTimeStart);
        tvTimeEnd = playBottomBar.findViewById(R.id.tvTimeEnd);
        speedMenuRoot = playBottomBar.findViewById(R.id.speedMenuRoot);
        speedRecycler = playBottomBar.findViewById(R.id.speedRecycler);
        timeMenuRoot = playBottomBar.findViewById(R.id.timeMenuRoot);
        timeRecycler = playBottomBar.findViewById(R.id.timeRecycler);
        playBar = playBottomBar.findViewById(R.id.ivPlayBar);
        tvTimeMode = playBottomBar.findViewById(R.id.tvTimeMode);

        tvOnePlayTime = playBottomBar.findViewById(R.id.tv_one_play_time);
        tvOnePlayTitle = playBottomBar.findViewById(R.id.iv_one_playTips);

        // The helper swaps in the loading icon when spinning starts and resets the rotation when
        // it stops, so the next icon is drawn upright.
        playBtnLoadingAnim = new ViewRotateLoadingAnimHelper(ivPlayBtn);
        playBtnLoadingAnim.setAnimListener(new ViewRotateLoadingAnimHelper.IAnimListener() {
            @Override
            public void onAnimationStart() {
                ivPlayBtn.setImageResource(R.drawable.mrd_icon_play_loading);
            }

            @Override
            public void onAnimationEnd() {
                ivPlayBtn.setRotation(0);
            }
        });
        loopModelContainer = playBottomBar.findViewById(R.id.ll_model_container);
        randomLoopModel = playBottomBar.findViewById(R.id.ll_random_play);
        orderLoopModel = playBottomBar.findViewById(R.id.ll_loop_play);
        oneLoopModel = playBottomBar.findViewById(R.id.ll_one_play);
        setTimeModel = playBottomBar.findViewById(R.id.ll_set_time);
        singleLoopCountView = playBottomBar.findViewById(R.id.tvLoopPlayTime);

        //模式选择
        loopModelContainer.setOnClickListener(this);
        randomLoopModel.setOnClickListener(this);
        orderLoopModel.setOnClickListener(this);
        oneLoopModel.setOnClickListener(this);
        setTimeModel.setOnClickListener(this);

        ivLike.setOnClickListener(this);
        ivPlayBtn.setOnClickListener(this);
        playPre.setOnClickListener(this);
        playNext.setOnClickListener(this);
        ivPlayMode.setOnClickListener(this);
        tvListenMode.setOnClickListener(this);
        bgTimeMode.setOnClickListener(this);
        tvSpeedMode.setOnClickListener(this);

        // Decides what follows a finished lecture: replay it, pause it, or advance through
        // mrdClickEvent. The branches return early, so at most one of these happens per
        // completion.
        MrdMediaPlayHelper.getInstance().setOnCompletionListener(new MrdMediaPlayHelper.CompletionListener() {

            @Override
            public void onCompletion(LoopMode curLoopMode, int curLoopTimes, int loopTimeThreshold) {
                try {
                    EventReporter.reportEvent(activity, TAG, "onCompletion ,loopMode : " + curLoopMode + " curLoopTimes : " + curLoopTimes + "  loopTimeThreshold : " + loopTimeThreshold);
                    coverAnim(false);
                    // In single-loop mode, timer option 1 pauses after the current lecture; any
                    // other timer value replays the lecture.
                    if (curLoopMode == LoopMode.LOOP_ONCE) {//单曲循环
                        if (timeModePos == 1) {
                            setPlayButtonIcon(false);
                        } else {
                            MrdMediaPlayHelper.getInstance().play(lecture, enlightenmentCourseBeginnerModeMap);
                        }
                        return;
                    }

                    if (curLoopMode == LoopMode.LOOP_ALL) {//列表循环
                        // Count-limited repeat: with threshold 3, curLoopTimes 0 and 1 replay the
                        // same lecture and 2 falls through to advance. A threshold of 0 never
                        // replays.
                        if (curLoopTimes < loopTimeThreshold - 1) {
                            MrdMediaPlayHelper.getInstance().play(lecture, enlightenmentCourseBeginnerModeMap);
                            return;
                        } else {//最后收尾
                            // Counts the finished lecture toward a pause-after-N timer; true means
                            // it has just paused, so nothing is advanced.
                            boolean isPause = setAfterNumData(true);
                            if (isPause) {
                                return;
                            }
                        }
                    } else {
                        boolean isPause = setAfterNumData(true);
                        if (isPause) {
                            return;
                        }
                    }

                    // In LOOP_ALL the index advances and wraps from the last item to 0. In other
                    // modes only the flags are set, leaving the choice to the subscriber.
                    if (curLoopMode == LoopMode.LOOP_ALL) {
                        int clickIndex = mrdClickEvent.getClickIndex();
                        if (clickIndex < mrdClickEvent.getItemCount() - 1) {
                            mrdClickEvent.setPreClickIndex(clickIndex);
                            mrdClickEvent.setClickIndex(++clickIndex);
                        } else {
                            mrdClickEvent.setPreClickIndex(clickIndex);
                            mrdClickEvent.setClickIndex(0);
                        }
                        mrdClickEvent.setClickNextButton(true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(mrdClickEvent);
                    } else {
                        mrdClickEvent.setClickNextButton(true);
                        mrdClickEvent.setMLoopMode(mLoopMode);
                        org.greenrobot.eventbus.EventBus.getDefault().post(mrdClickEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventReporter.reportEvent(activity, TAG, "onCompletion " + e.getMessage());
                }
            }
        });
        MrdMediaPlayHelper.getInstance().setPlayProgressListener(new PlayProgressCallback() {
            @Override
            public void onPlayProgress(long current, long total) {
                DateUtils dateUtils = DateUtils.INSTANCE;
                tvTimeStart.setText(dateUtils.millionsToNormalTime(current));
                tvTimeEnd.setText(dateUtils.millionsToNormalTime(total));
                // Percent of the track played, for example 30000 of 120000 ms gives 25. With a
                // total of 0, a positive current becomes Infinity, casts to Integer.MAX_VALUE and
                // is clamped to 100, while 0/0 is NaN, casts to 0 and stays 0.
                int progress = (int) (current * 100.0f / total);
                progress = progress > 100 ? 100 : progress;
                progress = progress < 0 ? 0 : progress;
                if (!isStartTouch) {
                    seekBar.setProgress(progress);
                }
            }
        });
        // The helper reports which listen code it actually used, and the label follows that rather
        // than the requested mode.
        MrdMediaPlayHelper.getInstance().setOnPlayUrlSelectedListener(new MrdMediaPlayHelper.PlayUrlSelectedListener() {
            @Override
            public void onPlayUrlSelected(int code) {
                updateListenModeText(code);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Blocks progress updates from moving the bar during the drag and tells the helper
                // that a seek is starting.
                isStartTouch = true;
                MrdMediaPlayHelper.getInstance().startUploadStudyTime(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isStartTouch = false;
                // Seeks by the bar's 0..100 percent once the finger lifts.
                MrdMediaPlayHelper.getInstance().seekToProgress(seekBar.getProgress());
            }
        });
        MrdMediaPlayHelper.getInstance().setLoadingChangedListener(new VoiceExoPlayer.OnLoadingChangedListener() {
            @Override
            public void onLoadingChanged(VoicePlayerStatus status, boolean isRefreshUi) {
                // true means loading: a spinning loading icon is shown. false means ready: the
                // pause icon is shown, the button is marked playing and any countdown resumes; the
                // cover spins only when not loading.
                if (isRefreshUi) {
                    ivPlayBtn.setImageResource(R.drawable.mrd_icon_play_loading);
                    playBtnLoadingAnim.rotate();
                } else {
                    ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);
                    ivPlayBtn.setSelected(true);
                    playBtnLoadingAnim.stop();
                    if (timeCountDownLeft != 0) {
                        startCountDown(timeCountDownLeft);
                    }
                }
                coverAnim(!isRefreshUi);
            }
        });
    }

    /**
     * Stops playback, clears the helper's lecture and restores the default loop mode, original
     * audio, speed 1.0 and timer off, writing those defaults back to preferences so later launches
     * start from them too.
     */
    public void resetPlayer() {
        MrdMediaPlayHelper.getInstance().stop();
        MrdMediaPlayHelper.getInstance().setCurLecture(null);
        coverAnim(false);
        // Pausing alone keeps the cover's angle, so the rotation is set back to 0 explicitly.
        ivPlayCover.setRotation(0);

        ivPlayCover.setImageResource(R.drawable.mrd_default_playing_pic);
        ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
        ivLike.setImageResource(R.drawable.mrd_icon_like_def);
        tvPlayName.setText("----");
        tvTimeStart.setText("--");
        tvTimeEnd.setText("--");
        seekBar.setProgress(0);

        mLoopModeIndex = 0;
        setLoopMode(LoopMode.LOOP_ALL);
        PreferencesUtils.putInt("mrd_play_mode", mLoopModeIndex);
        isOrigin = true;
        setListenMode(true);
        PreferencesUtils.putBoolean("mrd_set_listen_mode", isOrigin);
        setSpeedText(2);
        PreferencesUtils.putFloat("mrd_audio_rate_key", 1.0f);
        initTimeMode(0);
        // Marks "off" in the timer menu if it has been built; setTimeSelPos does nothing
        // otherwise.
        setTimeSelPos(0);
        closeAllPop();
    }

    /**
     * Switches the timer and cancels any running countdown first. pos 0 shows the idle icon and
     * clears both counters, 1 to 5 arm afterNum from timeValueArray, and 6 or more start a
     * countdown.
     */
    private void initTimeMode(int pos) {
        timeModePos = pos;
        HandlerTaskScheduler.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
        if (pos == 0) {
            tvTimeMode.setVisibility(View.GONE);
            ivTimeMode.setVisibility(View.VISIBLE);
            timeCountDownLeft = 0;
            afterNum = 0;
        } else if (pos < 6) {
            // Converts the array entry to int by way of its string form.
            afterNum = Integer.valueOf(MrdMediaPlayHelper.timeValueArray[pos] + "");
            timeCountDownLeft = 0;
            tvTimeMode.setVisibility(View.VISIBLE);
            ivTimeMode.setVisibility(View.GONE);
            tvTimeMode.setText(MrdMediaPlayHelper.timeValueArray[pos] + "本后");
        } else {
            afterNum = 0;
            timeCountDownLeft = MrdMediaPlayHelper.timeValueArray[pos];
            tvTimeMode.setVisibility(View.VISIBLE);
            ivTimeMode.setVisibility(View.GONE);
            // Minutes and seconds are not zero-padded; a value of 605 is shown as "10:5".
            tvTimeMode.setText(MrdMediaPlayHelper.timeValueArray[pos] / 60 + ":" + MrdMediaPlayHelper.timeValueArray[pos] % 60);
            startCountDown(timeCountDownLeft);
        }
    }

    /**
     * Counts as destroyed when the activity is null, finishing or already destroyed, so updateUI
     * skips work on a dead screen.
     */
    protected boolean isDestroy() {
        if (activity != null && !(activity.isFinishing())) {
            return activity.isDestroyed();
        }
        return true;
    }

    /**
     * Shows a newly selected lecture. initListenMode must run first because the empty-resource
     * flags it sets feed setListenMode and updateListenModeText. Playback starts only when
     * mrdClickEvent allows it.
     */
    public void updateUI(MrdLecture lecture) {
        if (isDestroy()) {
            return;
        }
        this.lecture = lecture;
        initListenMode(lecture);
        //循环指定次数时同步循环次数阈值
        if (mLoopMode == LoopMode.LOOP_ALL && curSingLoopCount >= 2 && mLoopModeIndex == 3) {
            MrdMediaPlayHelper.getInstance().setLoopTimesThreshold(curSingLoopCount);
        }
        MrdMediaPlayHelper.getInstance().setOrigin(isOrigin);
        long courseID = lecture.getCourseID();
        // A null map, a course id of 0, or a missing or false entry all leave cartoon audio
        // disabled.
        enableLearnCartoons = enlightenmentCourseBeginnerModeMap != null && courseID != 0 && Boolean.TRUE.equals(enlightenmentCourseBeginnerModeMap.get(courseID));

        // When allowed to play, the helper plays the lecture and sets the label through
        // onPlayUrlSelected; otherwise the label is refreshed here, but only when cartoon audio is
        // enabled.
        if (mrdClickEvent.getCanPlay()) {
            MrdMediaPlayHelper.getInstance().play(lecture, enlightenmentCourseBeginnerModeMap);
        } else {
            // 开始学习前刷新文案
            if (enableLearnCartoons) {
                setListenMode(isOrigin);
            }
        }
        tvPlayName.setText(lecture.getName());
        GlideImageHelper.loadRoundPic(activity, lecture.getFrontPicture().getUrl(), ivPlayCover);
        setSpeedText(findSpeedIndex());
        setLikeStatus(lecture.getLiked());
        closeAllPop();
        playBarAnim(mrdClickEvent.getCanPlay());
    }

    /**
     * Hides the listen-mode button when two or more of the three resources are empty. For example,
     * a lecture with only original audio has the guide and cartoon resources empty, so the count
     * is 2 and the button is hidden.
     */
    private void initListenMode(MrdLecture lecture) {
        isGuideResourceEmpty = isGuideResourceEmpty(lecture.getGuideResource());
        isOriginalResourceEmpty = isOriginalResourceEmpty(lecture.getOriginResource());
        isLearnCartoonsResourceEmpty = isOriginalResourceEmpty(lecture.getLearnCartoons());
        int emptyCount = 0;
        if (isGuideResourceEmpty) {
            emptyCount++;
        }
        if (isOriginalResourceEmpty) {
            emptyCount++;
        }
        if (isLearnCartoonsResourceEmpty) {
            emptyCount++;
        }
        if (emptyCount >= 2) {
            tvListenMode.setVisibility(View.GONE);
        } else {
            tvListenMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes to lecture, so it must not be called before updateUI has set one.
     */
    public void setLikeStatus(boolean isLike) {
        lecture.setLiked(isLike);
        ivLike.setImageResource(isLike ? R.drawable.mrd_icon_like : R.drawable.mrd_icon_like_def);
    }

    /**
     * Shares the same state object with the helper so both read and write one index and one item
     * count.
     */
    public void setMrdClickEvent(PlaybackClickState mrdClickEvent) {
        this.mrdClickEvent = mrdClickEvent;
        MrdMediaPlayHelper.getInstance().setMrdClickEvent(mrdClickEvent);
    }

    /**
     * The first press while playing is not yet allowed enables it and plays the lecture from the
     * start through play(); later presses only start or pause through the helper. A pause cancels
     * the countdown and keeps timeCountDownLeft, which later starts reuse.
     */
    public void setPlayButtonIcon(boolean play) {
        if (!mrdClickEvent.getCanPlay()) {
            mrdClickEvent.setCanPlay(true);
            ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);
            MrdMediaPlayHelper.getInstance().play(lecture, enlightenmentCourseBeginnerModeMap);
            coverAnim(false);
            if (timeCountDownLeft != 0) {
                startCountDown(timeCountDownLeft);
            }
        } else {
            mrdClickEvent.setCanPlay(true);
            if (play) {
                ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);
                MrdMediaPlayHelper.getInstance().start();
                if (timeCountDownLeft != 0) {
                    startCountDown(timeCountDownLeft);
                }
            } else {
                ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
                MrdMediaPlayHelper.getInstance().pause();
                // 暂停需要关闭倒计时，然后在重新开启的时候恢复时间
                HandlerTaskScheduler.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
            }
            // The bar animation runs only on a plain toggle; a first start leaves it to updateUI
            // or to the next toggle.
            playBarAnim(play);
        }
        coverAnim(play);
        // This selected state is what the play-button click inverts next time.
        ivPlayBtn.setSelected(play);
    }

    /**
     * Plays the start or end animation on the play bar according to the flag.
     */
    private void playBarAnim(boolean play) {
        Animation animation = AnimationUtils.loadAnimation(playBar.getContext(),
                play ? R.anim.mrd_play_bar_satrt_anim : R.anim.mrd_play_bar_end_anim);
        playBar.startAnimation(animation);
    }

    /**
     * Pushes the selected index into every row of the timer menu; does nothing until showTimeMenu
     * has built the adapter.
     */
    private void setTimeSelPos(int selIndex) {
        if (timeRecyclerAdapter == null) {
            return;
        }
        int count = timeRecyclerAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            MrdMenuItemAdapter itm = (MrdMenuItemAdapter) timeRecyclerAdapter.getItem(i);
            itm.setSelIndex(selIndex);
        }
        timeRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the loop, timer and speed menus, so at most one is left open after any main control is
     * used.
     */
    public void closeAllPop() {
        closeLoopMode();
        closeTimeMode();
        closeSpeedMode();
    }

    private void closeSpeedMode() {
        if (speedMenuRoot.getVisibility() == View.VISIBLE) {
            speedMenuRoot.setVisibility(View.GONE);
        }
    }

    private void closeTimeMode() {
        if (timeMenuRoot.getVisibility() == View.VISIBLE) {
            timeMenuRoot.setVisibility(View.GONE);
        }
    }

    private void closeLoopMode() {
        if (loopModelContainer.getVisibility() == View.VISIBLE) {
            loopModelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the cover, cancels the countdown and detaches every helper callback and the shared
     * state, so the helper singleton no longer calls into this controller or its views.
     */
    public void destroy() {
        coverAnim(false);
        HandlerTaskScheduler.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
        MrdMediaPlayHelper.getInstance().setOnCompletionListener(null);
        MrdMediaPlayHelper.getInstance().setPlayProgressListener(null);
        MrdMediaPlayHelper.getInstance().setLoadingChangedListener(null);
        MrdMediaPlayHelper.getInstance().setOnPlayUrlSelectedListener(null);
        MrdMediaPlayHelper.getInstance().setMrdClickEvent(null);
    }

    /**
     * Does nothing when the helper has no current lecture. Outside random mode it advances and
     * wraps, so index 4 in a list of 5 becomes 0, then posts the event and counts the skip toward
     * a pause-after-N timer.
     */
    private void clickNext() {
        if (MrdMediaPlayHelper.getInstance().getCurLecture() == null) {
            return;
        }
        if (mLoopMode != LoopMode.LOOP_RANDOM) {//random 不需要相应改变索引
            int clickIndex = mrdClickEvent.getClickIndex();
            mrdClickEvent.setPreClickIndex(clickIndex);
            if (clickIndex < mrdClickEvent.getItemCount() - 1) {
                mrdClickEvent.setClickIndex(++clickIndex);
            } else {
                mrdClickEvent.setClickIndex(0);
            }
        }
        mrdClickEvent.setMLoopMode(mLoopMode);
        mrdClickEvent.setClickNextButton(true);
        mrdClickEvent.setClickPreButton(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(mrdClickEvent);
        setAfterNumData(false);
    }

    public void setEnlightenmentCourseBeginnerModeMap(Map<Long, Boolean> enlightenmentCourseBeginnerModeMap) {
        this.enlightenmentCourseBeginnerModeMap = enlightenmentCourseBeginnerModeMap;
    }

    /**
     * Syncs the item count after the list changes. If -1 is reported as playing index, the index
     * is stepped back so that clickNext advances; with click 3 and previous 3 it sets 2 and then
     * moves to 3, while with click 4 and previous 3 it sets 3 and then moves to 4.
     */
    public void onMrdItemCountChange(PlayingPosition playingPosition) {
        if (mrdClickEvent == null) {
            return;
        }
        mrdClickEvent.setItemCount(playingPosition.getItemCount());
        int playingIndex = playingPosition.getPlayingIndex();
        if (playingIndex == -1) {
            int clickIndex = mrdClickEvent.getClickIndex();
            int preClickIndex = mrdClickEvent.getPreClickIndex();
            if (clickIndex == preClickIndex) {
                mrdClickEvent.setClickIndex(--preClickIndex);
            } else {
                mrdClickEvent.setClickIndex(preClickIndex);
            }
            clickNext();
        } else {
            mrdClickEvent.setClickIndex(playingIndex);
            mrdClickEvent.setPreClickIndex(playingIndex);
        }
    }

    /**
     * One turn every 10 seconds, repeating without end; stopping pauses rather than cancels, so
     * the next resume continues from the same angle.
     */
    private void coverAnim(boolean play) {
        if (play) {
            if (loadingAnim != null) {
                loadingAnim.resume();
            } else {
                loadingAnim = ObjectAnimator.ofFloat(ivPlayCover, "rotation", 0f, 360.0f);
                loadingAnim.setDuration(10 * 1000);
                loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
                loadingAnim.setInterpolator(new LinearInterpolator());
                loadingAnim.start();
            }
        } else {
            if (loadingAnim != null) {
                loadingAnim.pause();
            }
        }
    }

    /**
     * Matches the saved rate against speedArr within 0.01. An unset or non-positive rate counts as
     * 1.0, and no match gives index 2.
     */
    private int findSpeedIndex() {
        int speedIndex = 2;
        float r = PreferencesUtils.getFloat("mrd_audio_rate_key");
        if (r <= 0) {
            r = 1.0f;
        }
        for (int i = 0; i < MrdMediaPlayHelper.speedArr.length; i++) {
            if (Math.abs(r - MrdMediaPlayHelper.speedArr[i]) < 0.01) {
                speedIndex = i;
                break;
            }
        }
        return speedIndex;
    }

    /**
     * Toggles a menu with a fade. A visible view is hidden at once without fading; a hidden one
     * fades in over 200 ms, or fades out and is set GONE at the end when isShow is false.
     */
    private void viewAnim(View v, final boolean isShow) {
        //正在播放动画时，再次点击无动作
        if (isAnimRunning) {

            return;
        }
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            return;
        }
        // Alpha goes 0 to 1 when showing and 1 to 0 when hiding.
        ObjectAnimator waitAnim = ObjectAnimator.ofFloat(v, "alpha", isShow ? 0.0f : 1.0f, !isShow ? 0.0f : 1.0f);
        waitAnim.setDuration(200);
        waitAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isShow) {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isShow) {
                    v.setVisibility(View.GONE);
                }
                isAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        waitAnim.start();
        isAnimRunning = true;
    }

    /**
     * Each row reads its index from the view tag, closes the menu, updates the label and sets the
     * helper's speed from speedArr. The adapter is built once; later opens only move the selection
     * to the saved rate.
     */
    private void showSpeedMenu() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                viewAnim(speedMenuRoot, false);

                setSpeedText(index);
                MrdMediaPlayHelper.getInstance().setSpeed(MrdMediaPlayHelper.speedArr[index]);
            }
        };
        if (speedRecyclerAdapter == null) {
            speedRecyclerAdapter = new BaseRecyclerAdapter();
            speedRecycler.setAdapter(speedRecyclerAdapter);
            speedRecycler.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
            int count = MrdMediaPlayHelper.speedStrArr.length;
            List<RecyclerDataAdapter> itemList = new ArrayList<>();
            int al = findSpeedIndex();
            for (int i = 0; i < count; i++) {
                MrdMenuItemAdapter itm = new MrdMenuItemAdapter(MrdMediaPlayHelper.speedStrArr[i], al, clickListener);
                itemList.add(itm);
            }
            speedRecyclerAdapter.setDataList(itemList, true);
        } else {
            int al = findSpeedIndex();
            int count = speedRecyclerAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                MrdMenuItemAdapter itm = (MrdMenuItemAdapter) speedRecyclerAdapter.getItem(i);
                itm.setSelIndex(al);
            }
            speedRecyclerAdapter.notifyDataSetChanged();
        }
        // Opens the menu when it is hidden; when it is visible, viewAnim hides it.
        viewAnim(speedMenuRoot, speedMenuRoot.getVisibility() != View.VISIBLE);
    }


    /**
     * Tag used when reporting completion events and errors through EventReporter.
     */
    private final String TAG = "MrdPlayCtr";

    /**
     * The adapter is rebuilt on every open because single-loop mode lists loopOnceTimeStrArray
     * while other modes list timeStrArray.
     */
    private void showTimeMenu() {
        timeRecyclerAdapter = new BaseRecyclerAdapter();
        timeRecycler.setAdapter(timeRecyclerAdapter);
        timeRecycler.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
        int count = mLoopMode == LoopMode.LOOP_ONCE ? MrdMediaPlayHelper.loopOnceTimeStrArray.length : MrdMediaPlayHelper.timeStrArray.length;
        List<RecyclerDataAdapter> itemList = new ArrayList<>();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                // In the single-loop menu, rows 0 and 1 map directly, and later rows shift by 4
                // into the countdown part of timeValueArray, so row 2 selects index 6.
                if (mLoopMode == LoopMode.LOOP_ONCE && index != 0 && index != 1) {
                    index = index + 4;
                }
                viewAnim(timeMenuRoot, false);
                initTimeMode(index);
                setTimeSelPos(index);
            }
        };

        for (int i = 0; i < count; i++) {
            MrdMenuItemAdapter itm;
            String strTime = "";
            if (mLoopMode == LoopMode.LOOP_ONCE) {
                strTime = MrdMediaPlayHelper.loopOnceTimeStrArray[i];
            } else {
                strTime = MrdMediaPlayHelper.timeStrArray[i];
            }
            itm = new MrdMenuItemAdapter(strTime, timeModePos, clickListener);
            itemList.add(itm);
        }
        timeRecyclerAdapter.setDataList(itemList, true);
        viewAnim(timeMenuRoot, timeMenuRoot.getVisibility() != View.VISIBLE);
    }

    /***
     * 是否处于播放若干本后暂停的定时模式
     */
    private boolean isAfterNumPause() {
        // Options 1 to 5 are the pause-after-N range; 0 is off and 6 or more are countdowns.
        return timeModePos > 0 && timeModePos < 6;
    }

    /**
     * Lectures left before the pause-after-N timer pauses playback.
     */
    private int afterNum;

    /**
     * Counts one lecture toward the pause-after-N timer. Starting from 2, the first call leaves 1
     * and updates the label, and the second reaches 0, resets the timer and, for a natural end,
     * pauses and returns true. A manual skip that reaches 0 only resets the timer.
     */
    private boolean setAfterNumData(boolean isPlayEnd) {
        if (!isAfterNumPause()) {
            return false;
        }
        afterNum--;
        if (afterNum <= 0) {
            if (isPlayEnd) {
                tvTimeMode.setVisibility(View.GONE);
                ivTimeMode.setVisibility(View.VISIBLE);
                timeModePos = 0;
                setPlayButtonIcon(false);
                return true;
            } else {
                tvTimeMode.setVisibility(View.GONE);
                ivTimeMode.setVisibility(View.VISIBLE);
                timeModePos = 0;
            }
        } else {
            tvTimeMode.setText(afterNum + "本后");
        }
        return false;
    }

    /**
     * Remaining countdown, rewritten on each tick as millisUntilFinished / 1000. A non-zero value
     * means a countdown is armed, and pause, skip or loading-finished restarts it from here.
     */
    private long timeCountDownLeft = 0;

    /**
     * Always releases the tag before starting, so restarting from the saved remainder replaces
     * rather than stacks timers.
     */
    private void startCountDown(long countdownTime) {
        HandlerTaskScheduler.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
        HandlerTaskScheduler.INSTANCE.countDownTime(TIME_COUNTDOWN_TAG, countdownTime, new HandlerTaskScheduler.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCountDownLeft = millisUntilFinished / 1000;
                tvTimeMode.setText(timeCountDownLeft / 60 + ":" + timeCountDownLeft % 60);
            }

            @Override
            public void onFinish() {
                timeCountDownLeft = 0;
                timeModePos = 0;
                HandlerTaskScheduler.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
                tvTimeMode.setVisibility(View.GONE);
                ivTimeMode.setVisibility(View.VISIBLE);
                setPlayButtonIcon(false);
                setTimeSelPos(0);
            }
        });
    }

    /**
     * Set by initListenMode for each lecture; the cartoon flag is also read by setListenMode and
     * updateListenModeText.
     */
    private boolean isGuideResourceEmpty = false;
    private boolean isOriginalResourceEmpty = false;
    /**
     * 动画原音是否为空
     */
    private boolean isLearnCartoonsResourceEmpty = false;

    /**
     * true means original audio, false means explanation or cartoon audio; it is saved in
     * preferences and passed to the helper.
     */
    private boolean isOrigin;

    /**
     * 是否支持收听动画原音
     */
    private boolean enableLearnCartoons = false;

    /**
     * A resource counts as empty when it is null or when both its audio and video URLs are missing
     * or empty.
     */
    private boolean isGuideResourceEmpty(MainBookList.OriginalResource guideResource) {
        if (guideResource == null) {
            return true;
        }

        boolean isAudioEmpty = guideResource.getAudio() == null || TextUtils.isEmpty(guideResource.getAudio().getUrl());
        boolean isVideoEmpty = guideResource.getVideo() == null || TextUtils.isEmpty(guideResource.getVideo().getUrl());
        return isAudioEmpty && isVideoEmpty;
    }

    /**
     * Same rule as isGuideResourceEmpty; it is used for both the original and the cartoon
     * resources.
     */
    private boolean isOriginalResourceEmpty(MainBookList.OriginalResource originResource) {
        if (originResource == null) {
            return true;
        }

        boolean isAudioEmpty = originResource.getAudio() == null || TextUtils.isEmpty(originResource.getAudio().getUrl());
        boolean isVideoEmpty = originResource.getVideo() == null || TextUtils.isEmpty(originResource.getVideo().getUrl());
        return isAudioEmpty && isVideoEmpty;
    }

    /**
     * Codes 2 and 3 show the media_op_explain text. Any other code shows "动画原音" when cartoon audio
     * is enabled and present, otherwise the media_op_original_voice text.
     */
    private void updateListenModeText(int code) {
        if (code == 3 || code == 2) {
            tvListenMode.setText(activity.getString(R.string.media_op_explain));
        } else {
            if (enableLearnCartoons && !isLearnCartoonsResourceEmpty) {
                tvListenMode.setText("动画原音");
            } else {
                tvListenMode.setText(activity.getString(R.string.media_op_original_voice));
            }
        }
    }
}
