/*
 * A full-window alert view with an icon and a confirm button, laid over an activity's decor view.
 * It is removed when the confirm button is clicked, when the user touches outside its dialog
 * frame, or when the back press is routed through onBackPressed. show and onBackPressed both find
 * an existing alert by the same view id in the decor view. show inflates and adds a new alert only
 * when none is found, so repeated calls reuse one instance. The layout must contain the frame,
 * button and icon views, because onFinishInflate looks them up and uses them without null checks.
 */
package com.alvevel.business.widget.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.obvalia.utils.DeviceUtils;

import com.alvevel.business.widget.CornerImageView;
import com.obvalia.image.BitmapBlur;

import app.res.ids.DrawableIds;
import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

public class AudioPermissionAlert extends FrameLayout implements View.OnClickListener{

    private View alertDlgFrame;
    private Button bnConfirm;

    private AudioPermissionDialogClickListener mOnAudioPermissionDialogClick;
    private void setOnAudioPermissionDialogClick(AudioPermissionDialogClickListener listener) {
    };

    public interface AudioPermissionDialogClickListener {
    }

    /**
     * While true, an ACTION_DOWN outside alertDlgFrame dismisses the alert; it starts true and
     * changes only through setClickBlankCancel.
     */
    private boolean mClickBlankCancel = true;

    public AudioPermissionAlert(Context context) {
        this(context, null);
    }

    public AudioPermissionAlert(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPermissionAlert(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaches this view from its parent only while it is VISIBLE; an alert that is hidden or has
     * no parent is left in place.
     */
    private void dismiss() {
        if (getVisibility() == View.VISIBLE) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
    }

    /**
     * Returns true after removing an alert found under the alert's id, so the caller can consume
     * the back press; returns false when no alert is attached.
     */
    public static boolean onBackPressed(Activity root) {
        FrameLayout contentFrame = (FrameLayout) root.getWindow().getDecorView();
        AudioPermissionAlert confirmDlg = contentFrame.findViewById(EngErrorIds.viewAudioPermission);
        if (confirmDlg != null) {
            confirmDlg.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null activity; otherwise returns the attached alert.
     */
    public static AudioPermissionAlert show(Activity root, final AudioPermissionDialogClickListener clickListener) {
        if (null == root) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(root);
        FrameLayout contentFrame = (FrameLayout) root.getWindow().getDecorView();
        AudioPermissionAlert confirmDlg = contentFrame.findViewById(EngErrorIds.viewAudioPermission);
        if (confirmDlg == null) {
            // attachToRoot is false so inflate returns the alert itself for the cast; it is then
            // added last to the decor view, on top of its other children.
            confirmDlg = (AudioPermissionAlert) inflater.inflate(EngErrorLayouts.dlg_audio_permission, contentFrame, false);
            contentFrame.addView(confirmDlg);
        }
        confirmDlg.setOnAudioPermissionDialogClick(clickListener);
        return confirmDlg;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (EngErrorIds.bnConfirm == id) {
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        alertDlgFrame = findViewById(EngErrorIds.alertDlgFrame);
        bnConfirm = findViewById(EngErrorIds.bnConfirm);
        bnConfirm.setOnClickListener(this);

        CornerImageView imvIcon = findViewById(EngErrorIds.imvIcon);
        imvIcon.setImageDrawable(BitmapBlur.getDrawableUnThrow(getContext(), DrawableIds.audio_permission_alert));
        // Twenty dp converted to pixels for this context and used for all four corner radii.
        int cornerSize = DeviceUtils.dpToPx(20f, getContext());
        imvIcon.setCorner(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rc = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            alertDlgFrame.getGlobalVisibleRect(rc);
            if (!rc.contains(x, y) && mClickBlankCancel) {
                dismiss();
            }
        }
        return true;
    }

    public AudioPermissionAlert setClickBlankCancel(boolean cancel) {
        mClickBlankCancel = cancel;
        return this;
    }

    /**
     * Works only after inflation has run onFinishInflate, which assigns bnConfirm; returns this
     * for chaining.
     */
    public AudioPermissionAlert setConfirmTip(String tip) {
        bnConfirm.setText(tip);
        return this;
    }
}
