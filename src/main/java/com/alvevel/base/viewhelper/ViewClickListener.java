/*
 * Click listener base that runs clickBefore at once and clickView 200 ms later through the view's
 * message queue, printing and swallowing any exception clickView throws.
 */
package com.alvevel.base.viewhelper;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        clickBefore(v);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    clickView(v);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    protected void clickBefore(View v) {

    }

    protected abstract void clickView(View v);
}
