/*
 * Binds the item_in_my_course_left_part layout, a LinearLayout root with a status ImageView and an
 * AutofitTextView for the course name. bind resolves iv_course_status and tv_course_name by id and
 * reuses the root itself as llContainer, then builds the instance. A missing id ends in an
 * exception naming it.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

public final class ItemInMyCourseLeftPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseStatus;

  /**
   * Same object as the root; bind assigns it from the cast root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed as the AutofitTextView library widget, so the layout must declare that class under
   * tv_course_name or the cast in bind fails.
   */
  @NonNull
  public final AutofitTextView tvCourseName;

  private ItemInMyCourseLeftPartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseStatus, @NonNull LinearLayout llContainer,
      @NonNull AutofitTextView tvCourseName) {
    this.rootView = rootView;
    this.ivCourseStatus = ivCourseStatus;
    this.llContainer = llContainer;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMyCourseLeftPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMyCourseLeftPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_my_course_left_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMyCourseLeftPartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_course_status;
      ImageView ivCourseStatus = (ImageView) rootView.findViewById(id);
      if (ivCourseStatus == null) {
        break missingId;
      }

      // Sits between the two lookups, so a non-LinearLayout root throws ClassCastException only
      // after iv_course_status has been found; if iv_course_status is missing, the missing-view
      // message comes first.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_course_name;
      AutofitTextView tvCourseName = (AutofitTextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      return new ItemInMyCourseLeftPartBinding((LinearLayout) rootView, ivCourseStatus, llContainer,
          tvCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
