/*
 * Binds the grading_v2_item_4 layout, whose ConstraintLayout root holds four children with ids tv1
 * to tv4, to public final fields. Inflating always goes through bind, which looks up the children
 * in id order, wraps each with GradingV2QuesItemBinding.bind and builds the instance only once all
 * four are found. The first missing id turns into a NullPointerException that names it.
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

public final class GradingV2Item4Binding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind with all four bindings present.
   */
  private GradingV2Item4Binding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2,
      @NonNull GradingV2QuesItemBinding tv3, @NonNull GradingV2QuesItemBinding tv4) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2Item4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2Item4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the root view, not the
    // parent, as the input to bind.
    View root = inflater.inflate(R.layout.grading_v2_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2Item4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the break always leaves id at the child that
      // failed. For example, a missing tv3 stops the search before tv4 is checked, even if tv4 is
      // also absent.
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

      // Throws ClassCastException if the root view passed to bind is not a ConstraintLayout.
      return new GradingV2Item4Binding((ConstraintLayout) rootView, binding_tv1, binding_tv2,
          binding_tv3, binding_tv4);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
