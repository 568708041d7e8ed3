/*
 * Binds the views of the grading_v2_level_details layout to typed fields, so callers reach them
 * without doing their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves each of the nineteen required children by id in a fixed order and
 * constructs the binding only once all of them are found. Every field is final and set once in the
 * private constructor, so an instance always refers to the tree it was built from. The root view
 * must be a ConstraintLayout.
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

public final class GradingV2LevelDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached only through getRoot, unlike the child
   * views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llInfoRoot;

  /**
   * root1 to root4, tvNum1 to tvNum4 and tvDes1 to tvDes4 share the suffixes 1 to 4, but bind
   * resolves each by its own id. Adding a fifth set means a new field, constructor parameter,
   * assignment and lookup.
   */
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
   * Private, so instances come only from bind after every lookup has returned non-null. Many
   * parameters share a type, so reordering them here or in the call in bind still compiles but
   * wires views to the wrong fields.
   */
  private GradingV2LevelDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llInfoRoot,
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
  public static GradingV2LevelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from. Use the three-argument overload when the view's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2LevelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if given, is still used to build the
    // root's layout params, and attaching is done by hand below. Attaching here would make inflate
    // return the parent instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.grading_v2_level_details, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2LevelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the order decides which id the exception names. If
      // tvDes1 and tvRight are both absent, the block is left at tvDes1 and tvRight is never
      // checked.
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

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's root to
      // be a ConstraintLayout; any other root type throws a ClassCastException here.
      return new GradingV2LevelDetailsBinding((ConstraintLayout) rootView, ivLeft, ivRight,
          llInfoRoot, root1, root2, root3, root4, rootLeft, rootRight, tvDes1, tvDes2, tvDes3,
          tvDes4, tvLeft, tvNum1, tvNum2, tvNum3, tvNum4, tvRight);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a package:type/entry name, such as com.alvevel.yueduying:id/tvRight, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
