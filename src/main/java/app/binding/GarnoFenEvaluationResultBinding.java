/*
 * Binds the views of the activity_memory_word_evaluation_result layout to typed public fields. The
 * inflate overloads create the tree and pass its root to bind. bind checks fourteen children by id
 * in a fixed order, uses the root itself as the main field, and calls the private constructor only
 * after every check passes. Fields are therefore never null on an instance. A missing child ends
 * binding with a NullPointerException that names the first absent id resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class GarnoFenEvaluationResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BaseBackTitle2View backTitle;

    public final ImageView ivAvatar;

    /**
     * Typed as a plain View, so anything beyond View methods needs a cast; the same holds for
     * vContentBg, vDivider and vMedal.
     */
    public final View ivAvatarBg;

    public final LottieAnimationView lavAnimView;

    /**
     * Refers to the same object as rootView, because bind assigns the root to both.
     */
    public final ConstraintLayout main;

    public final TextView tvFinishTips;

    public final TextView tvReEvaluation;

    public final TextView tvReadingAbility;

    public final TextView tvScore;

    public final TextView tvScoreUnit;

    public final TextView tvUserName;

    public final TextView tvWordCount;

    public final View vContentBg;

    public final View vDivider;

    public final View vMedal;

    /**
     * Private, so only bind builds instances; rootView and main arrive as separate parameters that
     * carry the same reference.
     */
    private GarnoFenEvaluationResultBinding(ConstraintLayout rootView,
            BaseBackTitle2View backTitle, ImageView ivAvatar, View ivAvatarBg,
            LottieAnimationView lavAnimView, ConstraintLayout main, TextView tvFinishTips,
            TextView tvReEvaluation, TextView tvReadingAbility, TextView tvScore,
            TextView tvScoreUnit, TextView tvUserName, TextView tvWordCount, View vContentBg,
            View vDivider, View vMedal) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.lavAnimView = lavAnimView;
        this.main = main;
        this.tvFinishTips = tvFinishTips;
        this.tvReEvaluation = tvReEvaluation;
        this.tvReadingAbility = tvReadingAbility;
        this.tvScore = tvScore;
        this.tvScoreUnit = tvScoreUnit;
        this.tvUserName = tvUserName;
        this.tvWordCount = tvWordCount;
        this.vContentBg = vContentBg;
        this.vDivider = vDivider;
        this.vMedal = vMedal;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GarnoFenEvaluationResultBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    public static GarnoFenEvaluationResultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the explicit addView
        // below, so the method returns this layout's root, not parent.
        View root = inflater.inflate(R.layout.activity_memory_word_evaluation_result, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this layout, and lookups search only beneath rootView, so a root without
     * children fails on backTitle. Order decides the message: with both tv_score and v_medal
     * absent, the break happens at tv_score, so only that name is reported.
     */
    public static GarnoFenEvaluationResultBinding bind(View rootView) {
        int id;
        // Each lookup breaks out with the id of the first view that is missing.
        missingId: {
            id = R.id.backTitle;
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

            // The "main" view is the root layout itself.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // The root cast just above runs before this and every later lookup. A root of the
            // wrong type therefore throws ClassCastException there, without reporting any missing
            // view further down.
            id = R.id.tv_finish_tips;
            TextView tvFinishTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTips == null) {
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

            id = R.id.tv_word_count;
            TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) {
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

            // Reached only when all fourteen lookups found a view; rootView is passed twice, once
            // as the root and once as main.
            return new GarnoFenEvaluationResultBinding((ConstraintLayout) rootView, backTitle,
                    ivAvatar, ivAvatarBg, lavAnimView, main, tvFinishTips, tvReEvaluation,
                    tvReadingAbility, tvScore, tvScoreUnit, tvUserName, tvWordCount, vContentBg,
                    vDivider, vMedal);
        }
        // id still holds the failed lookup's value because each step assigns id before searching;
        // getResourceName turns it into package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
