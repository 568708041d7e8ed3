/*
 * Binds the activity_reading_record layout: inflate passes the inflated root to bind, which finds
 * the refresh container, the back button and the list, then builds the binding through the private
 * constructor. The root ConstraintLayout is stored twice, as the private rootLayout returned by
 * getRoot and as the public rootView field, and both point to the same object. A missing id throws
 * a NullPointerException naming it.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.yueduying.R;

/**
 * activity_reading_record 布局的 ViewBinding 类.
 */
public final class ActivityReadingRecordBinding implements ViewBinding {
    public final @NonNull SmartRefreshHorizontal horiRefreshView;

    public final @NonNull AppCompatImageView ivBack;

    public final @NonNull RecyclerView recyclerView;

    /**
     * The same object as rootLayout and getRoot(); bind passes the same root to both parameters,
     * so this is not a separate child view.
     */
    public final @NonNull ConstraintLayout rootView;

    private final @NonNull ConstraintLayout rootLayout;

    private ActivityReadingRecordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SmartRefreshHorizontal horiRefreshView, @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView) {
        // Parameter rootLayout receives the first argument and rootView the last, and bind
        // supplies the root for both, so the two fields are always equal.
        this.rootLayout = rootLayout;
        this.horiRefreshView = horiRefreshView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reading_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadingRecordBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.hori_refresh_view;
            SmartRefreshHorizontal horiRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (horiRefreshView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup is done for the root itself; it is reused as the rootView field, and the
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ActivityReadingRecordBinding((ConstraintLayout) rootView, horiRefreshView,
                    ivBack, recyclerView, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
