/*
 * Binds the grading_v2_item_8 layout, whose ConstraintLayout root holds eight children with ids
 * tv1 to tv8, to public final GradingV2QuesItemBinding fields. Callers inflate through either
 * overload or call bind on an existing view. bind searches the ids in ascending order, wraps each
 * found child and builds the instance only after the eighth succeeds. If any id is absent, the
 * first missing one is reported by name in a NullPointerException, so no half-filled binding is
 * ever returned.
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

public final class GradingV2Item8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields tv1 to tv8 match ids tv1 to tv8 one to one, in the same order as the constructor
   * parameters and the lookups in bind.
   */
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

  @NonNull
  public final GradingV2QuesItemBinding tv7;

  @NonNull
  public final GradingV2QuesItemBinding tv8;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private GradingV2Item8Binding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2,
      @NonNull GradingV2QuesItemBinding tv3, @NonNull GradingV2QuesItemBinding tv4,
      @NonNull GradingV2QuesItemBinding tv5, @NonNull GradingV2QuesItemBinding tv6,
      @NonNull GradingV2QuesItemBinding tv7, @NonNull GradingV2QuesItemBinding tv8) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2Item8Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2Item8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because attaching during inflate would
    // return the parent. Adding afterwards keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.grading_v2_item_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2Item8Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so the break carries the failing id out of the block.
      // With tv5 and tv7 missing, the search stops at tv5, and tv6 to tv8 are never examined.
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

      id = R.id.tv7;
      View tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv7 = GradingV2QuesItemBinding.bind(tv7);

      id = R.id.tv8;
      View tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv8 = GradingV2QuesItemBinding.bind(tv8);

      // Casting needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new GradingV2Item8Binding((ConstraintLayout) rootView, binding_tv1, binding_tv2,
          binding_tv3, binding_tv4, binding_tv5, binding_tv6, binding_tv7, binding_tv8);
    }
    // Maps the id to its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
