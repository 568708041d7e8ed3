/*
 * Wraps the views of the activity_finish_evaluation layout in one object, so callers reach each
 * view through a typed final field instead of repeated lookups. Callers start with either inflate
 * overload, which builds the layout and hands its root to bind; bind can also be called directly
 * on a view that already holds this layout. bind looks up fourteen child views in a fixed order
 * and throws on the first one not found, so a returned instance always has every field set.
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

public final class ActivityFinishEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final LottieAnimationView lavAnimView;

  @NonNull
  public final TextView tvCheckReport;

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
   * Private, so instances come only from bind, which has already rejected a null for every view
   * before calling here.
   */
  private ActivityFinishEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivAvatar,
      @NonNull View ivAvatarBg, @NonNull LottieAnimationView lavAnimView,
      @NonNull TextView tvCheckReport, @NonNull TextView tvOutTips,
      @NonNull TextView tvReEvaluation, @NonNull TextView tvReadingAbility,
      @NonNull TextView tvScore, @NonNull TextView tvScoreUnit, @NonNull TextView tvUserName,
      @NonNull View vContentBg, @NonNull View vDivider, @NonNull View vMedal) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.lavAnimView = lavAnimView;
    this.tvCheckReport = tvCheckReport;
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
  public static ActivityFinishEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because inflating with attach
    // true returns the parent rather than the layout root, and bind needs the root. When
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_finish_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishEvaluationBinding bind(@NonNull View rootView) {
    // Each step stores the id before looking it up, so after a break, id names the first view not
    // found. For example, if only tv_score and v_medal are absent, eight lookups succeed, the
    // ninth breaks out with id set to tv_score, and v_medal is never checked.
    int id;
    missingId: {
      id = R.id.backTitle;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result
      // type comes from the variable it is assigned to, so a view with this id but of another
      // class throws ClassCastException rather than reaching the missing-id path.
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

      return new ActivityFinishEvaluationBinding((ConstraintLayout) rootView, backTitle, ivAvatar,
          ivAvatarBg, lavAnimView, tvCheckReport, tvOutTips, tvReEvaluation, tvReadingAbility,
          tvScore, tvScoreUnit, tvUserName, vContentBg, vDivider, vMedal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
