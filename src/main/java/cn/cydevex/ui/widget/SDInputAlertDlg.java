/*
 * Shows a text-input prompt as a full-screen FrameLayout added to the activity's root view, using
 * the same overlay approach as the alert dialog. showDlg resolves the root activity and dismisses
 * any existing instance found by the fixed id. It then inflates the given layout or the default
 * one, attaches the prompt and opens the soft keyboard on the input field. A touch outside the
 * frame or a back press through the static onBackPressed dismisses it while cancelAble is set.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResIds;
import app.res.ResLayouts;

import cn.cydevex.ui.ViewUtils;
import cn.cydevex.util.DeviceUtils;

import com.obvalia.utils.Logger;

public class SDInputAlertDlg extends FrameLayout implements View.OnClickListener {
    public interface InputAlertDlgListener {
    }

    private TextView title;
    private EditText etInput;

    private ViewGroup rootView;
    private View alertDlgFrame;

    private InputAlertDlgListener listener;

    /**
     * Gates dismissal by an outside touch and by the static back-press handler.
     */
    private boolean cancelAble = true;

    public SDInputAlertDlg(int layoutId, String title, String input,
                           Activity activity,
                           InputAlertDlgListener listener) {
        super(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // A layoutId of 0 or less selects the default layout, and the four-argument showDlg passes
        // 0. A custom layout needs alertDlgFrame, title, etInput, bnConfirm and bnCancel, because
        // these views are used without null checks.
        inflater.inflate(layoutId > 0 ? layoutId : ResLayouts.view_input_alert_dlg, this);
        setId(ResIds.view_input_alert_dlg);

        setVisibility(GONE);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = ViewUtils.getRootView(activity);
        alertDlgFrame = findViewById(ResIds.alertDlgFrame);
        this.title = (TextView) findViewById(ResIds.title);
        etInput = (EditText) findViewById(ResIds.etInput);

        findViewById(ResIds.bnConfirm).setOnClickListener(this);
        findViewById(ResIds.bnCancel).setOnClickListener(this);

        this.title.setText(title);
        etInput.setText(input);
    }

    /**
     * Searches the activity passed in as given; showDlg and onBackPressed resolve the root
     * activity before calling this, while isShowing does not.
     */
    public static SDInputAlertDlg getDlgView(Activity activity) {
        View rootView = ViewUtils.getRootView(activity);
        if (rootView == null) {
            return null;
        }

        return (SDInputAlertDlg) rootView.findViewById(ResIds.view_input_alert_dlg);
    }

    public static SDInputAlertDlg showDlg(String title, String input, Activity activity,
                                          InputAlertDlgListener listener) {
        return showDlg(0, title, input, activity, listener);
    }

    public static SDInputAlertDlg showDlg(int layoutId, String title, String input,
                                          Activity activity,
                                          InputAlertDlgListener listener) {
        activity = ViewUtils.getRootActivity(activity);
        if (ViewUtils.getRootView(activity) == null) {
            Logger.d("getRootView failed: " + activity.getLocalClassName());
            return null;
        }

        SDInputAlertDlg dlgView = getDlgView(activity);
        if (dlgView != null) {
            dlgView.dismiss();
        }

        SDInputAlertDlg dlg = new SDInputAlertDlg(layoutId, title, input, activity, listener);
        dlg.show();
        return dlg;
    }

    public static boolean isShowing(Activity activity) {
        SDInputAlertDlg dlgView = getDlgView(activity);
        return dlgView != null && dlgView.isShowing();
    }


    public static boolean onBackPressed(Activity activity) {
        SDInputAlertDlg dlgView = getDlgView(ViewUtils.getRootActivity(activity));
        if (dlgView == null || !dlgView.isShowing()) {
            return false;
        }

        // Returns true even when the dialog stays open, so the back press is still consumed.
        if (dlgView.cancelAble) {
            dlgView.dismiss();
        }

        return true;
    }

    public void dismiss() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            rootView.removeView(SDInputAlertDlg.this);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down outside the frame's global visible rectangle dismisses. Every touch is
        // consumed, so views underneath get none.
        if (cancelAble && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            alertDlgFrame.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                dismiss();
            }
        }

        return true;
    }

    public void setCancelTip(String tip) {
        ((TextView) findViewById(ResIds.bnCancel)).setText(tip);
    }

    public void setConfirmTip(String tip) {
        ((TextView) findViewById(ResIds.bnConfirm)).setText(tip);
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    public void setSingleLine(boolean singleLine) {
        etInput.setSingleLine(singleLine);
    }

    /**
     * Opening the keyboard happens only when the prompt is attached, not on repeated calls while
     * it is shown.
     */
    public void show() {
        if (View.GONE == getVisibility()) {
            setVisibility(VISIBLE);
            rootView.addView(this);

            DeviceUtils.showSoftInput(etInput, getContext());
        }
    }
}
