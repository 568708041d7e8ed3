/*
 * Drives a media player screen: it binds the play controls, cover, seek bar, and the speed,
 * sleep-timer and loop menus to the shared MrdMediaPlayHelper singleton. The constructor looks up
 * the views and registers completion, progress and loading callbacks on that singleton.
 * updateUI(lecture) then starts playback and fills the screen. Moving between items works through
 * the MrdClickEvent given by setMrdClickEvent: its click index is advanced or wrapped, mirrored
 * into the static Constants.PRE_CLICK_INDEX, and posted on the default EventBus for other code to
 * load the chosen lecture. destroy() stops the cover rotation and the countdown timer and detaches
 * the completion and progress callbacks.
 */
package com.alvevel.yueduying.ui.mrd;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.web.VoicePlayerStatus;

import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.Constants;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.utils.TimeUtils;
import com.alvevel.base.utils.TimerUtils;
import com.alvevel.base.utils.ViewRotateLoadingAnimHelper;
import com.alvevel.base.viewhelper.AnimatedClickListener;
import com.alvevel.base.widget.VoiceExoPlayer;
import com.alvevel.base.widget.PlayProgressCallback;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.event.MrdClickEvent;
import com.alvevel.yueduying.event.MrdItemCount;
import com.alvevel.yueduying.ui.mrd.adapter.MrdMenuItemAdapter;
import com.alvevel.yueduying.ui.mrd.view.LoopModeView;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

/**
 * Click handling arrives through clickView, which AnimatedClickListener calls for every view
 * registered with setOnClickListener(this) in initView.
 */
public class MrdPlayCtr extends AnimatedClickListener {
    private ImageView ivPlayCover;
    private ImageView ivLike;
    private TextView tvPlayName;
    private ImageView ivPlayBtn;
    private ImageView ivPlayPre;
    private ImageView ivPlayNext;
    private ImageView ivPlayMode;
    private TextView tvListenMode;
    private ConstraintLayout bgTimeMode;
    private ImageView ivTimeMode;
    private TextView tvSpeedMode;
    private SeekBar seekBar;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private ConstraintLayout speedMenuRoot;
    private RecyclerView speedRecycler;
    private BaseRecyclerAdapter speedRecyclerAdapter;
    private ConstraintLayout timeMenuRoot;
    private RecyclerView timeRecycler;
    private BaseRecyclerAdapter timeRecyclerAdapter;
    private LoopModeView vLoopMode;

    private View playBar;

    private Activity activity;

    /**
     * Created lazily by coverAnim(true) and afterwards only paused or resumed, so the cover keeps
     * its angle between pauses.
     */
    private ObjectAnimator loadingAnim;
    private ViewRotateLoadingAnimHelper playBtnLoadingAnim;
    private MainBookList.Lecture lecture;
    /**
     * True when the original-voice source is selected; it is stored in the "mrd_set_listen_mode"
     * preference and passed to the helper on each change.
     */
    private boolean isOrigin;
    private boolean isSingleLoop;
    /**
     * Shared navigation state; it must be set before the previous, next or auto-advance paths run,
     * because they dereference it without a null check.
     */
    private MrdClickEvent mrdClickEvent;

    public MrdPlayCtr(Activity activity, View root) {
        this.activity = activity;
        initView(root);
    }

    private void initView(View view) {
        ivPlayCover = view.findViewById(R.id.ivPlayCover);
        ivLike = view.findViewById(R.id.ivLike);
        tvPlayName = view.findViewById(R.id.tvPlayName);
        ivPlayBtn = view.findViewById(R.id.ivPlayBtn);
        ivPlayPre = view.findViewById(R.id.ivPlayPre);
        ivPlayNext = view.findViewById(R.id.ivPlayNext);
        ivPlayMode = view.findViewById(R.id.ivPlayMode);
        tvListenMode = view.findViewById(R.id.tvListenMode);
        bgTimeMode = view.findViewById(R.id.bgTimeMode);
        ivTimeMode = view.findViewById(R.id.ivTimeMode);
        tvSpeedMode = view.findViewById(R.id.tvSpeedMode);
        seekBar = view.findViewById(R.id.seekBar);
        tvTimeStart = view.findViewById(R.id.tvTimeStart);
        tvTimeEnd = view.findViewById(R.id.tvTimeEnd);

        speedMenuRoot = view.findViewById(R.id.speedMenuRoot);
        vLoopMode = view.findViewById(R.id.vLoopMode);
        speedRecycler = view.findViewById(R.id.speedRecycler);
        timeMenuRoot = view.findViewById(R.id.timeMenuRoot);
        timeRecycler = view.findViewById(R.id.timeRecycler);

        playBar = view.findViewById(R.id.ivPlayBar);

        tvTimeMode = view.findViewById(R.id.tvTimeMode);

        // The helper spins the play button while buffering; the listener swaps in the loading icon
        // at start and resets rotation to 0 at end so the icon that replaces it is not left
        // tilted.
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

        ivLike.setOnClickListener(this);
        ivPlayBtn.setOnClickListener(this);
        ivPlayPre.setOnClickListener(this);
        ivPlayNext.setOnClickListener(this);
        ivPlayMode.setOnClickListener(this);
        tvListenMode.setOnClickListener(this);
        bgTimeMode.setOnClickListener(this);
        tvSpeedMode.setOnClickListener(this);

        MrdMediaPlayHelper.getInstance().setOnCompletionListener(new MrdMediaPlayHelper.OnCompletionListener() {
            @Override
            public void onCompletion(LoopMode mode, int loopCount, int loopThreshold) {
                try {
                    coverAnim(false);
                    // LOOP_ONCE always replays. Otherwise the lecture repeats until loopCount
                    // reaches loopThreshold - 1; with a threshold of 3, counts 0 and 1 replay and
                    // count 2 moves on.
                    if (mode == LoopMode.LOOP_ONCE || loopCount < loopThreshold - 1) {
                        MrdMediaPlayHelper.getInstance().play(lecture);
                    } else if (!setAfterNumData(true)) {
                        mrdClickEvent.setClickLecture(lecture);
                        Constants.PRE_CLICK_INDEX = mrdClickEvent.getClickIndex();
                        // With itemCount 5, index 2 moves to 3, while index 4 falls to the else
                        // branch and wraps to 0; preClickIndex always keeps the index being left.
                        if (Constants.PRE_CLICK_INDEX < mrdClickEvent.getItemCount() - 1) {
                            mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                            Constants.PRE_CLICK_INDEX++;
                            mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                            mrdClickEvent.setClickNextButton(true);
                            mrdClickEvent.setChangeGroup(false);
                            EventBus.getDefault().post(mrdClickEvent);
                        } else {
                            mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                            Constants.PRE_CLICK_INDEX = 0;
                            mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                            mrdClickEvent.setClickNextButton(true);
                            mrdClickEvent.setChangeGroup(false);
                            EventBus.getDefault().post(mrdClickEvent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MrdMediaPlayHelper.getInstance().setPlayProgressListener(new PlayProgressCallback() {
            @Override
            public void onPlayProgress(long currentPosition, long duration) {
                // The helper supplies position and duration in milliseconds, both formatted here
                // for the start and end labels.
                tvTimeStart.setText(TimeUtils.INSTANCE.millionsToNormalTime(currentPosition));
                tvTimeEnd.setText(TimeUtils.INSTANCE.millionsToNormalTime(duration));

                // Scales to the seek bar's 0–100 range, e.g. 30000 of 120000 gives 25. A zero
                // duration gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE, clamped
                // to 100).
                int progress = (int) ((float) currentPosition * 100f / duration);
                if (progress > 100) progress = 100;
                if (progress < 0) progress = 0;
                // Progress updates are skipped while the user is dragging, so the thumb is not
                // pulled back under the finger.
                if (!isStartTouch) seekBar.setProgress(progress);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isStartTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isStartTouch = false;
                // The seek happens only on release, using the 0–100 bar value rather than a time.
                MrdMediaPlayHelper.getInstance().seekToProgress(seekBar.getProgress());
            }
        });

        MrdMediaPlayHelper.getInstance().setLoadingChangedListener(new VoiceExoPlayer.OnLoadingChangedListener() {
            @Override
            public void onLoadingChanged(VoicePlayerStatus voicePlayerStatus, boolean isLoading) {
                // While buffering, the button spins and the cover stops; when buffering ends, the
                // icon, selected flag and cover rotation follow whether the player reports
                // kPlaying.
                if (isLoading) {
                    playBtnLoadingAnim.rotate();
                    coverAnim(false);
                } else {
                    if (voicePlayerStatus == VoicePlayerStatus.kPlaying) {
                        ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);
                        ivPlayBtn.setSelected(true);
                        coverAnim(true);
                    } else {
                        ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
                        ivPlayBtn.setSelected(false);
                        coverAnim(false);
                    }
                    playBtnLoadingAnim.stop();
                }
            }
        });
    }

    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch; read by the progress callback.
     */
    private boolean isStartTouch;

    public void setMrdClickEvent(MrdClickEvent mrdClickEvent) {
        this.mrdClickEvent = mrdClickEvent;
        // The same event object is also handed to the helper, so both sides read and write one
        // shared instance.
        MrdMediaPlayHelper.getInstance().setMrdClickEvent(mrdClickEvent);
    }

    /**
     * A click index of -1 leaves the current position unchanged; any other value sets both the
     * current and previous index. The item count is always updated and bounds later next/previous
     * wrapping.
     */
    public void onMrdItemCountChange(MrdItemCount mrdItemCount) {
        if (mrdClickEvent != null) {
            int lecTagIndex = mrdItemCount.getClickIndex();
            if (lecTagIndex != -1) {
                mrdClickEvent.setClickIndex(lecTagIndex);
                mrdClickEvent.setPreClickIndex(lecTagIndex);
            }
            mrdClickEvent.setItemCount(mrdItemCount.getItemCount());
        }
    }

    public void updateUI(MainBookList.Lecture lecture) {
        // The listen mode defaults to original voice when the preference was never written.
        isOrigin = PreferencesUtils.getDefaultTrueBoolean("mrd_set_listen_mode");
        MrdMediaPlayHelper.getInstance().setOrigin(isOrigin);
        // Playback is started and the lecture stored before the isDestroy check, so audio begins
        // even when the activity is finishing and only the view updates are skipped.
        MrdMediaPlayHelper.getInstance().play(lecture);
        this.lecture = lecture;

        if (isDestroy()) return;

        tvPlayName.setText(lecture.getName());
        GlideUtils.loadRoundPic(activity, lecture.getFrontPicture().getUrl(), ivPlayCover);
        // The button is put into the playing state up front; the loading callback corrects it once
        // the player reports its real status.
        ivPlayBtn.setSelected(true);
        ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);

        setListenMode(isOrigin);
        initListenMode(lecture);
        // Each new lecture resets the loop mode to LOOP_ALL.
        setLoopMode(false);
        coverAnim(true);
        setSpeedText(findSpeedIndex());
    }

    protected boolean isDestroy() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Requires a lecture from updateUI first, since lecture is dereferenced without a check.
     */
    public void setLikeStatus(boolean like) {
        lecture.setLiked(like);
        ivLike.setImageResource(like ? R.drawable.mrd_icon_like : R.drawable.mrd_icon_like_def);
    }

    /**
     * Index 2 shows a fixed label instead of the array entry; findSpeedIndex also returns 2 when
     * the stored rate matches no entry.
     */
    private void setSpeedText(int index) {
        if (index == 2) {
            tvSpeedMode.setText("倍速");
        } else {
            tvSpeedMode.setText(MrdMediaPlayHelper.speedStrArr[index]);
        }
    }

    @Override
    protected void clickView(View v) {
        switch (v.getId()) {
            case R.id.ivLike:
                if (lecture == null) return;

                // The local liked flag and icon change only inside the callback the helper runs,
                // so the icon does not flip if the helper never calls back.
                if (lecture.getLiked()) {
                    MrdMediaPlayHelper.getInstance().cancelLike(this.lecture, new Runnable() {
                        @Override
                        public void run() {
                            lecture.setLiked(false);
                            ivLike.setImageResource(R.drawable.mrd_icon_like_def);
                        }
                    });
                } else {
                    MrdMediaPlayHelper.getInstance().clickLike(this.lecture, new Runnable() {
                        @Override
                        public void run() {
                            lecture.setLiked(true);
                            ivLike.setImageResource(R.drawable.mrd_icon_like);
                        }
                    });
                }
                break;
            case R.id.ivPlayBtn:
                if (lecture == null) return;

                // The button's selected flag is the record of whether audio is playing; selected
                // means playing, so a tap pauses.
                if (ivPlayBtn.isSelected()) {
                    ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
                    coverAnim(false);
                    playBarAnim(false);
                    ivPlayBtn.setSelected(false);
                    MrdMediaPlayHelper.getInstance().pause();
                } else {
                    ivPlayBtn.setImageResource(R.drawable.mrd_icon_pause);
                    coverAnim(true);
                    playBarAnim(true);
                    ivPlayBtn.setSelected(true);
                    MrdMediaPlayHelper.getInstance().start();
                }
                break;
            case R.id.ivPlayPre:
                if (MrdMediaPlayHelper.getInstance().getCurLecture() == null)
                    return;

                // Mirrors the next-button logic backwards: index 0 wraps to itemCount - 1, e.g. 4
                // when there are 5 items.
                mrdClickEvent.setClickLecture(lecture);
                Constants.PRE_CLICK_INDEX = mrdClickEvent.getClickIndex();
                if (Constants.PRE_CLICK_INDEX > 0) {
                    mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                    Constants.PRE_CLICK_INDEX--;
                    mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                    mrdClickEvent.setClickPreButton(true);
                    mrdClickEvent.setClickNextButton(false);
                    mrdClickEvent.setChangeGroup(false);
                    EventBus.getDefault().post(mrdClickEvent);
                    // Only the non-wrapping branch counts a skipped book toward the book-count
                    // timer; the wrapping branch does not call setAfterNumData.
                    setAfterNumData(false);
                } else {
                    mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                    Constants.PRE_CLICK_INDEX = mrdClickEvent.getItemCount() - 1;
                    mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                    mrdClickEvent.setClickPreButton(true);
                    mrdClickEvent.setClickNextButton(false);
                    mrdClickEvent.setChangeGroup(false);
                    EventBus.getDefault().post(mrdClickEvent);
                }
                break;
            case R.id.ivPlayNext:
                if (MrdMediaPlayHelper.getInstance().getCurLecture() == null)
                    return;

                mrdClickEvent.setClickLecture(lecture);
                Constants.PRE_CLICK_INDEX = mrdClickEvent.getClickIndex();
                // With itemCount 5, indexes 0–3 step forward and index 4 wraps to 0; as with the
                // previous button, only the forward step calls setAfterNumData.
                if (Constants.PRE_CLICK_INDEX < mrdClickEvent.getItemCount() - 1) {
                    mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                    Constants.PRE_CLICK_INDEX++;
                    mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                    mrdClickEvent.setClickNextButton(true);
                    mrdClickEvent.setClickPreButton(false);
                    mrdClickEvent.setChangeGroup(false);
                    EventBus.getDefault().post(mrdClickEvent);
                    setAfterNumData(false);
                } else {
                    mrdClickEvent.setPreClickIndex(Constants.PRE_CLICK_INDEX);
                    Constants.PRE_CLICK_INDEX = 0;
                    mrdClickEvent.setClickIndex(Constants.PRE_CLICK_INDEX);
                    mrdClickEvent.setClickNextButton(true);
                    mrdClickEvent.setClickPreButton(false);
                    mrdClickEvent.setChangeGroup(false);
                    EventBus.getDefault().post(mrdClickEvent);
                }
                break;
            case R.id.ivPlayMode:
                // Opens the loop picker seeded with the current mode and repeat count. Its Kotlin
                // callback applies the choice, and the toast reads isSingleLoop after setLoopMode
                // has already updated it. The callback must return a value for the Kotlin function
                // type, so it returns null.
                vLoopMode.setStatus(isSingleLoop, MrdMediaPlayHelper.getInstance().getLoopTimesThreshold(), (Function2<Boolean, Integer, Unit>) (singleLoop, loopTimesThreshold) -> {
                    setLoopMode(singleLoop);
                    MrdMediaPlayHelper.getInstance().setLoopTimesThreshold(loopTimesThreshold);
                    ToastUtil.showLENGTH_SHORT(isSingleLoop ? "已切换至单曲循环" : "已切换至重复播放" + loopTimesThreshold + "次");
                    // The picker is visible at this point, so viewAnim hides it at once without a
                    // fade.
                    viewAnim(vLoopMode, false);
                    return null;
                });
                viewAnim(vLoopMode, true);
                break;
            case R.id.tvListenMode:
                // Switching the source does not take effect until the current lecture is played
                // again, so the event is set on the helper again and the same lecture is
                // restarted.
                setListenMode(!isOrigin);
                MrdMediaPlayHelper.getInstance().setMrdClickEvent(mrdClickEvent);
                MrdMediaPlayHelper.getInstance().play(MrdMediaPlayHelper.getInstance().getCurLecture());
                break;
            case R.id.bgTimeMode:
                showTimeMenu();
                break;
            case R.id.tvSpeedMode:
                showSpeedMenu();
                break;
            default:
        }
    }

    private void playBarAnim(boolean isPlay) {
        // The bar runs one of two animation resources, one when playback starts and one when it
        // pauses.
        Animation anim = AnimationUtils.loadAnimation(playBar.getContext(), isPlay ? R.anim.mrd_play_bar_satrt_anim : R.anim.mrd_play_bar_end_anim);
        playBar.startAnimation(anim);
    }

    private void setLoopMode(boolean singleLoop) {
        isSingleLoop = singleLoop;
        // onCompletion treats LOOP_ONCE as "replay this lecture forever" and LOOP_ALL as "repeat
        // up to the threshold, then advance".
        MrdMediaPlayHelper.getInstance().setLoopMode(singleLoop ? LoopMode.LOOP_ONCE : LoopMode.LOOP_ALL);
        ivPlayMode.setImageResource(singleLoop ? R.drawable.mrd_icon_loop_one : R.drawable.mrd_icon_loop_all);
    }

    private void setListenMode(boolean isOrigin) {
        this.isOrigin = isOrigin;
        MrdMediaPlayHelper.getInstance().setOrigin(isOrigin);
        // The label names the mode a tap would switch to: explanation while the original is
        // active, original voice otherwise.
        tvListenMode.setText(isOrigin ? R.string.media_op_explain : R.string.media_op_original_voice);
    }

    private void initListenMode(MainBookList.Lecture lecture) {
        //1.数据为空，2.只有一种类型
        boolean isEmpty1 = isGuideResourceEmpty(lecture.getGuideResource());
        boolean isEmpty2 = isOriginalResourceEmpty(lecture.getOriginResource());
        tvListenMode.setVisibility((isEmpty1 || isEmpty2) ? View.GONE : View.VISIBLE);
    }

    private boolean isGuideResourceEmpty(MainBookList.GuideResource guideResource) {
        if (guideResource == null)
            return true;
        // A resource counts as empty only when neither its audio nor its video has a non-empty
        // URL; one usable URL is enough.
        boolean isEmpty1 = guideResource.getAudio() == null || TextUtils.isEmpty(guideResource.getAudio().getUrl());
        boolean isEmpty2 = guideResource.getVideo() == null || TextUtils.isEmpty(guideResource.getVideo().getUrl());

        // true:数据为空，false:有数据
        return isEmpty1 && isEmpty2;
    }

    private boolean isOriginalResourceEmpty(MainBookList.OriginalResource originalResource) {
        if (originalResource == null)
            return true;
        // Same rule as for the guide resource: empty only when both audio and video lack a URL.
        boolean isEmpty1 = originalResource.getAudio() == null || TextUtils.isEmpty(originalResource.getAudio().getUrl());
        boolean isEmpty2 = originalResource.getVideo() == null || TextUtils.isEmpty(originalResource.getVideo().getUrl());

        // true:数据为空，false:有数据
        return isEmpty1 && isEmpty2;
    }

    /**
     * 旋转动画
     */
    public void coverAnim(boolean show) {
        if (!show) {
            if (loadingAnim != null) loadingAnim.pause();

        } else {
            if (loadingAnim != null) {
                loadingAnim.resume();
                return;
            }

            // One full turn every 10 seconds, repeated forever with a linear interpolator so the
            // speed stays even across the 0/360 seam.
            loadingAnim = ObjectAnimator.ofFloat(ivPlayCover, "rotation", 0f, 360f);
            loadingAnim.setDuration(10 * 1000);
            loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnim.setInterpolator(new LinearInterpolator());
            loadingAnim.start();
        }
    }

    public void destroy() {
        coverAnim(false);
        // The sleep countdown is keyed by TIME_COUNTDOWN_TAG, so releasing it here stops any
        // onFinish that would otherwise pause playback after the screen is gone.
        TimerUtils.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
        MrdMediaPlayHelper.getInstance().setOnCompletionListener(null);
        MrdMediaPlayHelper.getInstance().setPlayProgressListener(null);
    }

    private void showSpeedMenu() {
        // The first call builds one menu item per entry in speedStrArr, each marked with the
        // current speed index; later calls only refresh that mark from the stored rate.
        if (speedRecyclerAdapter == null) {
            int linearStrSize;
            speedRecyclerAdapter = new BaseRecyclerAdapter();
            speedRecycler.setAdapter(speedRecyclerAdapter);
            speedRecycler.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
            linearStrSize = MrdMediaPlayHelper.speedStrArr.length;
            List<Object> dataList = new ArrayList<>();
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item index is read from the clicked view's tag; it selects the label via
                    // setSpeedText and the value via speedArr at the same position.
                    int i = (int) v.getTag();
                    viewAnim(speedMenuRoot, false);
                    setSpeedText(i);
                    MrdMediaPlayHelper.getInstance().setSpeed(MrdMediaPlayHelper.speedArr[i]);
                }
            };
            int speedIndex = findSpeedIndex();
            for (int i = 0; i < linearStrSize; i++) {
                dataList.add(i, new MrdMenuItemAdapter(MrdMediaPlayHelper.speedStrArr[i], speedIndex, onClickListener));
            }
            speedRecyclerAdapter.setDataList(dataList, true);
        } else {
            int findSpeedIndex = findSpeedIndex();
            int itemCount = speedRecyclerAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                MrdMenuItemAdapter mrdMenuItemAdapter = (MrdMenuItemAdapter) speedRecyclerAdapter.getItem(i);
                mrdMenuItemAdapter.setSelIndex(findSpeedIndex);
            }
            speedRecyclerAdapter.notifyDataSetChanged();
        }
        // Toggles the menu: it fades in when hidden and hides at once when visible.
        viewAnim(speedMenuRoot, speedMenuRoot.getVisibility() != View.VISIBLE);
    }

    private int findSpeedIndex() {
        // A stored value of zero or below, such as an unset preference, is treated as speed 1.
        float speed = PreferencesUtils.getFloat("mrd_audio_rate_key");
        if (speed <= 0) {
            speed = 1f;
        }

        for (int i = 0; i < MrdMediaPlayHelper.speedArr.length; i++) {
            // Compares within 0.01 because float rates may not be stored exactly, so 1.2499 still
            // matches a 1.25 entry.
            if (Math.abs(speed - MrdMediaPlayHelper.speedArr[i]) < 0.01) {
                return i;
            }
        }

        return 2;
    }

    /**
     * Single key for the sleep countdown, so starting a new one or destroying the screen releases
     * the earlier timer.
     */
    private static final String TIME_COUNTDOWN_TAG = "TIME_COUNTDOWN_TAG";

    private void showTimeMenu() {
        // Items are created with selection 0, the "off" entry; later calls mark timeModePos
        // instead, which onFinish and setAfterNumData reset to 0.
        if (timeRecyclerAdapter == null) {
            int timeStrArraySize;
            timeRecyclerAdapter = new BaseRecyclerAdapter();
            timeRecycler.setAdapter(timeRecyclerAdapter);
            timeRecycler.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
            timeStrArraySize = MrdMediaPlayHelper.timeStrArray.length;
            List<Object> dataList = new ArrayList<>();
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the chosen timer mode first, then moves the selection mark to the
                    // same position.
                    int i = (int) v.getTag();
                    viewAnim(timeMenuRoot, false);
                    initTimeMode(i);
                    setTimeSelPos(i);
                }
            };
            for (int i = 0; i < timeStrArraySize; i++) {
                dataList.add(i, new MrdMenuItemAdapter(MrdMediaPlayHelper.timeStrArray[i], 0, onClickListener));
            }
            timeRecyclerAdapter.setDataList(dataList, true);
        } else {
            setTimeSelPos(timeModePos);
        }
        viewAnim(timeMenuRoot, timeMenuRoot.getVisibility() != View.VISIBLE);
    }

    private void setTimeSelPos(int sel) {
        if (timeRecyclerAdapter == null) return;

        int itemCount = timeRecyclerAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            MrdMenuItemAdapter mrdMenuItemAdapter = (MrdMenuItemAdapter) timeRecyclerAdapter.getItem(i);
            mrdMenuItemAdapter.setSelIndex(sel);
        }
        timeRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Books still to be played before the book-count timer pauses; counted down by
     * setAfterNumData.
     */
    private int afterNum;
    /**
     * Chosen timer entry: 0 is off, 1–5 are book counts, 6 and above are time countdowns.
     */
    private int timeModePos;
    private TextView tvTimeMode;

    private void initTimeMode(int i) {
        timeModePos = i;
        // Any running countdown is released first, so switching modes never leaves an old timer
        // able to pause playback.
        TimerUtils.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
        if (i == 0) {
            tvTimeMode.setVisibility(View.GONE);
            ivTimeMode.setVisibility(View.VISIBLE);
            afterNum = 0;
        } else if (i < 6) {
            // Positions 1–5 read the number of books from timeValueArray; string formatting and
            // parsing turn the stored number into an int.
            afterNum = Integer.valueOf(MrdMediaPlayHelper.timeValueArray[i]+"");
            tvTimeMode.setVisibility(View.VISIBLE);
            ivTimeMode.setVisibility(View.GONE);
            tvTimeMode.setText(MrdMediaPlayHelper.timeValueArray[i] + "本后");
        } else {
            afterNum=0;
            tvTimeMode.setVisibility(View.VISIBLE);
            ivTimeMode.setVisibility(View.GONE);
            // The initial label splits the value into value / 60 and value % 60 with no zero
            // padding, so 90 reads "1:30" and 65 reads "1:5".
            tvTimeMode.setText(MrdMediaPlayHelper.timeValueArray[i] / 60 + ":" + MrdMediaPlayHelper.timeValueArray[i] % 60);
            TimerUtils.INSTANCE.countDownTime(TIME_COUNTDOWN_TAG, MrdMediaPlayHelper.timeValueArray[i], new TimerUtils.CountDownInter() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks come in milliseconds and are shown as minutes:seconds; 125000 ms gives
                    // 125 s and the text "2:5".
                    long seconds = millisUntilFinished / 1000;
                    tvTimeMode.setText(seconds / 60 + ":" + seconds % 60);
                }

                @Override
                public void onFinish() {
                    // On expiry the timer returns to "off" and playback is paused with the same
                    // button and cover state as a manual pause, and the menu mark goes back to
                    // entry 0.
                    timeModePos = 0;
                    TimerUtils.INSTANCE.releaseCountTimer(TIME_COUNTDOWN_TAG);
                    tvTimeMode.setVisibility(View.GONE);
                    ivTimeMode.setVisibility(View.VISIBLE);
                    ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
                    coverAnim(false);
                    ivPlayBtn.setSelected(false);
                    MrdMediaPlayHelper.getInstance().pause();
                    setTimeSelPos(0);
                }
            });
        }
    }

    private boolean isAfterNumPause() {
        // Only positions 1 to 5 are book counts; 0 (off) and the countdown positions are ignored
        // by setAfterNumData.
        return timeModePos > 0 && timeModePos < 6;
    }

    /**
     * Each finished or skipped book decrements afterNum. At zero or below, a finished book pauses
     * playback, sets timeModePos to 0 and returns true. A manual skip only resets the display and
     * sets timeModePos to 0, without pausing.
     */
    private boolean setAfterNumData(boolean isComplete) {
        if (!isAfterNumPause()) return false;

        // With 2 books chosen, the first call leaves 1 and updates the label, and the second
        // reaches 0, pausing if it came from a completed track.
        afterNum--;
        if (afterNum <= 0) {
            if (isComplete) {
                tvTimeMode.setVisibility(View.GONE);
                ivTimeMode.setVisibility(View.VISIBLE);
                ivPlayBtn.setImageResource(R.drawable.mrd_icon_play);
                ivPlayBtn.setSelected(false);
                MrdMediaPlayHelper.getInstance().pause();
                timeModePos = 0;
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

    private boolean isAnimRunning;

    /**
     * Shared fade helper for the three pop-up panels. A visible view is always hidden at once with
     * no fade, whatever show is, which is how the toggle calls close a panel; a hidden view fades
     * over 200 ms.
     */
    private void viewAnim(View v, boolean show) {
        // While a fade is running, further calls are ignored until onAnimationEnd clears the flag.
        if (isAnimRunning) return;

        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            return;
        }

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, "alpha", show ? 0f : 1f, show ? 1f : 0f);
        alphaAnim.setDuration(200);
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // VISIBLE is set when the animation starts so the fade-in from alpha 0 can be
                // seen; GONE waits until a fade-out has finished.
                if (show) {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    v.setVisibility(View.GONE);
                }
                isAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alphaAnim.start();
        // The flag is cleared in onAnimationEnd; onAnimationCancel does not clear it.
        isAnimRunning = true;
    }
}
