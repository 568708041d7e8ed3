/*
 * Binds the word evaluation result layout: a title bar, an avatar image and its background, an
 * animation view, several text views and background and divider views, all required. The root is
 * also exposed as main. inflate loads the layout and passes its root to bind. bind looks the
 * children up in a fixed order and throws naming the first missing id.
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

public final class WordEvalResultViewBinding implements ViewBinding {
  /**
   * Same object as main; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View ivAvatarBg;

  /**
   * Typed as LottieAnimationView, so the view under lav_anim_view must be of that type or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavAnimView;

  /**
   * The root view itself, not a child found by id. A lookup could not return it, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvFinishTips;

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
  public final TextView tvWordCount;

  @NonNull
  public final View vContentBg;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vMedal;

  /**
   * Private, so only bind creates instances, after every lookup is non-null. Each field is
   * assigned once and is final.
   */
  private WordEvalResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull ImageView ivAvatar, @NonNull View ivAvatarBg,
      @NonNull LottieAnimationView lavAnimView, @NonNull ConstraintLayout main,
      @NonNull TextView tvFinishTips, @NonNull TextView tvReEvaluation,
      @NonNull TextView tvReadingAbility, @NonNull TextView tvScore, @NonNull TextView tvScoreUnit,
      @NonNull TextView tvUserName, @NonNull TextView tvWordCount, @NonNull View vContentBg,
      @NonNull View vDivider, @NonNull View vMedal) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordEvalResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordEvalResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it instead. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_memory_word_evaluation_result_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordEvalResultViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order the views are passed to the constructor, and the first null ends
    // the block. Example: with tv_score and v_medal both missing, the message names tv_score.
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

      // This cast sits between lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after the first four views are found but before tv_finish_tips is
      // checked. No id is set, so this step is never the one named in the message.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // If the root is not a ViewGroup, findChildViewById returns null and the first lookup,
      // backTitle, is the one reported.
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

      // rootView is cast a second time here; main was already cast from it, so both fields hold
      // the same object.
      return new WordEvalResultViewBinding((ConstraintLayout) rootView, backTitle, ivAvatar,
          ivAvatarBg, lavAnimView, main, tvFinishTips, tvReEvaluation, tvReadingAbility, tvScore,
          tvScoreUnit, tvUserName, tvWordCount, vContentBg, vDivider, vMedal);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of id, which
    // completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
