/*
 * Binds the view_reading_along_end layout to seven typed children under a ConstraintLayout root,
 * among them a nested ConstraintLayout, a RecyclerView and a LottieFixView. inflate produces the
 * view tree unattached, and bind resolves each child by id in declaration order, building the
 * binding only when every lookup is non-null. The first null lookup ends bind with a
 * NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.palfish.reading.camp.R;

public final class ReadingAlongEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRetest;

    @NonNull
    public final ImageView ivRetestLabel;

    @NonNull
    public final LottieFixView lvSpeaker;

    @NonNull
    public final TextView tvDesc;

    /**
     * A second ConstraintLayout inside the tree, separate from rootView; it is looked up by id
     * like any other child.
     */
    @NonNull
    public final ConstraintLayout vBottomContainer;

    @NonNull
    public final View vTopBg;

    @NonNull
    public final RecyclerView vTopContainer;

    /**
     * Private; instances come only from bind, with all seven children already checked non-null.
     */
    private ReadingAlongEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRetest,
            @NonNull ImageView ivRetestLabel, @NonNull LottieFixView lvSpeaker,
            @NonNull TextView tvDesc, @NonNull ConstraintLayout vBottomContainer,
            @NonNull View vTopBg, @NonNull RecyclerView vTopContainer) {
        this.rootView = rootView;
        this.ivRetest = ivRetest;
        this.ivRetestLabel = ivRetestLabel;
        this.lvSpeaker = lvSpeaker;
        this.tvDesc = tvDesc;
        this.vBottomContainer = vBottomContainer;
        this.vTopBg = vTopBg;
        this.vTopContainer = vTopContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingAlongEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadingAlongEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so root is this layout's root view; a supplied parent only
        // feeds layout params to it.
        View root = inflater.inflate(R.layout.view_reading_along_end, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadingAlongEndBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // id is assigned before each lookup, so a break carries the failing id out of the block.
        // For example, a missing vTopBg leaves id = R.id.vTopBg after five successful lookups.
        missingId: {
            id = R.id.ivRetest;
            ImageView ivRetest = ViewBindings.findChildViewById(rootView, id);
            if (ivRetest == null) {
                break missingId;
            }

            id = R.id.ivRetestLabel;
            ImageView ivRetestLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivRetestLabel == null) {
                break missingId;
            }

            id = R.id.lvSpeaker;
            LottieFixView lvSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (lvSpeaker == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.vBottomContainer;
            ConstraintLayout vBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (vBottomContainer == null) {
                break missingId;
            }

            id = R.id.vTopBg;
            View vTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vTopBg == null) {
                break missingId;
            }

            id = R.id.vTopContainer;
            RecyclerView vTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (vTopContainer == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the root view is of
            // another class.
            return new ReadingAlongEndBinding((ConstraintLayout) rootView, ivRetest, ivRetestLabel,
                    lvSpeaker, tvDesc, vBottomContainer, vTopBg, vTopContainer);
        }
        // Resource name of the first missing id, used as the message suffix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
