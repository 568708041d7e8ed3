/*
 * Looks up the control views of a CommonControlView inside a source view and stores them in the
 * target's fields. Clicks on the close, pause-or-play and fullscreen views are all routed to the
 * target's single onClick method. Those three clickable views are also kept in this binding's own
 * fields, so unbind can detach their listeners after clearing the target. Binding happens once, in
 * the constructor. unbind may run only once, because a second call finds target null and throws.
 */
package com.alvevel.media.video.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvevel.media.R;

public class CommonControlView_ViewBinding implements Unbinder {
    private CommonControlView target;

    private View viewImgClose;

    private View viewImgPauseOrPlay;

    private View viewImgFullScreen;

    @UiThread
    public CommonControlView_ViewBinding(CommonControlView target) {
        // Uses the control view itself as the search root, so every bound id must lie inside its
        // own view hierarchy.
        this(target, target);
    }

    @UiThread
    public CommonControlView_ViewBinding(final CommonControlView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error instead of returning null when the id is absent,
        // and the description string names the field in that error.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners call the same onClick, so the target must tell them apart by
                // the clicked view.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pauseOrPlay, "field 'imgPauseOrPlay' and method 'onClick'");
        target.imgPauseOrPlay = Utils.castView(view, R.id.img_pauseOrPlay, "field 'imgPauseOrPlay'", ImageView.class);
        viewImgPauseOrPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.textCurrent = Utils.findRequiredViewAsType(source, R.id.text_current, "field 'textCurrent'", TextView.class);
        target.textDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'textDuration'", TextView.class);
        target.pvProgress = Utils.findRequiredViewAsType(source, R.id.pv_progress, "field 'pvProgress'", PlayProgressView.class);
        view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'imgFullScreen' and method 'onClick'");
        target.imgFullScreen = Utils.castView(view, R.id.iv_fullscreen, "field 'imgFullScreen'", ImageView.class);
        viewImgFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.vgBackground = Utils.findRequiredView(source, R.id.vgBackground, "field 'vgBackground'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonControlView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.imgClose = null;
        target.imgPauseOrPlay = null;
        target.textCurrent = null;
        target.textDuration = null;
        target.pvProgress = null;
        target.imgFullScreen = null;
        target.vgBackground = null;

        // The listeners are removed through this binding's own view references, which remain set
        // after the target's fields are nulled.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgPauseOrPlay.setOnClickListener(null);
        viewImgPauseOrPlay = null;
        viewImgFullScreen.setOnClickListener(null);
        viewImgFullScreen = null;
    }
}
