/*
 * Binds the grading_test_before_pad layout the same way GradingTestBeforeBinding binds its own
 * layout: a ConstraintLayout root, an image under ivTina and a text view under tvGoTest. inflate
 * builds the layout, and bind resolves both ids in order, throwing with the first missing id's
 * name.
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

import com.alvevel.yueduying.R;

public final class GradingTestBeforePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTina;

  @NonNull
  public final TextView tvGoTest;

  private GradingTestBeforePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTina, @NonNull TextView tvGoTest) {
    this.rootView = rootView;
    this.ivTina = ivTina;
    this.tvGoTest = tvGoTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingTestBeforePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingTestBeforePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from GradingTestBeforeBinding. The ids looked up below are
    // the same, so this layout must declare both ivTina and tvGoTest.
    View root = inflater.inflate(R.layout.grading_test_before_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingTestBeforePadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivTina;
      ImageView ivTina = rootView.findViewById(id);
      if (ivTina == null) {
        break missingId;
      }

      id = R.id.tvGoTest;
      TextView tvGoTest = rootView.findViewById(id);
      if (tvGoTest == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so a root of any other type throws ClassCastException here even
      // when both children exist.
      return new GradingTestBeforePadBinding((ConstraintLayout) rootView, ivTina, tvGoTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
