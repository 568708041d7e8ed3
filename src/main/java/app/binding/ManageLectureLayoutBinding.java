/*
 * Wraps the mrd_include_manage_lecture_layout_pad layout: a ConstraintLayout with a select
 * container and three TextViews for finishing, the selection count and unselecting all. inflate
 * builds the tree and passes its root to bind. bind finds each child by id in field order and
 * builds the binding only when all four are present; otherwise it throws with the name of the
 * first one missing. The public fields are final, so a binding always refers to the views of one
 * inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class ManageLectureLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rlAddSelectContainer;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvSelectCount;

    @NonNull
    public final TextView tvUnselectedAll;

    /**
     * Reachable only from bind after every lookup has returned a view, so every field is non-null.
     */
    private ManageLectureLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout rlAddSelectContainer, @NonNull TextView tvFinish,
            @NonNull TextView tvSelectCount, @NonNull TextView tvUnselectedAll) {
        this.rootView = rootView;
        this.rlAddSelectContainer = rlAddSelectContainer;
        this.tvFinish = tvFinish;
        this.tvSelectCount = tvSelectCount;
        this.tvUnselectedAll = tvUnselectedAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageLectureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManageLectureLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens through the explicit
        // addView, so attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.mrd_include_manage_lecture_layout_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id first, so the break below always leaves the id that could not be
     * found.
     */
    @NonNull
    public static ManageLectureLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rl_add_select_container;
            // The found view is cast to RelativeLayout on assignment. A different view class with
            // this id fails with ClassCastException, not with the missing-view message.
            RelativeLayout rlAddSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAddSelectContainer == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tv_select_count;
            TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) {
                break missingId;
            }

            id = R.id.tv_unselected_all;
            TextView tvUnselectedAll = ViewBindings.findChildViewById(rootView, id);
            if (tvUnselectedAll == null) {
                break missingId;
            }

            // The root is cast here, so a root of another class fails only after all four children
            // were found.
            return new ManageLectureLayoutBinding((ConstraintLayout) rootView,
                    rlAddSelectContainer, tvFinish, tvSelectCount, tvUnselectedAll);
        }
        // For example, when tv_select_count is the first id not found, lookup of tv_unselected_all
        // never runs, and the message names tv_select_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
