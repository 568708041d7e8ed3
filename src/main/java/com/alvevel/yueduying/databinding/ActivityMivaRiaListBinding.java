/*
 * Gives typed access to the views of R.layout.activity_third_auth_list: a RecyclerView, a title
 * bar and a dialog view, the latter two wrapped in their own nested bindings. inflate builds the
 * tree and calls bind, which checks the three ids in order and throws a NullPointerException
 * naming the first one absent. Otherwise the constructor stores the views. The root
 * ConstraintLayout is kept both privately for getRoot and in the public rootView.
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

import com.alvevel.base.databinding.BaseDlgViewBinding;
import com.alvevel.base.databinding.BaseTitleBarBinding;
import com.alvevel.yueduying.R;

public final class ActivityMivaRiaListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BaseTitleBarBinding titleBar;
    /**
     * Nested binding over the view under R.id.unbindDlg, giving access to that dialog's own
     * children.
     */
    @NonNull
    public final BaseDlgViewBinding unbindDlg;

    private ActivityMivaRiaListBinding(@NonNull ConstraintLayout rootView_,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
            @NonNull BaseTitleBarBinding titleBar, @NonNull BaseDlgViewBinding unbindDlg) {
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
    public static ActivityMivaRiaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMivaRiaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_third_auth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMivaRiaListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Same object as rootView_. The cast fails with ClassCastException if the layout root
            // is not a ConstraintLayout, but only after recyclerView has been found.
            ConstraintLayout rootView0 = (ConstraintLayout) rootView;

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            BaseTitleBarBinding binding_titleBar = BaseTitleBarBinding.bind(titleBar);

            id = R.id.unbindDlg;
            View unbindDlg = ViewBindings.findChildViewById(rootView, id);
            if (unbindDlg == null) {
                break missingId;
            }
            // Only the dialog view's presence is checked here; its inner views are bound by
            // BaseDlgViewBinding.bind.
            BaseDlgViewBinding binding_unbindDlg = BaseDlgViewBinding.bind(unbindDlg);

            return new ActivityMivaRiaListBinding((ConstraintLayout) rootView, recyclerView, rootView0, binding_titleBar, binding_unbindDlg);
        }
        // id still holds the lookup that failed; for example, a layout without unbindDlg gives a
        // message ending in 'id/unbindDlg'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
