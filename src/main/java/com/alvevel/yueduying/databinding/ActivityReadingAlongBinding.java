/*
 * Binds the activity_reading_along layout: inflate inflates it and passes the root to bind, which
 * looks up the back, next and pager views and hands them to the private constructor. A missing id
 * ends in a NullPointerException naming it, so a returned instance always has all three
 * references.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.view.NoScrollViewPager;

/**
 * activity_reading_along 布局的 ViewBinding 类.
 */
public final class ActivityReadingAlongBinding implements ViewBinding {
    public final @NonNull ImageView ivBack;

    /**
     * Bound as an ImageView; bind casts whatever view has id tvNext to that type.
     */
    public final @NonNull ImageView tvNext;

    /**
     * Typed as NoScrollViewPager, so the view with id vPager must be that class or a subclass, or
     * its assignment in bind throws ClassCastException.
     */
    public final @NonNull NoScrollViewPager vPager;

    private final @NonNull ConstraintLayout rootView;

    private ActivityReadingAlongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView tvNext, @NonNull NoScrollViewPager vPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvNext = tvNext;
        this.vPager = vPager;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReadingAlongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadingAlongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reading_along, parent, false);
        // parent must be non-null when attachToParent is true, since it is used directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadingAlongBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // id tracks the last lookup, so if tvNext is missing the message carries tvNext's resource
        // name, not ivBack's.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvNext;
            ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.vPager;
            NoScrollViewPager vPager = ViewBindings.findChildViewById(rootView, id);
            if (vPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups pass.
            return new ActivityReadingAlongBinding((ConstraintLayout) rootView, ivBack, tvNext,
                    vPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
