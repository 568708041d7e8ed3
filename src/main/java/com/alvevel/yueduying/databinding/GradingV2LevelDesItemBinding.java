/*
 * Binds the grading_v2_level_des_item layout, a ConstraintLayout root with an ImageView ivLabel
 * and a TextView tvInfo. Both inflate overloads pass the inflated root to bind. bind finds the two
 * children in that order and throws a NullPointerException naming the first id it cannot find.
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

import com.alvevel.yueduying.R;

public final class GradingV2LevelDesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvInfo;

  private GradingV2LevelDesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabel, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2LevelDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2LevelDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root; when attachToParent is true, the
    // parent is attached on the next line instead.
    View root = inflater.inflate(R.layout.grading_v2_level_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2LevelDesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivLabel;
      // The found view is cast to ImageView on assignment, so a view with this id but of another
      // type throws ClassCastException instead of breaking out.
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // If ivLabel and tvInfo are both missing, only ivLabel is reported. The root itself must be
      // a ConstraintLayout for this cast.
      return new GradingV2LevelDesItemBinding((ConstraintLayout) rootView, ivLabel, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
