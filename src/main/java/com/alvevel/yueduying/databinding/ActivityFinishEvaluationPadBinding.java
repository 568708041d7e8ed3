/*
 * Collects the views of the activity_finish_evaluation_pad layout into final typed fields: a
 * BaseBackTitle2View, an ImageView, a LottieAnimationView, eight TextViews and four plain Views.
 * inflate builds the tree from that layout and passes its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind performs fifteen id lookups in field order,
 * stops at the first absent view and throws a NullPointerException that names it. Only a fully
 * resolved tree yields an instance, so no field of a returned binding is null.
 */
package com.alvevel.yueduying.databinding;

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
import com.alvevel.yueduying.R;

public final class ActivityFinishEvaluationPadBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it holds the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as plain View although its name starts with iv, so ImageView methods need a cast.
   */
  @NonNull
  public final View ivAvatarBg;

  /**
   * A Lottie library view; this binding only stores the reference and starts no animation itself.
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
   * Private, so every instance passes through bind's checks first.
   */
  private ActivityFinishEvaluationPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivAvatar, @NonNull View ivAvatarBg,
      @NonNull LottieAnimationView lavAnimView, @NonNull TextView tvCheckReport,
      @NonNull TextView tvFinishTips, @NonNull TextView tvOutTips, @NonNull TextView tvReEvaluation,
      @NonNull TextView tvReadingAbility, @NonNull TextView tvScore, @NonNull TextView tvScoreUnit,
      @NonNull TextView tvUserName, @NonNull View vContentBg, @NonNull View vDivider,
      @NonNull View vMedal) {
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
    return rootView;
  }

  @NonNull
  public static ActivityFinishEvaluationPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishEvaluationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is this layout's root; attaching, if
    // requested, is done below.
    View root = inflater.inflate(R.layout.activity_finish_evaluation_pad, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishEvaluationPadBinding bind(@NonNull View rootView) {
    // Set before each search and kept after a break, so it names the view that was not found.
    int id;
    missingId: {
      // Checks run in field order; if both tv_score and tv_user_name are absent, only tv_score
      // appears in the error.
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
      // The declared type drives findChildViewById's result type, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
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

      // Reached only after all fifteen lookups succeed; the root cast can still fail here if the
      // root is not a ConstraintLayout.
      return new ActivityFinishEvaluationPadBinding((ConstraintLayout) rootView, backTitle, ivAvatar,
          ivAvatarBg, lavAnimView, tvCheckReport, tvFinishTips, tvOutTips, tvReEvaluation,
          tvReadingAbility, tvScore, tvScoreUnit, tvUserName, vContentBg, vDivider, vMedal);
    }
    // Reached only via a break; the id is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
