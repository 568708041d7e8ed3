/*
 * Gives typed access to the views of R.layout.activity_third_auth_bind. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and hands them all to the private constructor, so any instance has every public
 * field filled. A missing child ends bind with a NullPointerException naming that id. The root
 * ConstraintLayout is stored twice: as the private rootView_ that getRoot returns and as the
 * public rootView.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.BaseTitleBarBinding;
import com.alvevel.yueduying.R;

public final class ActivityMivaRiaBindBinding implements ViewBinding {
    /**
     * Same object as the public rootView; getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout bindRoot;
    @NonNull
    public final ScrollView bindSuccRoot;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * Not a looked-up child: bind fills it with the root view itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Wraps the child found under R.id.titleBar; that bar's own views are reached through this
     * nested binding.
     */
    @NonNull
    public final BaseTitleBarBinding titleBar;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUid;

    private ActivityMivaRiaBindBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ConstraintLayout bindRoot, @NonNull ScrollView bindSuccRoot,
            @NonNull ImageView ivAvatar, @NonNull ConstraintLayout rootView,
            @NonNull BaseTitleBarBinding titleBar, @NonNull TextView tvBind,
            @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvUid) {
        this.rootView_ = rootView_;
        this.bindRoot = bindRoot;
        this.bindSuccRoot = bindSuccRoot;
        this.ivAvatar = ivAvatar;
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvBind = tvBind;
        this.tvDes = tvDes;
        this.tvName = tvName;
        this.tvUid = tvUid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityMivaRiaBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMivaRiaBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attaching left false, and the view is
        // added by hand afterwards. attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_third_auth_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMivaRiaBindBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block with id still set to the id being
        // sought, so the code after the block can report it.
        missingId: {
            id = R.id.bindRoot;
            ConstraintLayout bindRoot = ViewBindings.findChildViewById(rootView, id);
            if (bindRoot == null) {
                break missingId;
            }

            id = R.id.bindSuccRoot;
            ScrollView bindSuccRoot = ViewBindings.findChildViewById(rootView, id);
            if (bindSuccRoot == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout. Because it runs
            // after three lookups, a layout that also lacks bindRoot reports that missing id
            // first.
            ConstraintLayout rootView0 = (ConstraintLayout) rootView;

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            BaseTitleBarBinding binding_titleBar = BaseTitleBarBinding.bind(titleBar);

            id = R.id.tvBind;
            TextView tvBind = ViewBindings.findChildViewById(rootView, id);
            if (tvBind == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            return new ActivityMivaRiaBindBinding((ConstraintLayout) rootView, bindRoot,
                    bindSuccRoot, ivAvatar, rootView0, binding_titleBar, tvBind, tvDes, tvName,
                    tvUid);
        }
        // getResourceName returns the full package:type/entry form, so a layout without tvUid
        // yields a message ending in ':id/tvUid'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
