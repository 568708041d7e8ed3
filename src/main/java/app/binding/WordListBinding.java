/*
 * Wraps the inflated word-list screen from R.layout.activity_ket_word_list, giving typed fields
 * for its title bar, tab row, count label, list container, empty-data view and an included
 * refresh-list layout. Inflation always ends in bind, which looks up each required child by id,
 * binds the included layout through RvLayoutBinding, and builds the object only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.RvLayoutBinding;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.widget.EmptyNoDataView;
import com.palfish.reading.camp.R;

public final class WordListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final ConstraintLayout clListContainer;

    @NonNull
    public final EmptyNoDataView emptyData;

    /**
     * A nested binding for the included refresh layout rather than a view; bind builds it from the
     * child found under R.id.iRefreshLayout.
     */
    @NonNull
    public final RvLayoutBinding iRefreshLayout;

    @NonNull
    public final LinearLayout llTabContainer;

    @NonNull
    public final TextView tvLearnedTab;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvUnlearnedTab;

    /**
     * Private so that only bind creates instances, with every argument already checked for null.
     */
    private WordListBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clListContainer,
            @NonNull EmptyNoDataView emptyData, @NonNull RvLayoutBinding iRefreshLayout,
            @NonNull LinearLayout llTabContainer, @NonNull TextView tvLearnedTab,
            @NonNull TextView tvReadCount, @NonNull TextView tvUnlearnedTab) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.clListContainer = clListContainer;
        this.emptyData = emptyData;
        this.iRefreshLayout = iRefreshLayout;
        this.llTabContainer = llTabContainer;
        this.tvLearnedTab = tvLearnedTab;
        this.tvReadCount = tvReadCount;
        this.tvUnlearnedTab = tvUnlearnedTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, leaving the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs; attaching happens afterwards, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_ket_word_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by id.
        int id;
        // Lookups run in field order and the first null breaks out with id set to that child's id;
        // if tvReadCount is absent, the six earlier children were found and the message names
        // tvReadCount.
        missingId: {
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

            id = R.id.empty_data;
            EmptyNoDataView emptyData = ViewBindings.findChildViewById(rootView, id);
            if (emptyData == null) {
                break missingId;
            }

            id = R.id.iRefreshLayout;
            View iRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (iRefreshLayout == null) {
                break missingId;
            }
            // A missing child inside the included layout makes RvLayoutBinding.bind throw, before
            // llTabContainer and the tab labels are looked up.
            RvLayoutBinding binditRefreshLayout = RvLayoutBinding.bind(iRefreshLayout);

            id = R.id.llTabContainer;
            LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTabContainer == null) {
                break missingId;
            }

            id = R.id.tvLearnedTab;
            TextView tvLearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnedTab == null) {
                break missingId;
            }

            id = R.id.tvReadCount;
            TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCount == null) {
                break missingId;
            }

            id = R.id.tvUnlearnedTab;
            TextView tvUnlearnedTab = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlearnedTab == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast needs the root to be a
            // ConstraintLayout.
            return new WordListBinding((ConstraintLayout) rootView, backTitle, clListContainer,
                    emptyData, binditRefreshLayout, llTabContainer, tvLearnedTab, tvReadCount,
                    tvUnlearnedTab);
        }
        // Only reached by a break, so id is always the id of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
