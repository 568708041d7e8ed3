/*
 * Click listener base that runs an optional clickBefore hook at once, then plays the shared scale
 * animation and calls clickView when it ends, printing and swallowing any exception clickView
 * throws.
 */
package com.alvevel.base.viewhelper;

import android.view.View;

public abstract class AnimatedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        clickBefore(v);

        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                try {
                    clickView(v);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    protected void clickBefore(View v) {

    }

    protected abstract void clickView(View v);
}
