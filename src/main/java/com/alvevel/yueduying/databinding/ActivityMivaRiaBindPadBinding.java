/*
 * Binds the views of R.layout.activity_third_auth_bind_pad to typed public fields. Callers either
 * inflate, which creates the tree and forwards its root to bind, or call bind on a root they
 * already hold. bind checks the eight ids one after another, builds the nested pad title bar
 * binding, and only then constructs the object. Any absent id aborts with a NullPointerException
 * carrying that id's resource name, so a half-filled instance is never returned.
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

import com.alvevel.base.databinding.BaseTitleBarPadBinding;
import com.alvevel.yueduying.R;

/**
 * Tablet twin of ActivityMivaRiaBindBinding for R.layout.activity_third_auth_bind_pad; same ids
 * and checks, but the title bar binds as BaseTitleBarPadBinding.
 */
public final class ActivityMivaRiaBindPadBinding implements ViewBinding {
    /**
     * Holds the root returned by getRoot; bind puts the same object into the public rootView as
     * well.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout bindRoot;
    @NonNull
    public final ScrollView bindSuccRoot;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Built from the view under R.id.titleBar, so callers reach the bar's inner views through it
     * rather than by id.
     */
    @NonNull
    public final BaseTitleBarPadBinding titleBar;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUid;

    private ActivityMivaRiaBindPadBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ConstraintLayout bindRoot, @NonNull ScrollView bindSuccRoot,
            @NonNull ImageView ivAvatar, @NonNull ConstraintLayout rootView,
            @NonNull BaseTitleBarPadBinding titleBar, @NonNull TextView tvBind,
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
    public static ActivityMivaRiaBindPadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMivaRiaBindPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the root rather than the
        // parent; the parent still supplies layout params. A null parent with attachToParent true
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_third_auth_bind_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMivaRiaBindPadBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when one comes back null and breaks out, id names
        // the missing view.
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

            // The root itself becomes the public rootView; this cast throws ClassCastException if
            // the layout root is some other type.
            ConstraintLayout rootView0 = (ConstraintLayout) rootView;

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Only the presence of the title bar view is checked here; its inner views are
            // resolved by BaseTitleBarPadBinding.bind.
            BaseTitleBarPadBinding binding_titleBar = BaseTitleBarPadBinding.bind(titleBar);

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

            return new ActivityMivaRiaBindPadBinding((ConstraintLayout) rootView, bindRoot,
                    bindSuccRoot, ivAvatar, rootView0, binding_titleBar, tvBind, tvDes, tvName,
                    tvUid);
        }
        // Reached only through a break. For example, a pad layout lacking tvDes ends here with id
        // equal to R.id.tvDes, and the message ends with 'id/tvDes'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
