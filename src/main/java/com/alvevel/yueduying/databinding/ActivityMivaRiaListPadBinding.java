/*
 * Binds the views of R.layout.activity_third_auth_list_pad. The two inflate overloads produce the
 * view tree and pass it to bind. bind requires recyclerView, titleBar and unbindDlg in that order,
 * turns the last two into nested pad bindings, and only then calls the private constructor. The
 * first id not found stops it with a NullPointerException naming that id, so a returned instance
 * has every field set.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.BaseDlgViewPadBinding;
import com.alvevel.base.databinding.BaseTitleBarPadBinding;
import com.alvevel.yueduying.R;

/**
 * Tablet twin of ActivityMivaRiaListBinding for R.layout.activity_third_auth_list_pad, using the
 * pad title bar and pad dialog bindings.
 */
public final class ActivityMivaRiaListPadBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the public rootView.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BaseTitleBarPadBinding titleBar;
    /**
     * Built by BaseDlgViewPadBinding.bind from the view under R.id.unbindDlg.
     */
    @NonNull
    public final BaseDlgViewPadBinding unbindDlg;

    private ActivityMivaRiaListPadBinding(@NonNull ConstraintLayout rootView_,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
            @NonNull BaseTitleBarPadBinding titleBar, @NonNull BaseDlgViewPadBinding unbindDlg) {
        this.rootView_ = rootView_;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.unbindDlg = unbindDlg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityMivaRiaListPadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMivaRiaListPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true the root is
        // added afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_third_auth_list_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMivaRiaListPadBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block with id still set is the single failure path; success returns
        // from inside it.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            ConstraintLayout rootView0 = (ConstraintLayout) rootView;

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Presence of the title bar view is the only check made here; its contents are handled
            // by BaseTitleBarPadBinding.bind.
            BaseTitleBarPadBinding binding_titleBar = BaseTitleBarPadBinding.bind(titleBar);

            id = R.id.unbindDlg;
            View unbindDlg = ViewBindings.findChildViewById(rootView, id);
            if (unbindDlg == null) {
                break missingId;
            }
            BaseDlgViewPadBinding binding_unbindDlg = BaseDlgViewPadBinding.bind(unbindDlg);

            return new ActivityMivaRiaListPadBinding((ConstraintLayout) rootView, recyclerView, rootView0, binding_titleBar, binding_unbindDlg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For instance, a pad layout lacking recyclerView fails at the first check, and this
        // message ends with 'id/recyclerView'.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
