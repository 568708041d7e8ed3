/*
 * Wraps one inflated layout whose root is a ConstraintLayout, giving callers typed, final
 * references to six child views instead of repeated id lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each child in a fixed order and hands them all to the
 * private constructor. Because bind is the only caller of that constructor, every field of a
 * returned instance is non-null.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.R;

public final class IncludeMediaMultiChoiceAnimBinding implements ViewBinding {
  /**
   * Same object as clParent, kept so getRoot can return it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivPlayChoice;

  @NonNull
  public final ImageView ivScoreStatus;

  @NonNull
  public final LottieAnimationView lavBackView;

  @NonNull
  public final LottieAnimationView lavFishView;

  @NonNull
  public final LinearLayout llChoiceContainer;

  @NonNull
  public final TextView tvChoiceName;

  private IncludeMediaMultiChoiceAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivPlayChoice,
      @NonNull ImageView ivScoreStatus, @NonNull LottieAnimationView lavBackView,
      @NonNull LottieAnimationView lavFishView, @NonNull LinearLayout llChoiceContainer,
      @NonNull TextView tvChoiceName) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivPlayChoice = ivPlayChoice;
    this.ivScoreStatus = ivScoreStatus;
    this.lavBackView = lavBackView;
    this.lavFishView = lavFishView;
    this.llChoiceContainer = llChoiceContainer;
    this.tvChoiceName = tvChoiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaMultiChoiceAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaMultiChoiceAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps bind working on the
    // layout's own root rather than on parent. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_media_multi_choice_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaMultiChoiceAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child can be reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_play_choice;
      // Null means no view with this id was found under the root. A found view of another class
      // fails the cast on this assignment instead.
      ImageView ivPlayChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayChoice == null) {
        break missingId;
      }

      id = R.id.iv_score_status;
      ImageView ivScoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreStatus == null) {
        break missingId;
      }

      id = R.id.lav_back_view;
      LottieAnimationView lavBackView = ViewBindings.findChildViewById(rootView, id);
      if (lavBackView == null) {
        break missingId;
      }

      id = R.id.lav_fish_view;
      LottieAnimationView lavFishView = ViewBindings.findChildViewById(rootView, id);
      if (lavFishView == null) {
        break missingId;
      }

      id = R.id.ll_choice_container;
      LinearLayout llChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceContainer == null) {
        break missingId;
      }

      id = R.id.tv_choice_name;
      TextView tvChoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceName == null) {
        break missingId;
      }

      return new IncludeMediaMultiChoiceAnimBinding((ConstraintLayout) rootView, clParent,
          ivPlayChoice, ivScoreStatus, lavBackView, lavFishView, llChoiceContainer, tvChoiceName);
    }
    // For example, if every view down to lav_fish_view is found but ll_choice_container is not, id
    // still holds R.id.ll_choice_container, tv_choice_name is never looked up, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
