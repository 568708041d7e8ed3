/*
 * Shows a modal message box by adding a view to an activity's decor view, and removes it again on
 * confirm, cancel, back press or a tap outside the dialog frame. show() reuses an existing
 * instance found by id, or inflates one, and then sets the message. The buttons and fields are
 * wired only in onFinishInflate, so instances must come from inflation. The chained setters adjust
 * button labels, colours and tap-outside behaviour on the instance that show() returns.
 */
package com.alvevel.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

public class NoTitleAlert extends FrameLayout implements View.OnClickListener {
    private OnNoTitleAlert onNoTitleAlert;
    private TextView textMessage;
    private View alertDlgFrame;
    /**
     * When true, which is the default, a touch-down outside alertDlgFrame dismisses the alert.
     */
    private boolean mClickBlankCancel = true;

    public NoTitleAlert(Context context) {
        this(context, null);
    }

    public NoTitleAlert(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTitleAlert(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void centerText() {
        textMessage.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Removes the view only while it is VISIBLE, and a detached alert with no parent is left as
     * is.
     */
    private void dismiss() {
        if (getVisibility() == VISIBLE) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
    }

    private void setOnNoTitleAlert(OnNoTitleAlert onNoTitleAlert) {
    }

    private void setText(String text) {
        textMessage.setText(text);
    }

    /**
     * Returns true whenever an alert is present, so the caller treats the back press as handled
     * even if dismiss removed nothing.
     */
    public static boolean onBackPressed(Activity activity) {
        NoTitleAlert alert = ((FrameLayout) activity.getWindow().getDecorView())
                .findViewById(EngErrorIds.viewNoTitleAlert);
        if (alert != null) {
            alert.dismiss();
            return true;
        }
        return false;
    }

    public static NoTitleAlert show(Activity activity, String msg, OnNoTitleAlert onNoTitleAlert) {
        if (activity == null) {
            return null;
        }
        // For an embedded activity, the alert goes into the parent activity's window.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        if (decorView != null) {
            // Reuse depends on the inflated layout root carrying the viewNoTitleAlert id, so
            // repeated calls update one alert instead of stacking new ones.
            NoTitleAlert alert = decorView.findViewById(EngErrorIds.viewNoTitleAlert);
            if (alert == null) {
                // Passing decorView with attachToRoot false lets the root's layout parameters
                // resolve against the decor view; the view is then added explicitly.
                alert = (NoTitleAlert) LayoutInflater.from(activity).inflate(EngErrorLayouts.dlg_no_title, decorView, false);
                decorView.addView(alert);
            }
            alert.setText(msg);
            alert.setOnNoTitleAlert(onNoTitleAlert);
            return alert;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Confirm and cancel both only dismiss; no callback is invoked from here.
        int id = view.getId();
        if (EngErrorIds.bnConfirm == id) {
            dismiss();
        } else if (EngErrorIds.bnCancel == id) {
            dismiss();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        alertDlgFrame = findViewById(EngErrorIds.alertDlgFrame);
        textMessage = findViewById(EngErrorIds.textMessage);
        findViewById(EngErrorIds.bnConfirm).setOnClickListener(this);
        findViewById(EngErrorIds.bnCancel).setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares raw screen coordinates of the touch-down with the frame's visible rectangle;
        // only a press outside the frame can dismiss.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect hitFrame = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            alertDlgFrame.getGlobalVisibleRect(hitFrame);
            if (!hitFrame.contains(x, y)) {
                if (mClickBlankCancel) {
                    dismiss();
                }
            }
        }
        // Every touch is consumed, so views beneath the overlay never receive input while it is
        // shown.
        return true;
    }

    /**
     * Passing false hides the cancel button and its divider; passing true changes nothing, so a
     * hidden button stays hidden.
     */
    public NoTitleAlert setCancelButtonVisible(boolean show) {
        if (!show) {
            findViewById(EngErrorIds.bnCancel).setVisibility(GONE);
            findViewById(EngErrorIds.viewButtonDivider).setVisibility(GONE);
        }
        return this;
    }

    public NoTitleAlert setCancelTip(String cancelTip) {
        TextView tvCancel = findViewById(EngErrorIds.bnCancel);
        tvCancel.setText(cancelTip);
        return this;
    }

    public NoTitleAlert setCancelTipTextColor(int color) {
        TextView tvCancel = findViewById(EngErrorIds.bnCancel);
        // The argument is a colour resource id, resolved here, and not a packed colour value.
        tvCancel.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public NoTitleAlert setClickBlankCancel(boolean clickBlankCancel) {
        mClickBlankCancel = clickBlankCancel;
        return this;
    }

    public NoTitleAlert setConfirmTip(String confirmTip) {
        TextView tvConfirm = findViewById(EngErrorIds.bnConfirm);
        tvConfirm.setText(confirmTip);
        return this;
    }

    public NoTitleAlert setConfirmTipTextColor(int color) {
        TextView tvConfirm = findViewById(EngErrorIds.bnConfirm);
        tvConfirm.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public interface OnNoTitleAlert {
    }

    public enum NoTitleAlertStatus {
        kConfirm,
        kClose,
        kCancel
    }
}
