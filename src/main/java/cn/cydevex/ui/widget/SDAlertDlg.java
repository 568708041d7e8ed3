/*
 * Shows an alert as a full-screen FrameLayout added to the root activity's root view instead of a
 * separate window. The static show methods resolve the root activity, dismiss any existing
 * instance found by its fixed view id, then build a new one and attach it with show(). isShowing
 * and onBackPressed find the instance the same way. Button clicks, back presses and touches
 * outside the frame can dismiss it, subject to canCancel and mClickBlankCancel. The listener gets
 * true only from the confirm button. Setters return this, so they can be chained after show.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResColors;
import app.res.ResIds;
import app.res.ResLayouts;
import app.res.ResStrings;

import cn.cydevex.ui.ViewUtils;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;

public class SDAlertDlg extends FrameLayout implements View.OnClickListener {
    public interface AlertDlgListener {
        public void onAlertDlgClicked(boolean confirm);
    }

    public interface BlankClickListener {

    }

    private LinearLayout vgTitle;
    private TextView tvTitle;
    private TextView textMessage;
    private ImageView imvTitleIcon;
    private CheckBox checkBox;

    private ViewGroup rootView;
    private View alertDlgFrame;

    private AlertDlgListener listener;

    /**
     * Whether a touch down outside the dialog frame dismisses it and reports false.
     */
    private boolean mClickBlankCancel = true;
    private BlankClickListener mBlankListener;

    /**
     * Controls whether button clicks and back presses dismiss the dialog; the listener is notified
     * either way.
     */
    private boolean canCancel = true;

    /**
     * Inflates no layout and leaves the view fields unset; the static show methods use the other
     * constructor.
     */
    public SDAlertDlg(Context context) {
        super(context);
    }

    public SDAlertDlg(CharSequence title,
                      CharSequence message,
                      Activity activity,
                      AlertDlgListener listener) {
        super(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated into this view, which takes the fixed id that getDlgView searches
        // for.
        inflater.inflate(ResLayouts.view_alert_dlg, this);
        setId(ResIds.view_alert_dlg);

        // Visibility doubles as the attached flag: show adds the view only while it is GONE, and
        // dismiss removes it only while it is VISIBLE.
        setVisibility(GONE);

        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = ViewUtils.getRootView(activity);
        alertDlgFrame = findViewById(ResIds.alertDlgFrame);
        vgTitle = (LinearLayout) findViewById(ResIds.vgTitle);
        tvTitle = (TextView) findViewById(ResIds.title);
        textMessage = (TextView) findViewById(ResIds.textMessage);
        imvTitleIcon = (ImageView) findViewById(ResIds.imvTitleIcon);
        checkBox = (CheckBox) findViewById(ResIds.checkBox);
        checkBox.setVisibility(GONE);
        // Link movement lets links in the checkbox text set through showCheckBox respond to taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(ResIds.bnConfirm).setOnClickListener(this);
        findViewById(ResIds.bnCancel).setOnClickListener(this);

        this.listener = listener;
        textMessage.setText(message);
        // A null or empty title falls back to the default string. The three-argument showDlg
        // passes null here and uses its text as the message.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getResources().getString(ResStrings.alert_dlg_default_title));
        }
    }

    /**
     * Returns null when the root view is missing or no dialog is attached. The cast assumes that
     * id belongs to an SDAlertDlg.
     */
    private static SDAlertDlg getDlgView(Activity activity) {
        View rootView = ViewUtils.getRootView(ViewUtils.getRootActivity(activity));
        if (rootView == null) {
            return null;
        }

        return (SDAlertDlg) rootView.findViewById(ResIds.view_alert_dlg);
    }

    public static boolean isShowing(Activity activity) {
        SDAlertDlg dlgView = getDlgView(activity);
        return dlgView != null && dlgView.isShowing();
    }

    /**
     * Returns true when a visible dialog handled the back press. The listener gets false even when
     * canCancel keeps the dialog open.
     */
    public static boolean onBackPressed(Activity activity) {
        SDAlertDlg dlgView = getDlgView(ViewUtils.getRootActivity(activity));
        if (dlgView == null || !dlgView.isShowing()) {
            return false;
        }

        if (dlgView.canCancel) {
            dlgView.dismiss();
        }

        AlertDlgListener listener = dlgView.listener;
        if (listener != null) {
            listener.onAlertDlgClicked(false);
        }

        return true;
    }

    public static SDAlertDlg showDlg(CharSequence title, Activity activity,
                                     AlertDlgListener listener) {
        return showDlg(null, title, activity, listener);
    }

    public static SDAlertDlg showDlg(CharSequence title, CharSequence message,
                                     Activity activity,
                                     AlertDlgListener listener) {
        // Logs and returns null when no root view exists, so callers must check the result, as
        // showPromptGrantDlg does.
        activity = ViewUtils.getRootActivity(activity);
        if (ViewUtils.getRootView(activity) == null) {
            Logger.d("getRootView failed: " + activity.getLocalClassName());
            return null;
        }

        // Only one dialog is kept: an existing one is dismissed before the new one is added.
        SDAlertDlg dlgView = getDlgView(activity);
        if (dlgView != null) {
            dlgView.dismiss();
        }

        SDAlertDlg dlg = new SDAlertDlg(title, message, activity, listener);
        dlg.show();
        return dlg;
    }


    /**
     * 展示系统权限的授权提示Dialog
     *
     * @param key 提示信息
     */
    @Deprecated
    public static void showPromptGrantDlg(Activity activity, String key) {
        // The key is shown as the message under the default title; only confirm opens the system
        // permission settings.
        SDAlertDlg dlgAlert = SDAlertDlg.showDlg(key, activity, new SDAlertDlg.AlertDlgListener() {
            @Override
            public void onAlertDlgClicked(boolean confirm) {
                if (confirm) {
                    DeviceUtils.startPermissionSettings(activity);
                }
            }
        });
        if (dlgAlert != null) {
            dlgAlert.setCancelButtonVisible(false)
                    .setConfirmTip(activity.getString(ResStrings.permission_grant_confirm))
                    .setCancelTipTextColor(ResColors.main_green);
        }
    }

    /**
     * Builds a dialog that no outside touch, button or back press can dismiss; the listener still
     * receives every button click.
     */
    public static SDAlertDlg showForceDlg(CharSequence title, CharSequence message,
                                          Activity activity,
                                          AlertDlgListener listener) {
        activity = ViewUtils.getRootActivity(activity);
        if (ViewUtils.getRootView(activity) == null) {
            Logger.d("getRootView failed: " + activity.getLocalClassName());
            return null;
        }

        SDAlertDlg dlgView = getDlgView(activity);
        if (dlgView != null) {
            dlgView.dismiss();
        }

        SDAlertDlg dlg = new SDAlertDlg(title, message, activity, listener);
        dlg.setClickBlankCancel(false);
        dlg.setCancelButtonVisible(false);
        dlg.setCanCancel(false);
        dlg.show();
        return dlg;
    }

    public void dismiss() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            rootView.removeView(SDAlertDlg.this);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public boolean isShowCheckBox() {
        return checkBox.getVisibility() == View.VISIBLE;
    }

    /**
     * Dismisses first, then notifies. Any button other than bnConfirm reports false.
     */
    @Override
    public void onClick(View view) {
        if (canCancel) {
            dismiss();
        }

        if (listener != null) {
            listener.onAlertDlgClicked(view.getId() == ResIds.bnConfirm);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are compared with the frame's global visible rectangle, so both
        // are in screen space; only down events are checked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            alertDlgFrame.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                if (mClickBlankCancel) {
                    dismiss();
                    if (listener != null) {
                        listener.onAlertDlgClicked(false);
                    }
                }
            }
        }

        // Every touch is consumed, so views under the overlay receive none while it is shown.
        return true;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the inner alertDlgRoot view, not to this container.
        View root = findViewById(ResIds.alertDlgRoot);
        root.setBackgroundColor(color);
    }

    public SDAlertDlg setClickBlankCancel(boolean clickBlankCancel) {
        mClickBlankCancel = clickBlankCancel;
        return this;
    }

    public void setBlankClickListener(BlankClickListener listener) {

    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * Only hides the cancel button and its divider; passing true restores nothing.
     */
    public SDAlertDlg setCancelButtonVisible(boolean visible) {
        if (!visible) {
            findViewById(ResIds.bnCancel).setVisibility(View.GONE);
            findViewById(ResIds.viewButtonDivider).setVisibility(View.GONE);
        }

        return this;
    }

    public SDAlertDlg setCancelTip(String tip) {
        ((TextView) findViewById(ResIds.bnCancel)).setText(tip);
        return this;
    }

    /**
     * colorId is a color resource id resolved here, not a color value.
     */
    public SDAlertDlg setCancelTipTextColor(int colorId) {
        ((TextView) findViewById(ResIds.bnCancel)).setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }


    public SDAlertDlg setTextMessageGravity(int gravity) {
        textMessage.setGravity(gravity);
        return this;
    }

    public SDAlertDlg setConfirmTip(String tip) {
        ((TextView) findViewById(ResIds.bnConfirm)).setText(tip);
        return this;
    }

    public SDAlertDlg setConfirmTipTextColor(int colorId) {
        ((TextView) findViewById(ResIds.bnConfirm)).setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }

    public SDAlertDlg setTitleDrawable(Drawable drawable) {
        if (drawable != null) {
            imvTitleIcon.setVisibility(View.VISIBLE);
            imvTitleIcon.setImageDrawable(drawable);
            return this;
        }

        imvTitleIcon.setVisibility(View.GONE);
        return this;
    }

    public SDAlertDlg setTitleGravity(int gravity) {
        // Vertical centering is always kept; for example, LEFT becomes LEFT | CENTER_VERTICAL.
        vgTitle.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return this;
    }

    /**
     * Calling show again while the dialog is shown does nothing, so it is added to the root view
     * once.
     */
    public void show() {
        if (View.GONE == getVisibility()) {
            setVisibility(VISIBLE);
            rootView.addView(this);
        }
    }

    /**
     * 提供选择框，可自定义选择文字显示内容
     *
     * @param checkState 默认选择的状态
     * @param hideListener 是否屏蔽listener的创建
     * @param text 显示的文字内容，可以超链接形式(SpannableString显示)
     */
    public SDAlertDlg showCheckBox(final boolean checkState, final boolean hideListener, CharSequence text) {
        // The state is set before the listener is installed, so the initial value triggers no
        // callback. With the listener installed, every change is reset to checkState, locking the
        // box. With hideListener true, the box toggles freely, and isChecked reads its state.
        checkBox.setChecked(checkState);
        if (!hideListener) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkBox.setChecked(checkState);
                }
            });
        }

        checkBox.setText(text);
        checkBox.setVisibility(View.VISIBLE);
        return this;
    }
}
