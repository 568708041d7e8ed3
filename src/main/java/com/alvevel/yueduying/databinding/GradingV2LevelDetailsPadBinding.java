/*
 * Binds the views of grading_v2_level_details_pad, looking up the same nineteen ids in the same
 * order and exposing the same public fields as GradingV2LevelDetailsBinding; only the inflated
 * layout resource differs. The two classes share no type beyond ViewBinding, so code that fills
 * either one must be written against each class separately. inflate builds the tree and hands the
 * root to bind, which checks every required child before the private constructor stores them in
 * final fields. The root view must be a ConstraintLayout.
 */
package com.alvevel.yueduying.databinding;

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

import com.alvevel.yueduying.R;

public final class GradingV2LevelDetailsPadBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llInfoRoot;

  @NonNull
  public final ConstraintLayout root1;

  @NonNull
  public final ConstraintLayout root2;

  @NonNull
  public final ConstraintLayout root3;

  @NonNull
  public final ConstraintLayout root4;

  @NonNull
  public final ConstraintLayout rootLeft;

  @NonNull
  public final ConstraintLayout rootRight;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDes3;

  @NonNull
  public final TextView tvDes4;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvRight;

  /**
   * Only bind calls this, and only with non-null views. Parameters of the same type can be swapped
   * without a compile error, so the argument order in bind must match this list exactly.
   */
  private GradingV2LevelDetailsPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llInfoRoot,
      @NonNull ConstraintLayout root1, @NonNull ConstraintLayout root2,
      @NonNull ConstraintLayout root3, @NonNull ConstraintLayout root4,
      @NonNull ConstraintLayout rootLeft, @NonNull ConstraintLayout rootRight,
      @NonNull TextView tvDes1, @NonNull TextView tvDes2, @NonNull TextView tvDes3,
      @NonNull TextView tvDes4, @NonNull TextView tvLeft, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llInfoRoot = llInfoRoot;
    this.root1 = root1;
    this.root2 = root2;
    this.root3 = root3;
    this.root4 = root4;
    this.rootLeft = rootLeft;
    this.rootRight = rootRight;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvDes4 = tvDes4;
    this.tvLeft = tvLeft;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2LevelDetailsPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2LevelDetailsPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: it would then return the parent rather than this
    // layout's root, and bind would look for the ids under the wrong view. Here the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.grading_v2_level_details_pad, parent, false);
    // When true, the root is appended as the parent's last child; parent must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2LevelDetailsPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id names exactly the view
      // that failed. For example, a layout lacking only llInfoRoot is reported as llInfoRoot after
      // ivLeft and ivRight were found.
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llInfoRoot;
      LinearLayout llInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (llInfoRoot == null) {
        break missingId;
      }

      id = R.id.root1;
      ConstraintLayout root1 = ViewBindings.findChildViewById(rootView, id);
      if (root1 == null) {
        break missingId;
      }

      id = R.id.root2;
      ConstraintLayout root2 = ViewBindings.findChildViewById(rootView, id);
      if (root2 == null) {
        break missingId;
      }

      id = R.id.root3;
      ConstraintLayout root3 = ViewBindings.findChildViewById(rootView, id);
      if (root3 == null) {
        break missingId;
      }

      id = R.id.root4;
      ConstraintLayout root4 = ViewBindings.findChildViewById(rootView, id);
      if (root4 == null) {
        break missingId;
      }

      id = R.id.rootLeft;
      ConstraintLayout rootLeft = ViewBindings.findChildViewById(rootView, id);
      if (rootLeft == null) {
        break missingId;
      }

      id = R.id.rootRight;
      ConstraintLayout rootRight = ViewBindings.findChildViewById(rootView, id);
      if (rootRight == null) {
        break missingId;
      }

      id = R.id.tvDes1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tvDes2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tvDes3;
      TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes3 == null) {
        break missingId;
      }

      id = R.id.tvDes4;
      TextView tvDes4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes4 == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNum1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tvNum2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tvNum3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tvNum4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // All nineteen views were found. The root is cast to ConstraintLayout, which throws a
      // ClassCastException for any other root type.
      return new GradingV2LevelDetailsPadBinding((ConstraintLayout) rootView, ivLeft, ivRight,
          llInfoRoot, root1, root2, root3, root4, rootLeft, rootRight, tvDes1, tvDes2, tvDes3,
          tvDes4, tvLeft, tvNum1, tvNum2, tvNum3, tvNum4, tvRight);
    }
    // Converts the failing id into its full resource name, so the message identifies the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing child always ends in this exception, so no caller holds a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
