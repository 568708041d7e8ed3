/*
 * Keeps the screen on for this activity's window, then runs the parent's initData and returns its
 * result.
 */
package com.alvevel.base.base;

import android.view.WindowManager;

public class BaseVideoActivity extends BaseLandActivity {

    @Override
    protected boolean initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return super.initData();
    }
}
