/*
 * Shows a drag-and-drop question built from a PointConfig: a background, target slots, draggable
 * choice images and a submit button, all placed in a container scaled so a 1920x1080 design fits
 * the screen. initDate must run before the submit or back button is used, since it stores the
 * resume callback and the answer map. Submitting checks what sits on each target against the
 * expected choice and plays a right or wrong sound. The player's completion callback then either
 * runs the celebration animations and a delayed resume, or resets the pieces and plays a retry
 * prompt. The back title stops the audio, cancels any pending resume and hands control back
 * through continuePlayMedia.
 */
package com.alvevel.yueduying.ui.config.view;

import android.animation.Animator;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.service.model.DragConfig;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.utils.TimerUtils;
import com.alvevel.base.viewhelper.AnimatedClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MediaTrackAnimView;
import com.alvevel.base.widget.PFMediaPlayer;
import com.alvevel.yueduying.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 拖拽答题动画
 */

public class DragChoiceAnimView extends ConstraintLayout implements PFMediaPlayer.OnMediaPlayerStatusChanged {

    /**
     * Tag for the delayed resume in TimerUtils; the animation-end path and the back button both
     * release the handler under this same tag.
     */
    private static String animChoiceTag = "anim_choice_tag";
    /**
     * Plays every sound in this view; its completion events come back to onPlayerStatusChanged.
     */
    private PFMediaPlayer pfMediaPlayer = new PFMediaPlayer();
    private DragConstraintLayoutView dragRoot;//拖拽container布局

    // 全部题目变量
    MainBookList.PointConfig configItem;
    MediaTrackAnimView.ContinuePlayMedia continuePlayMedia;//点击叉号事件
    /**
     * Keyed by a target's index in the targets list, holding the choice view that belongs there;
     * choices with no target_index get no entry.
     */
    private Map<Integer,View> rightMap;//正确答案之前转换拖拽view

    private LottieAnimationView lavBackView;//纸屑动画
    private LottieAnimationView lavFishView;//对号动画
    private ImageView ivScoreStatus;//得分展示动画
    private BaseBackTitle2View backTitle;//返回题头布局

    public DragChoiceAnimView(Context context) {
        super(context);
        initLayout();
    }

    public DragChoiceAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DragChoiceAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.drag_choice_anim_view, this);
         dragRoot = findViewById(R.id.dragRoot);
         lavBackView = findViewById(R.id.lav_back_view);
         lavFishView = findViewById(R.id.lav_fish_view);
         ivScoreStatus = findViewById(R.id.iv_score_status);
         backTitle = findViewById(R.id.backTitle);
        // Scales the container uniformly by the smaller of width/1920 and height/1080 so the whole
        // design fits; e.g. a 2400x1080 screen gives 1.25 and 1.0, so both axes scale by 1.0.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float scaleWidth = screenWidth / 1920f;//设计图最大尺寸
        float scaleHight = screenHeight / 1080f;
        if (scaleWidth < scaleHight) {
            dragRoot.setScaleX(scaleWidth);
            dragRoot.setScaleY(scaleWidth);
        }else{
            dragRoot.setScaleX(scaleHight);
            dragRoot.setScaleY(scaleHight);

        }
        pfMediaPlayer.setOnMediaPlayerStatusChanged(this);
        backTitle.setOnClickListener(new AnimatedClickListener() {
            @Override
            protected void clickView(View view) {
                // Hands playback back to the host first, then detaches the listener before
                // stopping so no later status change reaches onPlayerStatusChanged, releases the
                // player and cancels any pending delayed resume.
                continuePlayMedia.continuePlayMedia();
                pfMediaPlayer.setOnMediaPlayerStatusChanged(null);
                pfMediaPlayer.stop();
                pfMediaPlayer.release();
                TimerUtils.INSTANCE.releaseHandler(animChoiceTag);
            }
        });
        // An empty listener makes this view clickable, so taps are consumed here instead of
        // falling through to views beneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void initDate(MainBookList.PointConfig item, MediaTrackAnimView.ContinuePlayMedia continuePlayMedia) {
        this.continuePlayMedia = continuePlayMedia;
        this.configItem = item;
        //动态加入拖拽view
        rightMap = new HashMap<>();
        // The background goes in first, with no location, so it sits at the top-left with zero
        // margins and cannot be dragged.
        addChoice(null,
                item.getDrag_completion_conf().getBg_img(),
                false
        );
        List<DragConfig.Size> targetList = item.getDrag_completion_conf().getTargets();
        //加入目标位置
        for (int i = 0; i < targetList.size(); i++) {
            addTargets(
                    targetList.get(i)
            );
        }
        //加入choices选择位置
        List<DragConfig.Choice> choiceList = item.getDrag_completion_conf().getChoices();
        for (int i = 0; i < choiceList.size(); i++) {
            DragConfig.Choice choice = choiceList.get(i);
            View view = addChoice(
                    choice.getLocation(),
                    choice.getImg(),
                    true
            );
            // Only the first listed target index is recorded, so each choice counts as right on
            // that one target alone.
            if (choice.getTarget_index() != null && choice.getTarget_index().size() > 0) {
                rightMap.put(
                        choice.getTarget_index().get(0),
                        view
                );
            }
        }
        //加入点击按钮
        DragConfig.Choice submit_btn =item.getDrag_completion_conf().getSubmit_btn();
        // The submit button is placed the same way as a choice but cannot be dragged.
        View view = addChoice(
                submit_btn.getLocation(),
                submit_btn.getImg(),
                false);
        view.setOnClickListener(new AnimatedClickListener() {
            @Override
            protected void clickView(View view) {
                boolean isRight = false;
                //在此判断答案是否正确
                if (dragRoot.getTargetList().size() == dragRoot.getTargetMap().size()) {//每个目标位置都已放置
                    List<DragConfig.Size> targetList = dragRoot.getTargetList();
                    isRight = true;
                    for (int i = 0; i < targetList.size(); i++) {
                        DragConfig.Size size = targetList.get(i);
                        // Compares by reference: target i counts as right only when the view
                        // stored for it is the very view mapped to index i in rightMap.
                        if (dragRoot.getTargetMap().get(size) != rightMap.get(i)) {
                            isRight = false;
                            break;
                        }
                    }
                }

                if (isRight) {
                    pfMediaPlayer.playAssetMusic(getContext(), "video_class_multi_choice_right.mp3");
                    // The state tells onPlayerStatusChanged which follow-up to run when this
                    // result sound completes.
                    audioState = AUDIA_RIGHT;
                } else {
                    pfMediaPlayer.playAssetMusic(getContext(), "video_class_multi_choice_error.mp3");
                    audioState = AUDIA_ERROR;
                }
            }
        });


    }
    /**
     * RIGHT and ERROR mark which result sound is playing; DEFAULT and RETRY mean the current sound
     * needs no follow-up when it completes.
     */
    private static final int AUDIA_DEFAULT = 0;
    private static final int AUDIA_RIGHT = 1;
    private static final int AUDIA_ERROR = 2;
    private static final int AUDIA_RETRY = 3;
    private int audioState = AUDIA_DEFAULT;

    private View addChoice(DragConfig.Size location, DragConfig.Img img, boolean isDrag) {
        ImageView imageView = new ImageView(dragRoot.getContext());
        // This placeholder shows until Glide replaces it with the image at img's url.
        imageView.setImageResource(R.drawable.ic_challenge_setting_tips);
        ConstraintLayout.LayoutParams params = null;
        params = new ConstraintLayout.LayoutParams(img.getSize().getW(), img.getSize().getH());
        params.leftToLeft = 0;
        params.topToTop = 0;
        // Locations are centre points, so the margins are the centre minus half the size; e.g.
        // x=500 with w=200 gives leftMargin 400.
        params.leftMargin =location != null ?  location.getX() - img.getSize().getW()/2 : 0;
        params.topMargin = location != null ? location.getY() - img.getSize().getH()/2 : 0;
        GlideUtils.loadImg(imageView.getContext(), img.getUrl(), imageView);
        imageView.setLayoutParams(params);
        // The container gets the view together with its top-left rectangle, the same form that
        // target rectangles are stored in.
        dragRoot.addDragView(
                imageView,
                isDrag,
                new DragConfig.Size(
                        params.leftMargin,
                        params.topMargin,
                        img.getSize().getW(),
                        img.getSize().getH()
                )
        );
        return imageView;
    }

    private void addTargets(DragConfig.Size item) {
        // Config targets are centre points and are converted to top-left; e.g. x=300 with w=100
        // gives 250.
        int x = item != null ? item.getX() - item.getW()/2 : 0;
        int y = item != null ? item.getY() - item.getH()/2 : 0;
        DragConfig.Size size = new DragConfig.Size(
                x,y,item.getW(),item.getH()
        );
        dragRoot.addTargetSize(
                size
        );

    }

    @Override
    public void onPlayerStatusChanged(MediaPlayer player, PFMediaPlayer.VoicePlayerStatus status) {
        // Only completion events matter here; all other statuses are ignored.
        if (status == PFMediaPlayer.VoicePlayerStatus.COMPLETE) {
            if (audioState == AUDIA_RIGHT) {
                // Set to DEFAULT before the praise audio starts, so that audio's own completion
                // triggers nothing further.
                audioState = AUDIA_DEFAULT;
                pfMediaPlayer.playAssetMusic(getContext(), "speak_perfect_audio.mp3");

                lavBackView.setVisibility(VISIBLE);
                ivScoreStatus.setVisibility(VISIBLE);
                lavFishView.setVisibility(VISIBLE);
                lavBackView.playAnimation();//纸屑
                lavFishView.playAnimation();//对号
                //监听对号动画播放结束
                lavFishView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 2秒后继续播放
                        TimerUtils.INSTANCE.postDelayRunnable(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                continuePlayMedia.continuePlayMedia();
                                TimerUtils.INSTANCE.releaseHandler(animChoiceTag);
                                return null;
                            }
                        }, 2000, animChoiceTag);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            else if (audioState == AUDIA_ERROR) {
                // After the wrong sound, the pieces go back to their starting positions and the
                // retry prompt plays. RETRY makes the prompt's completion a no-op, and the user
                // can submit again.
                dragRoot.resetViewPos();
                pfMediaPlayer.playAssetMusic(getContext(), "keep_trying_audio.mp3");
                audioState = AUDIA_RETRY;
            }
        }
    }

    private static String checkMediaTag = "check_media_tag";

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only work posted under checkMediaTag is released here; the animChoiceTag handler is
        // released by the back button or by the delayed resume itself.
        TimerUtils.INSTANCE.releaseHandler(checkMediaTag);
    }

}
