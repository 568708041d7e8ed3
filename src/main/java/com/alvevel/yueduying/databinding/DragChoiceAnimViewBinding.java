/*
 * Binds drag_choice_anim_view, whose root must be a ConstraintLayout, to typed references for a
 * BaseBackTitle2View, a DragConstraintLayoutView, an ImageView and two LottieAnimationViews.
 * inflate creates the tree and calls bind. bind requires all five children and otherwise throws,
 * so a binding object is only built when every field is non-null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.config.view.DragConstraintLayoutView;

public final class DragChoiceAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final DragConstraintLayoutView dragRoot;

  @NonNull
  public final ImageView ivScoreStatus;

  @NonNull
  public final LottieAnimationView lavBackView;

  @NonNull
  public final LottieAnimationView lavFishView;

  private DragChoiceAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull DragConstraintLayoutView dragRoot,
      @NonNull ImageView ivScoreStatus, @NonNull LottieAnimationView lavBackView,
      @NonNull LottieAnimationView lavFishView) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.dragRoot = dragRoot;
    this.ivScoreStatus = ivScoreStatus;
    this.lavBackView = lavBackView;
    this.lavFishView = lavFishView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragChoiceAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragChoiceAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The optional addView afterwards means the tree
    // is inflated and bound the same way in both attach modes.
    View root = inflater.inflate(R.layout.drag_choice_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragChoiceAnimViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error path
    // with id set to the view that was not found. For example, if lav_back_view is absent,
    // backTitle, dragRoot and iv_score_status pass, and the message names lav_back_view.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.dragRoot;
      DragConstraintLayoutView dragRoot = ViewBindings.findChildViewById(rootView, id);
      if (dragRoot == null) {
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

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with
      // ClassCastException, and only after all five lookups have succeeded.
      return new DragChoiceAnimViewBinding((ConstraintLayout) rootView, backTitle, dragRoot,
          ivScoreStatus, lavBackView, lavFishView);
    }
    // getResourceName turns the numeric ID into its full resource name so that the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
