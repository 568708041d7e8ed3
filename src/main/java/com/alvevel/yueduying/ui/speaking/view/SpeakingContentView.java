/*
 * Shows one spoken answer as a bubble: it inflates a layout chosen by getLayoutId, binds the play
 * area, text and avatar, and shows a Lottie play animation. Taps on the play area go to an
 * IPlayUIListener, while playAnim starts or pauses the animation from outside. Text can be set
 * whole, appended piece by piece, or taken from a RenraRenAnswer, and getText returns what has
 * built up.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.widget.LottieFixView;
import cn.cydevex.util.AndroidPlatformUtil;

import com.airbnb.lottie.LottieDrawable;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.yueduying.R;
import app.renraren.RenraRenAnswer;
import com.obvalia.utils.AvoidRepeatHelper;

public class SpeakingContentView extends RelativeLayout {
    protected ConstraintLayout playRoot;
    protected LottieFixView ivPlay;
    protected TextView tvContent;
    /**
     * getResArr returns one of these two drawable sets, chosen by subclass.
     */
    private static int[] resArr = new int[]{R.drawable.speaking_audio_left, R.drawable.speaking_audio_left_1, R.drawable.speaking_audio_left_2, R.drawable.speaking_audio_left_3};
    private static int[] resRightArr = new int[]{R.drawable.speaking_audio_right, R.drawable.speaking_audio_right_1, R.drawable.speaking_audio_right_2, R.drawable.speaking_audio_right_3};
    private ImageView ivHead;
    /**
     * Copy of the displayed text, kept so appendContent can add to it and getText can return it.
     */
    protected String text;
    protected IPlayUIListener listener;
    protected RenraRenAnswer spokenAnsItemRole;

    public SpeakingContentView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        // getLayoutId can be overridden and is called from the constructor, so an override runs
        // before its subclass's fields are set.
        int layoutId = getLayoutId(isPad);
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        playRoot = (ConstraintLayout) findViewById(R.id.playRoot);
        ivPlay = (LottieFixView) findViewById(R.id.ivPlay);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        // The listener is read at tap time, so setPlayListener may be called after construction;
        // with no listener set, the tap does nothing.
        playRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.playUI(SpeakingContentView.this);
                }
            }
        });
        ivPlay.setRepeatCount(LottieDrawable.INFINITE);
        // Progress 0.5 is the idle frame, shown here at start and restored by playAnim after a
        // pause.
        ivPlay.setProgress(0.5f);
        // Only SpeakingAnswerLeftView gets the first asset; the base class and
        // SpeakingAnswerRightView both get the second.
        if (this instanceof SpeakingAnswerLeftView) {
            ivPlay.setAnimation("speaking_audio_right_anim.json");
        } else {
            ivPlay.setAnimation("speaking_audio_left_anim.json");
        }
        AvoidRepeatHelper.of().avoidRepeat(playRoot);
    }

    /**
     * Playing loops without end because the repeat count is INFINITE; stopping pauses and returns
     * to the 0.5 idle frame.
     */
    public void playAnim(boolean isPlaying) {
        if (isPlaying) {
            ivPlay.playAnimation();
        } else {
            ivPlay.pauseAnimation();
            ivPlay.setProgress(0.5f);
        }
    }

    private void initPlayDefSrc() {
        if (this instanceof SpeakingAnswerLeftView) {
            ivPlay.setImageResource(R.drawable.speaking_audio_left);
        } else {
            ivPlay.setImageResource(R.drawable.speaking_audio_right);
        }
    }

    public int[] getResArr() {
        if (this instanceof SpeakingAnswerLeftView) {
            return resArr;
        }
        return resRightArr;
    }

    public void setContent(String content) {
        tvContent.setText(content);
        this.text = content;
    }

    /**
     * Pieces are joined with one space: with text null or empty, appending "hello" gives "hello",
     * then appending "world" gives "hello world"; the TextView is reset from text each time, so
     * the two stay the same.
     */
    public void appendContent(String content) {
        if (TextUtils.isEmpty(text)) {
            text = content;
        } else {
            text += " " + content;
        }
        tvContent.setText(text);
    }

    public String getText() {
        return text;
    }

    public void setPlayListener(IPlayUIListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the answer's text through setContent, which replaces anything appended before, then
     * keeps the answer for getAnsItemRole; a null answer throws on getText before anything is
     * stored.
     */
    public void setAnsItemRole(RenraRenAnswer spokenAnsItemRole) {
        setContent(spokenAnsItemRole.getText());
        this.spokenAnsItemRole = spokenAnsItemRole;
    }

    public RenraRenAnswer getAnsItemRole() {
        return spokenAnsItemRole;
    }

    public void setImgPath(String imgPath) {
        GlideUtils.loadRoundHeadPic(ivHead.getContext(), imgPath, ivHead);
    }

    /**
     * Default left-bubble layouts; every layout returned must contain playRoot and ivPlay, which
     * initLayout uses directly, and tvContent and ivHead, which the setters use.
     */
    protected int getLayoutId(boolean isPad) {
        int layoutId = R.layout.speaking_ans_left_view;
        if (isPad) {
            layoutId = R.layout.speaking_ans_left_view_pad;
        }
        return layoutId;
    }

    /**
     * Gets the tapped view, so one listener can serve many bubbles and tell them apart.
     */
    public interface IPlayUIListener {
        public void playUI(SpeakingContentView view);
    }
}
