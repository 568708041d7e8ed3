/*
 * Binds the grading_v2_item_6 layout to six GradingV2QuesItemBinding fields, tv1 to tv6, under a
 * ConstraintLayout root. The inflate overloads only produce the root view; bind does the work. It
 * looks up each id in order, wraps the found child and stops at the first gap. Because the
 * constructor is private and is only reached after all six lookups, no instance ever has an unset
 * slot. A missing child is reported as a NullPointerException carrying that child's resource name.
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

import com.alvevel.yueduying.R;

public final class GradingV2Item6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradingV2QuesItemBinding tv1;

  @NonNull
  public final GradingV2QuesItemBinding tv2;

  @NonNull
  public final GradingV2QuesItemBinding tv3;

  @NonNull
  public final GradingV2QuesItemBinding tv4;

  @NonNull
  public final GradingV2QuesItemBinding tv5;

  @NonNull
  public final GradingV2QuesItemBinding tv6;

  /**
   * Only reached from bind after all six children were found.
   */
  private GradingV2Item6Binding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2,
      @NonNull GradingV2QuesItemBinding tv3, @NonNull GradingV2QuesItemBinding tv4,
      @NonNull GradingV2QuesItemBinding tv5, @NonNull GradingV2QuesItemBinding tv6) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2Item6Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2Item6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only to build layout params. Attaching is left to addView
    // so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.grading_v2_item_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2Item6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Order matters for the error. If tv1 is present but tv2, tv4 and tv6 are absent, the block
      // exits at tv2 and that is the id reported.
      id = R.id.tv1;
      View tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv1 = GradingV2QuesItemBinding.bind(tv1);

      id = R.id.tv2;
      View tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv2 = GradingV2QuesItemBinding.bind(tv2);

      id = R.id.tv3;
      View tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv3 = GradingV2QuesItemBinding.bind(tv3);

      id = R.id.tv4;
      View tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv4 = GradingV2QuesItemBinding.bind(tv4);

      id = R.id.tv5;
      View tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv5 = GradingV2QuesItemBinding.bind(tv5);

      id = R.id.tv6;
      View tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv6 = GradingV2QuesItemBinding.bind(tv6);

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new GradingV2Item6Binding((ConstraintLayout) rootView, binding_tv1, binding_tv2,
          binding_tv3, binding_tv4, binding_tv5, binding_tv6);
    }
    // Reached only through a break, with id holding the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
