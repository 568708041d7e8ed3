/*
 * Gives typed, final references to the ConstraintLayout root and twelve child views of one
 * inflated layout. inflate builds the tree and defers to bind. bind resolves the twelve ids in a
 * fixed order and throws a NullPointerException naming the first one not found, so it never
 * returns a partial binding. Fields are assigned once in the private constructor, which only bind
 * calls.
 */
package com.alvevel.base.databinding;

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
import com.alvevel.base.R;

public final class IncludeMediaTrackAnimBinding implements ViewBinding {
  /**
   * Same object as clParent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivGoOnLearn;

  /**
   * The declared type, not the iv prefix, decides the check in bind: the view found under
   * iv_interaction_fish must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView ivInteractionFish;

  @NonNull
  public final ImageView ivPlayRecorde;

  @NonNull
  public final ImageView ivRecordeMic;

  @NonNull
  public final ImageView ivScoreStatus;

  @NonNull
  public final LottieAnimationView lavAnimView;

  @NonNull
  public final LottieAnimationView lavBackView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoOnLearn;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVoiceScore;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup in bind.
   */
  @NonNull
  public final View vInteractionBg;

  /**
   * Parameters follow the field order. bind passes the root twice, as rootView and as clParent.
   */
  private IncludeMediaTrackAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivGoOnLearn,
      @NonNull LottieAnimationView ivInteractionFish, @NonNull ImageView ivPlayRecorde,
      @NonNull ImageView ivRecordeMic, @NonNull ImageView ivScoreStatus,
      @NonNull LottieAnimationView lavAnimView, @NonNull LottieAnimationView lavBackView,
      @NonNull TextView tvCountDown, @NonNull TextView tvGoOnLearn, @NonNull TextView tvSkip,
      @NonNull TextView tvVoiceScore, @NonNull View vInteractionBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivGoOnLearn = ivGoOnLearn;
    this.ivInteractionFish = ivInteractionFish;
    this.ivPlayRecorde = ivPlayRecorde;
    this.ivRecordeMic = ivRecordeMic;
    this.ivScoreStatus = ivScoreStatus;
    this.lavAnimView = lavAnimView;
    this.lavBackView = lavBackView;
    this.tvCountDown = tvCountDown;
    this.tvGoOnLearn = tvGoOnLearn;
    this.tvSkip = tvSkip;
    this.tvVoiceScore = tvVoiceScore;
    this.vInteractionBg = vInteractionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaTrackAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaTrackAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root handed to bind stays the layout's own root. The
    // manual addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_media_track_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaTrackAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast comes first: a root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_go_on_learn;
      // Each lookup yields null when the id is absent below the root. A found view of the wrong
      // class fails the cast on assignment instead.
      ImageView ivGoOnLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivGoOnLearn == null) {
        break missingId;
      }

      id = R.id.iv_interaction_fish;
      LottieAnimationView ivInteractionFish = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractionFish == null) {
        break missingId;
      }

      id = R.id.iv_play_recorde;
      ImageView ivPlayRecorde = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecorde == null) {
        break missingId;
      }

      id = R.id.iv_recorde_mic;
      ImageView ivRecordeMic = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordeMic == null) {
        break missingId;
      }

      id = R.id.iv_score_status;
      ImageView ivScoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreStatus == null) {
        break missingId;
      }

      id = R.id.lav_anim_view;
      LottieAnimationView lavAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimView == null) {
        break missingId;
      }

      id = R.id.lav_back_view;
      LottieAnimationView lavBackView = ViewBindings.findChildViewById(rootView, id);
      if (lavBackView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_go_on_learn;
      TextView tvGoOnLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOnLearn == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      // Example: if tv_skip is absent, the nine earlier lookups have succeeded and id is left at
      // R.id.tv_skip. tv_voice_score and v_interaction_bg are never searched.
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_voice_score;
      TextView tvVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceScore == null) {
        break missingId;
      }

      id = R.id.v_interaction_bg;
      View vInteractionBg = ViewBindings.findChildViewById(rootView, id);
      if (vInteractionBg == null) {
        break missingId;
      }

      return new IncludeMediaTrackAnimBinding((ConstraintLayout) rootView, clParent, ivGoOnLearn,
          ivInteractionFish, ivPlayRecorde, ivRecordeMic, ivScoreStatus, lavAnimView, lavBackView,
          tvCountDown, tvGoOnLearn, tvSkip, tvVoiceScore, vInteractionBg);
    }
    // getResourceName gives the full resource name of the id left by the break, and that name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
