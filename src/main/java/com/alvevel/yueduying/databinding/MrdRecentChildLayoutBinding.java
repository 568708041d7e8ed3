/*
 * Binds the mrd_recent_child_layout resource to typed fields: a RecyclerView and a TextView under
 * a ConstraintLayout root. Both inflate overloads lead into the three-argument one, which builds
 * the tree, optionally adds it to the parent, then passes the root to bind. bind looks up each
 * required child by ID and either returns a binding holding them or throws naming the first ID it
 * could not find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class MrdRecentChildLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRecycleView;

    @NonNull
    public final TextView tvNoData;

    private MrdRecentChildLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvRecycleView, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.rvRecycleView = rvRecycleView;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MrdRecentChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrdRecentChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so parent only supplies layout params and addView
        // below does the attaching. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.mrd_recent_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MrdRecentChildLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that failed, which
        // skips the constructor.
        missingId: {
            id = R.id.rv_recycle_view;
            RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (rvRecycleView == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root class throws ClassCastException
            // here.
            return new MrdRecentChildLayoutBinding((ConstraintLayout) rootView, rvRecycleView,
                    tvNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
