/*
 * Binds the grading_test_question4 layout, exposing its ConstraintLayout root and three TextViews
 * as final fields. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both paths end in the same id checks, which reject a tree
 * lacking any of the three views.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class GradingTestQuestion4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQ4Asw1;

  @NonNull
  public final TextView tvQ4Asw2;

  @NonNull
  public final TextView tvQ4Asw3;

  private GradingTestQuestion4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvQ4Asw1,
      @NonNull TextView tvQ4Asw2, @NonNull TextView tvQ4Asw3) {
    this.rootView = rootView;
    this.tvQ4Asw1 = tvQ4Asw1;
    this.tvQ4Asw2 = tvQ4Asw2;
    this.tvQ4Asw3 = tvQ4Asw3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestQuestion4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestQuestion4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grading_test_question4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestQuestion4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is ever
    // reported even when several are absent.
    missingId: {
      id = R.id.tvQ4Asw1;
      TextView tvQ4Asw1 = rootView.findViewById(id);
      if (tvQ4Asw1 == null) {
        break missingId;
      }

      id = R.id.tvQ4Asw2;
      TextView tvQ4Asw2 = rootView.findViewById(id);
      if (tvQ4Asw2 == null) {
        break missingId;
      }

      id = R.id.tvQ4Asw3;
      TextView tvQ4Asw3 = rootView.findViewById(id);
      if (tvQ4Asw3 == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException instead of the
      // missing-view error.
      return new GradingTestQuestion4Binding((ConstraintLayout) rootView, tvQ4Asw1, tvQ4Asw2,
          tvQ4Asw3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
