/*
 * A chat-style answer row: a round head image, a text bubble and a play button with a Lottie
 * animation. Each constructor calls initLayout, which inflates the layout chosen by getLayoutId,
 * wires the play button and picks the animation asset. Callers then fill the row with
 * setAnsItemRole, setContent or appendContent, and setImgPath. The host learns of play taps
 * through PlayListener and answers by calling playAnim(true) or playAnim(false). The left and
 * right subclasses change only the layout, and the runtime type decides the animation asset.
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

import app.renraren.RenraRenAnswer;
import cn.cydevex.ui.widget.LottieFixView;
import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.utils.GlideImageHelper;
import com.palfish.reading.camp.R;
import com.obvalia.utils.RepeatClickGuard;

public class SpeakingAnsItemView extends RelativeLayout {
    private ImageView ivHead;
    protected ConstraintLayout playRoot;
    protected LottieFixView ivPlay;
    protected TextView tvContent;

    /**
     * This is null until setPlayListener is called. Until then, play taps are dropped.
     */
    protected PlayListener listener;

    public interface PlayListener {
        void playUI(SpeakingAnsItemView ansItemView);
    }

    /**
     * Set only through setAnsItemRole. It stays null for rows filled with setContent or
     * appendContent alone.
     */
    protected RenraRenAnswer spokenAnsItemRole;
    /**
     * Mirrors what tvContent shows, so appendContent can build on the previous text.
     */
    protected String text;

    /**
     * This is called from initLayout during the base constructor, before a subclass's own fields
     * are initialised. Overrides must therefore rely only on the isPad argument.
     */
    protected int getLayoutId(boolean isPad) {
        return isPad ? R.layout.speaking_ans_left_view_pad : R.layout.speaking_ans_left_view;
    }

    public SpeakingAnsItemView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingAnsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingAnsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(getLayoutId(isPad), this);
        playRoot = findViewById(R.id.playRoot);
        ivPlay = findViewById(R.id.ivPlay);
        tvContent = findViewById(R.id.tvContent);
        ivHead = findViewById(R.id.ivHead);
        // The row passes itself to the listener, so one listener can serve many rows and tell them
        // apart.
        playRoot.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.playUI(SpeakingAnsItemView.this);
                        }
                    }
                }
        );

        // -1 repeats the animation indefinitely
        ivPlay.setRepeatCount(-1);
        // 0.5 is the resting frame shown while the animation is idle. playAnim(false) returns to
        // this same frame.
        ivPlay.setProgress(0.5f);
        // SpeakingAnsLeftItemView instances load speaking_audio_right_anim.json. The base class
        // and SpeakingAnsRightItemView load speaking_audio_left_anim.json.
        if (this instanceof SpeakingAnsLeftItemView) {
            ivPlay.setAnimation("speaking_audio_right_anim.json");
        } else {
            ivPlay.setAnimation("speaking_audio_left_anim.json");
        }

        RepeatClickGuard.of().avoidRepeat(playRoot);
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    public void appendContent(String content) {
        if (TextUtils.isEmpty(text)) {
            text = content;
        } else {
            text = text + " " + content;
        }
        tvContent.setText(text);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        text = content;
    }

    public String getText() {
        return text;
    }

    /**
     * The role's text replaces any earlier content. The role is kept so getAnsItemRole can hand it
     * back.
     */
    public void setAnsItemRole(RenraRenAnswer ansItemRole) {
        setContent(ansItemRole.getText());
        this.spokenAnsItemRole = ansItemRole;
    }

    public RenraRenAnswer getAnsItemRole() {
        return spokenAnsItemRole;
    }

    public void setImgPath(String imgPath) {
        GlideImageHelper.loadRoundHeadPic(ivHead.getContext(), imgPath, ivHead);
    }

    /**
     * Pausing alone would freeze the icon mid-frame, so the progress is reset to the 0.5 resting
     * frame.
     */
    public void playAnim(boolean isPlay) {
        if (isPlay) {
            ivPlay.playAnimation();
        } else {
            ivPlay.pauseAnimation();
            ivPlay.setProgress(0.5f);
        }
    }
}
