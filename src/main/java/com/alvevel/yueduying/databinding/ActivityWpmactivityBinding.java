/*
 * Gives typed access to the views of R.layout.activity_wpmactivity, mapping its snake_case ids to
 * camelCase fields such as blv_view to blvView. inflate builds the tree and passes the root to
 * bind. bind looks up the six ids in order and either hands them to the private constructor or
 * throws a NullPointerException naming the first missing one. The root ConstraintLayout is held
 * privately and exposed through getRoot.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ActivityWpmactivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout blvView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRestart;
    /**
     * Typed as ImageView, matching the lookup of R.id.iv_restart_tv in bind.
     */
    @NonNull
    public final ImageView ivRestartTv;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvRecordContent;

    private ActivityWpmactivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout blvView, @NonNull ImageView ivBack,
            @NonNull ImageView ivRestart, @NonNull ImageView ivRestartTv,
            @NonNull LinearLayout llContainer, @NonNull TextView tvRecordContent) {
        this.rootView = rootView;
        this.blvView = blvView;
        this.ivBack = ivBack;
        this.ivRestart = ivRestart;
        this.ivRestartTv = ivRestartTv;
        this.llContainer = llContainer;
        this.tvRecordContent = tvRecordContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWpmactivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWpmactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wpmactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWpmactivityBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still naming the id searched for;
        // success returns from inside.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing;
            // blv_view is checked first.
            id = R.id.blv_view;
            LinearLayout blvView = ViewBindings.findChildViewById(rootView, id);
            if (blvView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_restart;
            ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
            if (ivRestart == null) {
                break missingId;
            }

            id = R.id.iv_restart_tv;
            ImageView ivRestartTv = ViewBindings.findChildViewById(rootView, id);
            if (ivRestartTv == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_record_content;
            TextView tvRecordContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // after all six lookups have succeeded.
            return new ActivityWpmactivityBinding((ConstraintLayout) rootView, blvView, ivBack,
                    ivRestart, ivRestartTv, llContainer, tvRecordContent);
        }
        // For example, a layout lacking tv_record_content reaches here with id set to
        // R.id.tv_record_content, giving a message ending in 'id/tv_record_content'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
