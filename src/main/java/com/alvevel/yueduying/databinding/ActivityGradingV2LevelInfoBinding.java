/*
 * Binds the activity_grading_v2_level_info layout: its ConstraintLayout root holds a
 * BaseBackTitle2View and a SubsamplingScaleImageView, and both are exposed as non-null fields.
 * Both inflate overloads inflate the layout and pass the result to bind. bind finds each required
 * child by id and either builds the binding or throws, naming the first id it could not find. bind
 * can also be called directly on a tree that is already inflated.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityGradingV2LevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final SubsamplingScaleImageView ivScale;

  /**
   * Private, so bind is the only way to build an instance, and every field is known to be
   * non-null.
   */
  private ActivityGradingV2LevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull SubsamplingScaleImageView ivScale) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.ivScale = ivScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradingV2LevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingV2LevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false resolves the root's layout params for that parent
    // but leaves attaching to the next step; attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_grading_v2_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingV2LevelInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.ivScale;
      SubsamplingScaleImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      return new ActivityGradingV2LevelInfoBinding((ConstraintLayout) rootView, backTitle,
          ivScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
