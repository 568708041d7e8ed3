/*
 * Left-side answer bubble that reuses SpeakingContentView unchanged; its type alone matters,
 * because the base class checks instanceof SpeakingAnswerLeftView to pick its animation asset,
 * default icon and drawable array.
 */
package com.alvevel.yueduying.ui.speaking.view;

import android.content.Context;
import android.util.AttributeSet;

public class SpeakingAnswerLeftView extends SpeakingContentView {

    public SpeakingAnswerLeftView(Context context) {
        super(context);
    }

    public SpeakingAnswerLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingAnswerLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
