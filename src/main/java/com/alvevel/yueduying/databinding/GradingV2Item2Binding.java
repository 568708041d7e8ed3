/*
 * Binds the grading_v2_item_2 layout, a ConstraintLayout root with two children, tv1 and tv2, each
 * wrapped in a GradingV2QuesItemBinding. Both inflate overloads end in bind, the only caller of
 * the private constructor, which throws a NullPointerException naming the first absent child
 * instead of returning a partial binding.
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

public final class GradingV2Item2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the child with id tv1; tv2 is built the same way from its own id.
   */
  @NonNull
  public final GradingV2QuesItemBinding tv1;

  @NonNull
  public final GradingV2QuesItemBinding tv2;

  private GradingV2Item2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2Item2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2Item2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens through
    // addView, so root stays this layout's own root.
    View root = inflater.inflate(R.layout.grading_v2_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2Item2Binding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv1;
      View tv1;
      tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv1 = GradingV2QuesItemBinding.bind(tv1);

      id = R.id.tv2;
      View tv2;
      // Reached only if tv1 was found; when both children are absent, only tv1 is named in the
      // error.
      tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv2 = GradingV2QuesItemBinding.bind(tv2);

      return new GradingV2Item2Binding((ConstraintLayout) rootView, binding_tv1, binding_tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
