/*
 * Binds the phonics_video_control resource: a ConstraintLayout root with two ImageViews, a
 * MediaControlView, a plain View and three TextViews. inflate builds the tree unattached, adds it
 * to the parent on request, and hands the root to bind. bind reuses the root for
 * clControllerContainer, then resolves seven children by ID in order, throwing with the first
 * missing one's resource name.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.MediaControlView;
import com.alvevel.yueduying.R;

public final class PhonicsVideoControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object that getRoot returns; it is not looked up by ID.
     */
    @NonNull
    public final ConstraintLayout clControllerContainer;

    @NonNull
    public final ImageView ivBack;

    /**
     * Held as a plain View, so any view class at iv_interaction passes the lookup.
     */
    @NonNull
    public final View ivInteraction;

    @NonNull
    public final ImageView ivMediaPlay;

    /**
     * MediaControlView comes from the base widget package; the lookup casts to it, so another
     * class at mcv_control_view throws ClassCastException.
     */
    @NonNull
    public final MediaControlView mcvControlView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvSubtitleTips;

    private PhonicsVideoControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clControllerContainer, @NonNull ImageView ivBack,
            @NonNull View ivInteraction, @NonNull ImageView ivMediaPlay,
            @NonNull MediaControlView mcvControlView, @NonNull TextView tvClose,
            @NonNull TextView tvOpen, @NonNull TextView tvSubtitleTips) {
        this.rootView = rootView;
        this.clControllerContainer = clControllerContainer;
        this.ivBack = ivBack;
        this.ivInteraction = ivInteraction;
        this.ivMediaPlay = ivMediaPlay;
        this.mcvControlView = mcvControlView;
        this.tvClose = tvClose;
        this.tvOpen = tvOpen;
        this.tvSubtitleTips = tvSubtitleTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhonicsVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonicsVideoControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind sees this tree's root; addView attaches afterwards
        // and throws NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.phonics_video_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonicsVideoControlBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child ID exists.
        missingId: {
            // The root layout doubles as the controller container
            ConstraintLayout clControllerContainer = (ConstraintLayout) rootView;

            // Each lookup sets id first, so a break always leaves it at the ID that was not found.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_interaction;
            View ivInteraction = ViewBindings.findChildViewById(rootView, id);
            if (ivInteraction == null) {
                break missingId;
            }

            id = R.id.iv_media_play;
            ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaPlay == null) {
                break missingId;
            }

            id = R.id.mcv_control_view;
            MediaControlView mcvControlView = ViewBindings.findChildViewById(rootView, id);
            if (mcvControlView == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            // Last of the seven lookups; with both tv_open and tv_subtitle_tips absent, the
            // exception names tv_open, the earlier check.
            id = R.id.tv_subtitle_tips;
            TextView tvSubtitleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTips == null) {
                break missingId;
            }

            // The root is passed twice in this call, as rootView and as clControllerContainer.
            return new PhonicsVideoControlBinding((ConstraintLayout) rootView,
                    clControllerContainer, ivBack, ivInteraction, ivMediaPlay, mcvControlView,
                    tvClose, tvOpen, tvSubtitleTips);
        }
        // getResourceName converts the failing int ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
