/*
 * Binds the view tree of R.layout.activity_set_new_winning_goal_pad: ten child views are looked up
 * by id, and an eleventh field, main, is the root itself. inflate builds the tree and hands it to
 * bind, which checks each child in a fixed order and builds the binding only if all are present.
 * Because main is taken from the root and not looked up, it can never be reported as missing, and
 * main and getRoot return the same object. A missing child surfaces as a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.BottomTriangleLayout;
import com.palfish.reading.camp.R;

public final class ActivitySetNewWinningGoalBinding implements ViewBinding {
    /**
     * Same object as main; both come from casting the view handed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final BottomTriangleLayout bubbleContainer;

    /**
     * A ConstraintLayout helper view; it is still a child with an id, so bind requires it like the
     * rest.
     */
    @NonNull
    public final Guideline guidelineLeftColEnd;

    @NonNull
    public final LottieAnimationView ivFire;

    @NonNull
    public final LinearLayout llGoalOptions;

    /**
     * Holds the root, not a descendant; bind assigns it by casting rootView.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvBubbleDay;

    @NonNull
    public final TextView tvBubbleTips;

    @NonNull
    public final TextView tvUnit;

    /**
     * Private, so instances come only from bind, after all ten lookups succeeded.
     */
    private ActivitySetNewWinningGoalBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull TextView btnConfirm,
            @NonNull BottomTriangleLayout bubbleContainer, @NonNull Guideline guidelineLeftColEnd,
            @NonNull LottieAnimationView ivFire, @NonNull LinearLayout llGoalOptions,
            @NonNull ConstraintLayout main, @NonNull ScrollView svContent,
            @NonNull TextView tvBubbleDay, @NonNull TextView tvBubbleTips, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.btnConfirm = btnConfirm;
        this.bubbleContainer = bubbleContainer;
        this.guidelineLeftColEnd = guidelineLeftColEnd;
        this.ivFire = ivFire;
        this.llGoalOptions = llGoalOptions;
        this.main = main;
        this.svContent = svContent;
        this.tvBubbleDay = tvBubbleDay;
        this.tvBubbleTips = tvBubbleTips;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetNewWinningGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetNewWinningGoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_set_new_winning_goal_pad, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetNewWinningGoalBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break leaves id at the last id tried, which the code after the block reports.
        missingId: {
            id = R.id.backTitle;
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.bubble_container;
            // The generic lookup is cast to BottomTriangleLayout on assignment, so a view with
            // this id but another class throws ClassCastException.
            BottomTriangleLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (bubbleContainer == null) {
                break missingId;
            }

            id = R.id.guideline_left_col_end;
            Guideline guidelineLeftColEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeftColEnd == null) {
                break missingId;
            }

            id = R.id.iv_fire;
            LottieAnimationView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) {
                break missingId;
            }

            id = R.id.ll_goal_options;
            LinearLayout llGoalOptions = ViewBindings.findChildViewById(rootView, id);
            if (llGoalOptions == null) {
                break missingId;
            }

            // No lookup or null check: the root itself is used, and id keeps R.id.ll_goal_options,
            // which is harmless because id is reassigned before the next break. A root of another
            // class throws ClassCastException here, after the first six lookups.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_bubble_day;
            TextView tvBubbleDay = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleDay == null) {
                break missingId;
            }

            id = R.id.tv_bubble_tips;
            TextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleTips == null) {
                break missingId;
            }

            // This id is tvUnit in camel case, unlike the snake-case ids around it; the R field
            // must match the layout's id exactly.
            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside main, so the binding stores the same
            // reference twice.
            return new ActivitySetNewWinningGoalBinding((ConstraintLayout) rootView, backTitle,
                    btnConfirm, bubbleContainer, guidelineLeftColEnd, ivFire, llGoalOptions, main,
                    svContent, tvBubbleDay, tvBubbleTips, tvUnit);
        }
        // Example: if tv_bubble_tips is absent, id equals R.id.tv_bubble_tips at the break, and
        // getResourceName turns it into the full name placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
