/*
 * A start dialog for a speaking part: a logo, a "PART n" title, a question-count tip, a start
 * button and a close icon. It inflates the pad or phone layout and blocks background taps. By
 * default the close icon hides the dialog itself. The host fills the content with setIsPet,
 * setPartNum and setQuesNum, and supplies the start action with setStartClick.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class SpeakingExamStargDlgView extends RelativeLayout {

    private TextView tvStart, tvTips, tvTitle;
    private ImageView ivClose, ivLogo;

    public SpeakingExamStargDlgView(Context context) {
        super(context);
        initLayout();
    }

    public SpeakingExamStargDlgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SpeakingExamStargDlgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.speaking_exam_start_dlg_pad : R.layout.speaking_exam_start_dlg, this);
        // The logo is looked up by the id ivLogo2, not ivLogo.
        ivLogo = findViewById(R.id.ivLogo2);
        tvTitle = findViewById(R.id.tvTitle);
        tvTips = findViewById(R.id.tvTips);
        tvStart = findViewById(R.id.tvStart);
        ivClose = findViewById(R.id.ivClose);

        // Swallow clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // This is the default close behaviour. It hides the view with GONE, so the view stops
        // taking layout space.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * This replaces the default hide listener. A caller that passes its own listener must hide the
     * dialog itself if the dialog should disappear.
     */
    public void setCloseClick(OnClickListener onClickListener) {
        ivClose.setOnClickListener(onClickListener);
    }

    /**
     * True selects the pet logo drawable and false selects the ket logo drawable.
     */
    public void setIsPet(boolean isPet) {
        ivLogo.setImageResource(isPet ? R.drawable.speaking_dlg_pet_logo : R.drawable.speaking_dlg_ket_logo);
    }

    public void setPartNum(int partNum) {
        // The title is built by concatenation, so 3 gives "PART 3". Zero and negative numbers are
        // shown as they are.
        tvTitle.setText("PART " + partNum);
    }

    public void setQuesNum(int quesNum) {
        // The count is inserted between two fixed text pieces, so 5 gives "本轮练习共计5道题".
        tvTips.setText("本轮练习共计" + quesNum + "道题");
    }

    public void setStartClick(OnClickListener onClickListener) {
        tvStart.setOnClickListener(onClickListener);
    }
}
