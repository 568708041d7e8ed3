/*
 * Wraps the activity_sing_song_pklist screen: a title bar, a list container, an empty-data view,
 * learned and unlearned tab frames with their texts, a tab row and an included list layout.
 * inflate passes the new root to bind, which resolves each child by id in order and, for the
 * included layout, hands the found view to RvHorizontalLayoutBinding.bind. The root is kept twice,
 * privately as rootContainer for getRoot and publicly as rootView. A child missing at this level
 * makes bind throw with its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.RvHorizontalLayoutBinding;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

public final class SingSongPkListBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is the same object as the public rootView field, since bind passes
     * the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootContainer;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final ConstraintLayout clListContainer;

    @NonNull
    public final EmptyNoDataView emptyData;

    @NonNull
    public final FrameLayout flLearnedTab;

    @NonNull
    public final FrameLayout flUnlearnedTab;

    /**
     * A nested binding rather than a view, so callers reach the included layout's children through
     * it.
     */
    @NonNull
    public final RvHorizontalLayoutBinding iRefreshLayout;

    @NonNull
    public final LinearLayout llTabContainer;

    /**
     * Unlike other bindings, the public rootView here is not a looked-up child. It is the root
     * itself, and getRoot() returns it under the name rootContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLearnedTab;

    @NonNull
    public final TextView tvUnlearnedTab;

    private SingSongPkListBinding(@NonNull ConstraintLayout rootContainer,
            @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clListContainer,
            @NonNull EmptyNoDataView emptyData, @NonNull FrameLayout flLearnedTab,
            @NonNull FrameLayout flUnlearnedTab,
            @NonNull RvHorizontalLayoutBinding iRefreshLayout,
            @NonNull LinearLayout llTabContainer, @NonNull ConstraintLayout rootView,
            @NonNull TextView tvLearnedTab, @NonNull TextView tvUnlearnedTab) {
        this.rootContainer = rootContainer;
        this.backTitle = backTitle;
        this.clListContainer = clListContainer;
        this.emptyData = emptyData;
        this.flLearnedTab = flLearnedTab;
        this.flUnlearnedTab = flUnlearnedTab;
        this.iRefreshLayout = iRefreshLayout;
        this.llTabContainer = llTabContainer;
        this.rootView = rootView;
        this.tvLearnedTab = tvLearnedTab;
        this.tvUnlearnedTab = tvUnlearnedTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootContainer;
    }

    @NonNull
    public static SingSongPkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingSongPkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done by the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sing_song_pklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingSongPkListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order with id set first, so the exception names the first child
            // that is absent.
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.clListContainer;
            ConstraintLayout clListContainer = ViewBindings.findChildViewById(rootView, id);
            if (clListContainer == null) {
                break missingId;
            }

            id = R.id.emptyData;
            EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
            if (emptyData == null) {
                break missingId;
            }

            id = R.id.flLearnedTab;
            FrameLayout flLearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (flLearnedTab == null) {
                break missingId;
            }

            id = R.id.flUnlearnedTab;
            FrameLayout flUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (flUnlearnedTab == null) {
                break missingId;
            }

            id = R.id.iRefreshLayout;
            // Only the included layout's root is found here, as a plain View. Its own children are
            // resolved by the nested bind call below.
            View iRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (iRefreshLayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Any exception it throws is not caught here, so a
            // missing llTabContainer or tab text found later would not be reported.
            RvHorizontalLayoutBinding binditRefreshLayout = RvHorizontalLayoutBinding.bind(iRefreshLayout);

            id = R.id.llTabContainer;
            LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTabContainer == null) {
                break missingId;
            }

            // A root of a class other than ConstraintLayout throws ClassCastException here, before
            // the last two tab texts are checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvLearnedTab;
            TextView tvLearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnedTab == null) {
                break missingId;
            }

            id = R.id.tvUnlearnedTab;
            TextView tvUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlearnedTab == null) {
                break missingId;
            }

            // The root is passed twice, as rootContainer and as rootView, so both fields hold the
            // same view.
            return new SingSongPkListBinding((ConstraintLayout) rootView, backTitle,
                    clListContainer, emptyData, flLearnedTab, flUnlearnedTab, binditRefreshLayout,
                    llTabContainer, root, tvLearnedTab, tvUnlearnedTab);
        }
        // For example, if only tvUnlearnedTab is missing, every earlier lookup succeeds, id ends
        // at R.id.tvUnlearnedTab, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
