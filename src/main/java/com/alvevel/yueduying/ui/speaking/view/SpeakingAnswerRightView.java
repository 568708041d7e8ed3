/*
 * Right-side answer bubble that differs from SpeakingContentView only in the layout it inflates.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvevel.yueduying.R;

public class SpeakingAnswerRightView extends SpeakingContentView {

    public SpeakingAnswerRightView(Context context) {
        super(context);
    }

    public SpeakingAnswerRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingAnswerRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This runs from the base constructor before this subclass's own fields are initialised, so it
     * must only choose among resource ids and not read instance state.
     */
    @Override
    protected int getLayoutId(boolean isPad) {
        int layoutId = R.layout.speaking_ans_right_view;
        if (isPad) {
            layoutId = R.layout.speaking_ans_right_view_pad;
        }
        return layoutId;
    }
}
