/*
 * Draws an overlay inside the window that imitates a system permission dialog, added on top of the
 * activity's decor view. The constructor inflates and attaches it at once. showTips then sets its
 * visibility and the right button's mode, and onClick opens the app's settings page, calls the
 * confirm listener, or removes the overlay.
 */
package com.alvevel.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.R;
import com.obvalia.utils.AndroidPlatformUtil;

/**
 * windows弹窗模拟系统权限弹窗
 */
public class PermissionTipsHelper implements View.OnClickListener {
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_AUDIO = 2;

    private View rootView;
    private ViewGroup decorView;
    private ConstraintLayout perRoot;
    private ConstraintLayout perDlgRoot;
    private TextView tvPerDlgTitle;
    private TextView tvPerLeft;
    private TextView tvPerRight;
    private String titleText;
    private boolean toSetting;
    private Activity activity;
    private View.OnClickListener onConfirm;

    public PermissionTipsHelper(Activity ac, String title, View.OnClickListener confirm) {
        activity = ac;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.titleText = title;
        this.onConfirm = confirm;
        initView();
    }



    private void initView() {
        // A view with the perRoot id left from an earlier instance is removed from the decor view
        // before the new one is added.
        View old = decorView.findViewById(R.id.perRoot);
        if (old != null) {
            decorView.removeView(old);
        }
        // The layout is chosen by the current orientation; inflating without attaching and then
        // calling addView makes the overlay the last decor child, so it draws above the content.
        rootView = LayoutInflater.from(activity).inflate(
                AndroidPlatformUtil.isPortrait(activity) ? R.layout.permission_tips_view : R.layout.permission_tips_view_land, decorView, false);
        decorView.addView(rootView);
        perRoot = rootView.findViewById(R.id.perRoot);
        perDlgRoot = rootView.findViewById(R.id.perDlgRoot);
        tvPerDlgTitle = rootView.findViewById(R.id.tvPerDlgTitle);
        tvPerLeft = rootView.findViewById(R.id.tvPerLeft);
        tvPerRight = rootView.findViewById(R.id.tvPerRight);
        tvPerDlgTitle.setText(titleText);
        perRoot.setOnClickListener(this);
        tvPerLeft.setOnClickListener(this);
        tvPerRight.setOnClickListener(this);
    }

    public void showTips(boolean isPermiss, boolean goSetting) {
        toSetting = goSetting;
        // isPermiss false hides the overlay but leaves it attached; goSetting sets both the right
        // button's label and whether a click opens settings or calls the confirm listener.
        perRoot.setVisibility(isPermiss ? View.VISIBLE : View.GONE);
        tvPerRight.setText(goSetting ? "去设置" : "去授权");
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPerRight) {
            if (toSetting) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package-scheme URI opens this app's own details screen; afterwards the
                // overlay is hidden, not detached.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                perRoot.setVisibility(View.GONE);
            } else if(onConfirm != null){
                onConfirm.onClick(v);
            }
        } else if (id == R.id.tvPerLeft) {
            dismiss();
        } else {
            dismiss();
        }
    }
}
