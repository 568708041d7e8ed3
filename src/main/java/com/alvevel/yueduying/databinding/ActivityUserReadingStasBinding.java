/*
 * Provides typed references to the views of R.layout.activity_user_reading_stas: two radio
 * buttons, a radio group, a title, a back control, a recycler and several background views.
 * inflate creates the tree and passes the root to bind. bind looks up all ten ids in order and
 * throws a NullPointerException naming the first absent one; otherwise it hands the views to the
 * constructor. The root is kept only in the private rootView and is reached through getRoot.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.NormalBackView;
import com.alvevel.yueduying.R;

public final class ActivityUserReadingStasBinding implements ViewBinding {
    /**
     * The root ConstraintLayout; there is no public field for it, so callers use getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RadioButton rbEn;
    @NonNull
    public final RadioButton rbZh;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final NormalBackView vBack;
    @NonNull
    public final ImageView vBg;
    /**
     * vCenterBg, vCenterDivider and vTopBg are typed as plain View, so any view type under those
     * ids is accepted.
     */
    @NonNull
    public final View vCenterBg;
    @NonNull
    public final View vCenterDivider;
    @NonNull
    public final RadioGroup vGroup;
    @NonNull
    public final RecyclerView vRecycler;
    @NonNull
    public final View vTopBg;

    private ActivityUserReadingStasBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton rbEn, @NonNull RadioButton rbZh, @NonNull TextView tvTitle,
            @NonNull NormalBackView vBack, @NonNull ImageView vBg, @NonNull View vCenterBg,
            @NonNull View vCenterDivider, @NonNull RadioGroup vGroup,
            @NonNull RecyclerView vRecycler, @NonNull View vTopBg) {
        this.rootView = rootView;
        this.rbEn = rbEn;
        this.rbZh = rbZh;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
        this.vBg = vBg;
        this.vCenterBg = vCenterBg;
        this.vCenterDivider = vCenterDivider;
        this.vGroup = vGroup;
        this.vRecycler = vRecycler;
        this.vTopBg = vTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserReadingStasBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated detached, with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserReadingStasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent by
        // hand, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_user_reading_stas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserReadingStasBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break from this block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.rbEn;
            // Typed lookups such as this one also assume the view's class. If R.id.rbEn exists but
            // is not a RadioButton, the assignment throws ClassCastException instead of the
            // missing-id error.
            RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
            if (rbEn == null) {
                break missingId;
            }

            id = R.id.rbZh;
            RadioButton rbZh = ViewBindings.findChildViewById(rootView, id);
            if (rbZh == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBack;
            NormalBackView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.vBg;
            ImageView vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.vCenterBg;
            View vCenterBg = ViewBindings.findChildViewById(rootView, id);
            if (vCenterBg == null) {
                break missingId;
            }

            id = R.id.vCenterDivider;
            View vCenterDivider = ViewBindings.findChildViewById(rootView, id);
            if (vCenterDivider == null) {
                break missingId;
            }

            id = R.id.vGroup;
            RadioGroup vGroup = ViewBindings.findChildViewById(rootView, id);
            if (vGroup == null) {
                break missingId;
            }

            id = R.id.vRecycler;
            RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
            if (vRecycler == null) {
                break missingId;
            }

            id = R.id.vTopBg;
            View vTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vTopBg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException; it is
            // reached only once all ten lookups succeed.
            return new ActivityUserReadingStasBinding((ConstraintLayout) rootView, rbEn, rbZh,
                    tvTitle, vBack, vBg, vCenterBg, vCenterDivider, vGroup, vRecycler, vTopBg);
        }
        // Example: a layout without vTopBg passes nine checks, fails the last, and the message
        // ends with 'id/vTopBg'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
