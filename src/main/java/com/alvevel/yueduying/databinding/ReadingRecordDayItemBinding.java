/*
 * Binds the reading_record_day_item layout, whose root is a ConstraintLayout holding two
 * ImageViews and one TextView, to typed fields. Both inflate overloads end in bind, which looks up
 * ivCurDay, ivState and tvText in that order and throws a NullPointerException naming the first
 * one absent.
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

import com.alvevel.yueduying.R;

public final class ReadingRecordDayItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCurDay;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvText;

    /**
     * Only bind calls this, after each view argument has been found non-null.
     */
    private ReadingRecordDayItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView ivCurDay, @NonNull ImageView ivState,
                                        @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivCurDay = ivCurDay;
        this.ivState = ivState;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingRecordDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadingRecordDayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the call returns the layout root; parent only supplies
        // layout params, and attaching is done below. A true attachToParent with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.reading_record_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadingRecordDayItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break out of this block leaves it holding the id
        // that was not found.
        missingId: {
            id = R.id.ivCurDay;
            ImageView ivCurDay = ViewBindings.findChildViewById(rootView, id);
            if (ivCurDay == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all three lookups have passed.
            return new ReadingRecordDayItemBinding((ConstraintLayout) rootView, ivCurDay, ivState,
                    tvText);
        }
        // getResourceName gives the package:type/entry name, so for a missing tvText the message
        // ends in id/tvText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
