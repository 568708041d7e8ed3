/*
 * Wraps the view tree inflated from R.layout.activity_finish_evaluation_pad and exposes its
 * fifteen required child views as final fields, so callers reach them without repeated
 * findViewById calls. Both inflate overloads end in bind, which resolves every child by id against
 * the root and only then calls the private constructor, so no instance exists with a child
 * missing. A missing child ends in a NullPointerException that names its id. A root that is not a
 * ConstraintLayout fails the cast in bind. Instances hold no other state, and since every field is
 * final no view is swapped after construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout's children.
 */
public final class ActivityFinishEvaluationBinding2 implements ViewBinding {
    /**
     * The root that bind received, cast to ConstraintLayout; it is the same reference, not a copy,
     * and every public field is a descendant found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Declared as plain View, so bind accepts any View class under iv_avatar_bg and callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View ivAvatarBg;

    /**
     * Held as the Lottie animation view class, so animation calls can be made on it directly.
     */
    @NonNull
    public final LottieAnimationView lavAnimView;

    @NonNull
    public final TextView tvCheckReport;

    @NonNull
    public final TextView tvFinishTips;

    @NonNull
    public final TextView tvOutTips;

    @NonNull
    public final TextView tvReEvaluation;

    @NonNull
    public final TextView tvReadingAbility;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvScoreUnit;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View vContentBg;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vMedal;

    /**
     * Private, so bind is the only creator and calls it only after every lookup returned non-null;
     * each field is therefore non-null for the binding's life.
     */
    private ActivityFinishEvaluationBinding2(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivAvatar,
            @NonNull View ivAvatarBg, @NonNull LottieAnimationView lavAnimView,
            @NonNull TextView tvCheckReport, @NonNull TextView tvFinishTips,
            @NonNull TextView tvOutTips, @NonNull TextView tvReEvaluation,
            @NonNull TextView tvReadingAbility, @NonNull TextView tvScore,
            @NonNull TextView tvScoreUnit, @NonNull TextView tvUserName, @NonNull View vContentBg,
            @NonNull View vDivider, @NonNull View vMedal) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.lavAnimView = lavAnimView;
        this.tvCheckReport = tvCheckReport;
        this.tvFinishTips = tvFinishTips;
        this.tvOutTips = tvOutTips;
        this.tvReEvaluation = tvReEvaluation;
        this.tvReadingAbility = tvReadingAbility;
        this.tvScore = tvScore;
        this.tvScoreUnit = tvScoreUnit;
        this.tvUserName = tvUserName;
        this.vContentBg = vContentBg;
        this.vDivider = vDivider;
        this.vMedal = vMedal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, the same object for the whole life of the
        // binding.
        return rootView;
    }

    @NonNull
    public static ActivityFinishEvaluationBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached; the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinishEvaluationBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than the
        // parent; a given parent only supplies layout params here, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_finish_evaluation_pad, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinishEvaluationBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // Each failed null check breaks out of this labeled block with id still holding the id
        // that failed; reaching the return means all fifteen lookups succeeded.
        missingId: {
            id = R.id.backTitle;
            // findChildViewById is generic, so its result is cast to BaseBackTitle2View on
            // assignment; a view with this id but another class throws ClassCastException instead
            // of taking the missing-id path.
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg;
            View ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.lav_anim_view;
            LottieAnimationView lavAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lavAnimView == null) {
                break missingId;
            }

            id = R.id.tv_check_report;
            TextView tvCheckReport = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckReport == null) {
                break missingId;
            }

            id = R.id.tv_finish_tips;
            TextView tvFinishTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTips == null) {
                break missingId;
            }

            id = R.id.tv_out_tips;
            TextView tvOutTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOutTips == null) {
                break missingId;
            }

            id = R.id.tv_re_evaluation;
            TextView tvReEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (tvReEvaluation == null) {
                break missingId;
            }

            id = R.id.tv_reading_ability;
            TextView tvReadingAbility = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingAbility == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_score_unit;
            TextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreUnit == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.v_content_bg;
            View vContentBg = ViewBindings.findChildViewById(rootView, id);
            if (vContentBg == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_medal;
            View vMedal = ViewBindings.findChildViewById(rootView, id);
            if (vMedal == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new ActivityFinishEvaluationBinding2((ConstraintLayout) rootView, backTitle,
                    ivAvatar, ivAvatarBg, lavAnimView, tvCheckReport, tvFinishTips, tvOutTips,
                    tvReEvaluation, tvReadingAbility, tvScore, tvScoreUnit, tvUserName, vContentBg,
                    vDivider, vMedal);
        }
        // Example: if tv_score is absent, the first nine lookups pass, id equals R.id.tv_score at
        // the break, and the message ends with the full resource name, such as
        // package:id/tv_score.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
