/*
 * Binds R.layout.item_in_exp_prep_button_pad, whose ConstraintLayout root also serves as the
 * clRoot field, along with seven children found by id. inflate builds the tree and hands the root
 * to bind, which casts the root first and then resolves each child in order, building the binding
 * only if all are present. Missing children raise a NullPointerException naming the id, and a root
 * of another class raises ClassCastException before any lookup runs.
 */
package app.binding;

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

import com.palfish.reading.camp.R;

public final class ItemInExpPrepButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken from the root in bind, never looked up.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivStarIcon;

    @NonNull
    public final TextView tvActionButton;

    @NonNull
    public final TextView tvButtonDesc;

    @NonNull
    public final TextView tvButtonName;

    @NonNull
    public final TextView tvStarCount;

    @NonNull
    public final View vDivider;

    /**
     * Private, so only bind creates instances, once every child was found.
     */
    private ItemInExpPrepButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon,
            @NonNull ImageView ivStarIcon, @NonNull TextView tvActionButton,
            @NonNull TextView tvButtonDesc, @NonNull TextView tvButtonName,
            @NonNull TextView tvStarCount, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.ivStarIcon = ivStarIcon;
        this.tvActionButton = tvActionButton;
        this.tvButtonDesc = tvButtonDesc;
        this.tvButtonName = tvButtonName;
        this.tvStarCount = tvStarCount;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_in_exp_prep_button_pad, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInExpPrepButtonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // The cast runs before any id is assigned, so a root that is not a ConstraintLayout
            // throws ClassCastException before any child is checked; no break can happen here.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_icon;
            // The generic lookup is cast to ImageView on assignment, so a view with this id but
            // another class throws ClassCastException.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_star_icon;
            ImageView ivStarIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStarIcon == null) {
                break missingId;
            }

            id = R.id.tv_action_button;
            TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvActionButton == null) {
                break missingId;
            }

            id = R.id.tv_button_desc;
            TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonDesc == null) {
                break missingId;
            }

            id = R.id.tv_button_name;
            TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonName == null) {
                break missingId;
            }

            id = R.id.tv_star_count;
            TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStarCount == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // rootView is cast a second time and passed with clRoot, so the binding holds the same
            // reference twice.
            return new ItemInExpPrepButtonBinding((ConstraintLayout) rootView, clRoot, ivIcon,
                    ivStarIcon, tvActionButton, tvButtonDesc, tvButtonName, tvStarCount, vDivider);
        }
        // Example: if tv_star_count is absent, id equals R.id.tv_star_count at the break, and its
        // full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
