/*
 * Full-screen QR scanning screen built on the ZXing CaptureActivity, with its own layout and an
 * immersive status bar. Callers launch it through open and receive the outcome in onActivityResult
 * under their request code.
 */
package com.alvevel.yueduying.ui.mivaria;

import android.app.Activity;
import android.content.Intent;

import cn.cydevex.util.StatusBarUtil;

import com.alvevel.yueduying.R;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;

public class MivaRiaScanActivity extends CaptureActivity {

    public static void open(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, MivaRiaScanActivity.class), requestCode);
    }

    @Override
    public void initUI() {
        StatusBarUtil.immersive(this);
        super.initUI();
    }

    //重写该方法，自定义布局
    @Override
    public int getLayoutId() {
        return R.layout.third_auth_scan_capture;
    }

    /**
     * Returning false leaves the scan result to CaptureActivity's default handling instead of
     * consuming it here.
     */
    @Override
    public boolean onScanResultCallback(Result result) {
        // 不拦截扫描结果
        return false;
    }
}
