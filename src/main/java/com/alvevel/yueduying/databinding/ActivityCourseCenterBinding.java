/*
 * Wraps the course-center layout so callers reach its back button, title text and shelf pager
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which also
 * accepts an already inflated view. bind finds each child by ID once and stops with an exception
 * at the first one absent.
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
import androidx.viewpager.widget.ViewPager;

import com.alvevel.yueduying.R;

public final class ActivityCourseCenterBinding implements ViewBinding {
  /**
   * Same object as clCourseContainer, because bind casts the one root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCourseContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCourseCenterName;

  @NonNull
  public final ViewPager vpBookShelf;

  private ActivityCourseCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseContainer, @NonNull ImageView ivBack,
      @NonNull TextView tvCourseCenterName, @NonNull ViewPager vpBookShelf) {
    this.rootView = rootView;
    this.clCourseContainer = clCourseContainer;
    this.ivBack = ivBack;
    this.tvCourseCenterName = tvCourseCenterName;
    this.vpBookShelf = vpBookShelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params and the explicit
    // addView below does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCenterBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException before any child
    // lookup runs.
    ConstraintLayout clCourseContainer = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so breaking out on the first null leaves id
    // naming the absent view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_course_center_name;
      TextView tvCourseCenterName = rootView.findViewById(id);
      if (tvCourseCenterName == null) {
        break missingId;
      }

      id = R.id.vp_book_shelf;
      ViewPager vpBookShelf = rootView.findViewById(id);
      if (vpBookShelf == null) {
        break missingId;
      }

      return new ActivityCourseCenterBinding((ConstraintLayout) rootView, clCourseContainer,
          ivBack, tvCourseCenterName, vpBookShelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
