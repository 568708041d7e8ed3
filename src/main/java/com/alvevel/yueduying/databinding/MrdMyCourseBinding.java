/*
 * Wraps the mrd_my_course layout, a ConstraintLayout root, in a typed holder for a course selector
 * text view, a divider view, and the view with the ID i_refresh_view. That last view is exposed as
 * an IncludeRvLayoutBinding rather than a plain View. To do this, bind finds it first and hands it
 * to IncludeRvLayoutBinding.bind before looking up the other two. Both inflate overloads end in
 * bind.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class MrdMyCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding built from the view found at i_refresh_view, not that view itself.
   */
  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  @NonNull
  public final AppCompatTextView tvCourseSelector;

  @NonNull
  public final View vDivider;

  private MrdMyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRvLayoutBinding iRefreshView, @NonNull AppCompatTextView tvCourseSelector,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
    this.tvCourseSelector = tvCourseSelector;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The view is added by hand only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mrd_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdMyCourseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (iRefreshView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything IncludeRvLayoutBinding.bind throws
      // surfaces ahead of a missing tv_course_selector or v_divider.
      IncludeRvLayoutBinding binditRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

      id = R.id.tv_course_selector;
      AppCompatTextView tvCourseSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSelector == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new MrdMyCourseBinding((ConstraintLayout) rootView, binditRefreshView,
          tvCourseSelector, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
