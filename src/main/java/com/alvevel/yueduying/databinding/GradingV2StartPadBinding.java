/*
 * Inflates or wraps the grading_v2_start_pad layout with the same three child ids and field names
 * as GradingV2StartBinding, so that layout must also define ivInfo, ivTina and tvGoTest. The
 * inflate overloads lead into bind, which checks the children in order, throws a
 * NullPointerException naming the first missing one, and otherwise builds the object through the
 * private constructor with all fields non-null.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class GradingV2StartPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivTina;

  @NonNull
  public final TextView tvGoTest;

  /**
   * Only bind calls this, after every child has been found.
   */
  private GradingV2StartPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ImageView ivTina, @NonNull TextView tvGoTest) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivTina = ivTina;
    this.tvGoTest = tvGoTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2StartPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2StartPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for LayoutParams and leaving attachToParent false here keeps the attach
    // under the explicit check below.
    View root = inflater.inflate(R.layout.grading_v2_start_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2StartPadBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first failed lookup leaves id at that child; if ivInfo is absent, the message names
      // ivInfo whatever else is missing.
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivTina;
      ImageView ivTina = ViewBindings.findChildViewById(rootView, id);
      if (ivTina == null) {
        break missingId;
      }

      id = R.id.tvGoTest;
      TextView tvGoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTest == null) {
        break missingId;
      }

      return new GradingV2StartPadBinding((ConstraintLayout) rootView, ivInfo, ivTina, tvGoTest);
    }
    // Converts the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
