/*
 * Fills a VideoPlayFragment's view fields from a given source view and puts a debounced click
 * listener on the root view that calls the fragment's onClick. There is only the two-argument
 * constructor, so the caller must pass the inflated root to search. unbind clears the fields and
 * detaches the listener, and it throws if it is called twice.
 */
package com.alvevel.media.video.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.media.R;

/**
 * Binds VideoPlayFragment's surface, mask, loading animation and container, and sends root taps to
 * its onClick.
 */
public class VideoPlayFragment_ViewBinding implements Unbinder {
    private VideoPlayFragment target;

    private View viewRoot;

    @UiThread
    public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
        this.target = target;

        View view;
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.imvVideoMask = Utils.findRequiredViewAsType(source, R.id.imvVideoMask, "field 'imvVideoMask'", ImageView.class);
        target.imvLoading = Utils.findRequiredViewAsType(source, R.id.imvLoading, "field 'imvLoading'", LottieFixView.class);
        target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'vgContainer'", FrameLayout.class);
        // The description string only feeds the error raised when the id is missing; the listener
        // below calls onClick.
        view = Utils.findRequiredView(source, R.id.mediaRootView, "field 'rootView' and method 'onRootClick'");
        // rootView and viewRoot hold the same view: the fragment's copy is cleared in unbind, and
        // the binding's copy lets unbind remove the listener.
        target.rootView = view;
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.imvVideoMask = null;
        target.imvLoading = null;
        target.vgContainer = null;
        target.rootView = null;

        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
