/*
 * An answer row that inherits all behaviour from SpeakingAnsItemView and uses the base layout
 * speaking_ans_left_view. Its type alone makes the base load speaking_audio_right_anim.json.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;

public class SpeakingAnsLeftItemView extends SpeakingAnsItemView {
    public SpeakingAnsLeftItemView(Context context) {
        super(context);
    }

    public SpeakingAnsLeftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingAnsLeftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
