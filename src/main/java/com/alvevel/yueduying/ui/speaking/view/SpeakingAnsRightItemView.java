/*
 * An answer row that inherits all behaviour from SpeakingAnsItemView. It changes only the inflated
 * layout, to speaking_ans_right_view or its pad variant, and keeps the base's
 * speaking_audio_left_anim.json.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.palfish.reading.camp.R;

public class SpeakingAnsRightItemView extends SpeakingAnsItemView {
    /**
     * The base constructor calls this before this class's constructor body runs, so it must not
     * touch any instance state of this class.
     */
    @Override
    protected int getLayoutId(boolean isPad) {
        if (isPad) {
            return R.layout.speaking_ans_right_view_pad;
        } else {
            return R.layout.speaking_ans_right_view;
        }
    }

    public SpeakingAnsRightItemView(Context context) {
        super(context);
    }

    public SpeakingAnsRightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingAnsRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
