/*
 * Binds the view_exp_course_tag_items layout, a LinearLayout root with an ImageView ivCourseStatus
 * and a TextView tvTitle. inflate creates the tree and calls bind, which finds both children by ID
 * and passes them with the root to the private constructor, or throws naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewExpCourseTagItemsBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the ConstraintLayout roots of most holders here, so getRoot()
   * returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final TextView tvTitle;

  private ViewExpCourseTagItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCourseStatus = ivCourseStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpCourseTagItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpCourseTagItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; the add below runs on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_exp_course_tag_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpCourseTagItemsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // ivCourseStatus is checked first, so if both children are absent the message names
    // ivCourseStatus.
    missingId: {
      id = R.id.ivCourseStatus;
      ImageView ivCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new ViewExpCourseTagItemsBinding((LinearLayout) rootView, ivCourseStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
