/*
 * Wraps the activity_memory_word_list_pad layout: a back title bar, a content card, a TabLayout, a
 * row of top tabs and a ViewPager. inflate builds the tree and passes the root to bind, which
 * resolves the children by id and keeps them in final fields. The root is stored twice, as the
 * private root returned by getRoot and as the public field main. A missing child makes bind throw
 * and return nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

public final class GarnoFenListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final ConstraintLayout clContentCard;

    @NonNull
    public final TabLayout hsvCategoryTabs;

    @NonNull
    public final LinearLayout llTopTabs;

    /**
     * The same object as the root returned by getRoot(), not a separate child view; bind fills it
     * by casting the root rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ViewPager vpWordGrid;

    private GarnoFenListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull ConstraintLayout clContentCard,
            @NonNull TabLayout hsvCategoryTabs, @NonNull LinearLayout llTopTabs,
            @NonNull ConstraintLayout main, @NonNull ViewPager vpWordGrid) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.clContentCard = clContentCard;
        this.hsvCategoryTabs = hsvCategoryTabs;
        this.llTopTabs = llTopTabs;
        this.main = main;
        this.vpWordGrid = vpWordGrid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no parent-specific layout params, and the caller must
     * attach it.
     */
    @NonNull
    public static GarnoFenListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GarnoFenListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. The explicit addView below does
        // the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_memory_word_list_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GarnoFenListBinding2 bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow field order, and id is set before each one so that a break carries
            // the id of the view not found.
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.cl_content_card;
            ConstraintLayout clContentCard = ViewBindings.findChildViewById(rootView, id);
            if (clContentCard == null) {
                break missingId;
            }

            id = R.id.hsv_category_tabs;
            TabLayout hsvCategoryTabs = ViewBindings.findChildViewById(rootView, id);
            if (hsvCategoryTabs == null) {
                break missingId;
            }

            id = R.id.ll_top_tabs;
            LinearLayout llTopTabs = ViewBindings.findChildViewById(rootView, id);
            if (llTopTabs == null) {
                break missingId;
            }

            // The root is cast here, between the lookups. A root that is not a ConstraintLayout
            // throws ClassCastException at this point, before vp_word_grid is checked, so a
            // missing vp_word_grid would not be reported.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.vp_word_grid;
            ViewPager vpWordGrid = ViewBindings.findChildViewById(rootView, id);
            if (vpWordGrid == null) {
                break missingId;
            }

            // The root appears twice in this call, once for the private root and once as main, so
            // both fields point to the same view.
            return new GarnoFenListBinding2((ConstraintLayout) rootView, backTitle,
                    clContentCard, hsvCategoryTabs, llTopTabs, main, vpWordGrid);
        }
        // If only vp_word_grid is missing, id still holds R.id.vp_word_grid and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
