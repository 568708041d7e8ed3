/*
 * Gives typed access to the root ConstraintLayout and four TextViews of the
 * grading_test_question4_1 layout. Either inflate overload inflates that layout and hands the root
 * to bind. bind looks up every required view by id and only then builds the instance through the
 * private constructor, so no field is null. The first view that cannot be found stops binding with
 * an exception.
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

public final class GradingTestQuestion41Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQ41Asw1;

  @NonNull
  public final TextView tvQ41Asw2;

  @NonNull
  public final TextView tvQ41Asw3;

  @NonNull
  public final TextView tvQ41Asw4;

  private GradingTestQuestion41Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQ41Asw1, @NonNull TextView tvQ41Asw2, @NonNull TextView tvQ41Asw3,
      @NonNull TextView tvQ41Asw4) {
    this.rootView = rootView;
    this.tvQ41Asw1 = tvQ41Asw1;
    this.tvQ41Asw2 = tvQ41Asw2;
    this.tvQ41Asw3 = tvQ41Asw3;
    this.tvQ41Asw4 = tvQ41Asw4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestQuestion41Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestQuestion41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attachToRoot is forced to false, so the inflater can take layout params
    // from the parent while still returning the inflated root. When attachToParent is true the
    // root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.grading_test_question4_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestQuestion41Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. With
    // tvQ41Asw1 and tvQ41Asw2 present but tvQ41Asw3 absent, tvQ41Asw4 is never looked up and the
    // error reports tvQ41Asw3.
    missingId: {
      id = R.id.tvQ41Asw1;
      TextView tvQ41Asw1 = rootView.findViewById(id);
      if (tvQ41Asw1 == null) {
        break missingId;
      }

      id = R.id.tvQ41Asw2;
      TextView tvQ41Asw2 = rootView.findViewById(id);
      if (tvQ41Asw2 == null) {
        break missingId;
      }

      id = R.id.tvQ41Asw3;
      TextView tvQ41Asw3 = rootView.findViewById(id);
      if (tvQ41Asw3 == null) {
        break missingId;
      }

      id = R.id.tvQ41Asw4;
      TextView tvQ41Asw4 = rootView.findViewById(id);
      if (tvQ41Asw4 == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GradingTestQuestion41Binding((ConstraintLayout) rootView, tvQ41Asw1, tvQ41Asw2,
          tvQ41Asw3, tvQ41Asw4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
