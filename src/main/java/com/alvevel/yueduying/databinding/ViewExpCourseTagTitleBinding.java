/*
 * Holds typed references to the view_exp_course_tag_title layout: a LinearLayout root with two
 * ImageViews, a Space and a TextView. The inflate overloads create the tree and delegate to bind,
 * which looks up ivCourseStatus, ivExpandIcon, space and tvTitle in that order and throws naming
 * the first one missing, so the private constructor only gets found views.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewExpCourseTagTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final ImageView ivExpandIcon;

  /**
   * Typed Space, so a view with ID space of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTitle;

  private ViewExpCourseTagTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseStatus, @NonNull ImageView ivExpandIcon, @NonNull Space space,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCourseStatus = ivCourseStatus;
    this.ivExpandIcon = ivExpandIcon;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpCourseTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpCourseTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is added afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_exp_course_tag_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpCourseTagTitleBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // If ivExpandIcon is absent, for example, the break leaves id at R.id.ivExpandIcon, space and
    // tvTitle go unchecked, and the message carries the resource name of ivExpandIcon.
    missingId: {
      id = R.id.ivCourseStatus;
      ImageView ivCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatus == null) {
        break missingId;
      }

      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ViewExpCourseTagTitleBinding((LinearLayout) rootView, ivCourseStatus, ivExpandIcon,
          space, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
