/*
 * Binds the grading_v2_item_3 layout to typed fields: a ConstraintLayout root and three children
 * with ids tv1, tv2 and tv3. Both inflate overloads end in bind, which finds each child, wraps it
 * with GradingV2QuesItemBinding.bind and hands all three to the private constructor. A layout that
 * lacks any of the ids makes bind throw rather than return a partial binding.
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

public final class GradingV2Item3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradingV2QuesItemBinding tv1;

  @NonNull
  public final GradingV2QuesItemBinding tv2;

  @NonNull
  public final GradingV2QuesItemBinding tv3;

  /**
   * Private, so only bind creates instances, and only after every child lookup has succeeded.
   */
  private GradingV2Item3Binding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2,
      @NonNull GradingV2QuesItemBinding tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2Item3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2Item3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so the parent only supplies layout
    // params and the returned view is the layout root, not the parent; the add happens separately
    // below.
    View root = inflater.inflate(R.layout.grading_v2_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2Item3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in the order tv1, tv2, tv3. If tv2 and tv3 are both missing, id is left at
      // R.id.tv2 and the exception names tv2.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GradingV2Item3Binding((ConstraintLayout) rootView, binding_tv1, binding_tv2,
          binding_tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
