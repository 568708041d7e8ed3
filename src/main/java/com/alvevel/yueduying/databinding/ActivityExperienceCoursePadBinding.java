/*
 * Holds typed references to the views of the activity_experience_course_pad layout, so callers
 * reach them without repeated id lookups. An instance comes from either inflate overload, which
 * creates the view tree and then calls bind, or from bind alone on a tree inflated elsewhere. The
 * constructor is private, so bind is the single place an instance is built. bind resolves eleven
 * children by id, wrapping one of them in a nested binding for the included description section.
 * It fails with a NullPointerException naming the first id it cannot find, so a returned binding
 * never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ActivityExperienceCoursePadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by handing the found include root to IncludeExperienceCourseDescBinding.bind, so the
   * included section's views are reached through this object rather than directly.
   */
  @NonNull
  public final IncludeExperienceCourseDescBinding experienceCourseDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFish;

  /**
   * Typed as plain View despite the iv prefix, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View ivStar;

  @NonNull
  public final View ivTeacher;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvRecycleView;

  @NonNull
  public final TextView tvCourseStartTime;

  @NonNull
  public final TextView tvStarValue;

  @NonNull
  public final View vStarBg;

  @NonNull
  public final View vTeacherBg;

  private ActivityExperienceCoursePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeExperienceCourseDescBinding experienceCourseDesc, @NonNull ImageView ivBack,
      @NonNull ImageView ivFish, @NonNull View ivStar, @NonNull View ivTeacher,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvRecycleView,
      @NonNull TextView tvCourseStartTime, @NonNull TextView tvStarValue, @NonNull View vStarBg,
      @NonNull View vTeacherBg) {
    this.rootView = rootView;
    this.experienceCourseDesc = experienceCourseDesc;
    this.ivBack = ivBack;
    this.ivFish = ivFish;
    this.ivStar = ivStar;
    this.ivTeacher = ivTeacher;
    this.llContainer = llContainer;
    this.rvRecycleView = rvRecycleView;
    this.tvCourseStartTime = tvCourseStartTime;
    this.tvStarValue = tvStarValue;
    this.vStarBg = vStarBg;
    this.vTeacherBg = vTeacherBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperienceCoursePadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceCoursePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards; passing parent still
    // lets the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_experience_course_pad, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceCoursePadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Each step sets id before searching, and the steps run in a fixed order, so only the first
      // absent view is reported; for example, if iv_back and iv_fish are both absent, the message
      // names iv_back.
      id = R.id.experience_course_desc;
      View experienceCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (experienceCourseDesc == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining ten
      // lookups run.
      IncludeExperienceCourseDescBinding binding_experienceCourseDesc = IncludeExperienceCourseDescBinding.bind(experienceCourseDesc);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fish;
      ImageView ivFish = ViewBindings.findChildViewById(rootView, id);
      if (ivFish == null) {
        break missingId;
      }

      id = R.id.iv_star;
      View ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      View ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_recycle_view;
      RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_course_start_time;
      TextView tvCourseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarValue == null) {
        break missingId;
      }

      id = R.id.v_star_bg;
      View vStarBg = ViewBindings.findChildViewById(rootView, id);
      if (vStarBg == null) {
        break missingId;
      }

      id = R.id.v_teacher_bg;
      View vTeacherBg = ViewBindings.findChildViewById(rootView, id);
      if (vTeacherBg == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityExperienceCoursePadBinding((ConstraintLayout) rootView,
          binding_experienceCourseDesc, ivBack, ivFish, ivStar, ivTeacher, llContainer,
          rvRecycleView, tvCourseStartTime, tvStarValue, vStarBg, vTeacherBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
