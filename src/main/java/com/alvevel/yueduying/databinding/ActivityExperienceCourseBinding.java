/*
 * Binds the activity_experience_course layout to typed final fields, including a nested
 * IncludeExperienceCourseDescBinding for the experience_course_desc include, a LottieAnimationView
 * and a RecyclerView. inflate builds the tree and calls bind, which looks up eleven ids in a fixed
 * order, wraps the include first, and hands the results to the private constructor. The first id
 * that cannot be found ends bind with a NullPointerException carrying its resource name, so a
 * returned binding always has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.yueduying.R;

public final class ActivityExperienceCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for an included layout rather than the include view itself; it is created in bind
   * before any other lookup.
   */
  @NonNull
  public final IncludeExperienceCourseDescBinding experienceCourseDesc;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LottieAnimationView, so the view under iv_fish in this layout must be that class or a
   * subclass. findChildViewById's generic result is cast at assignment.
   */
  @NonNull
  public final LottieAnimationView ivFish;

  @NonNull
  public final View ivStar;

  @NonNull
  public final ImageView ivTeacher;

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

  private ActivityExperienceCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeExperienceCourseDescBinding experienceCourseDesc, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView ivFish, @NonNull View ivStar, @NonNull ImageView ivTeacher,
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
  public static ActivityExperienceCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so parent only shapes the root's layout params, then
   * attaches by hand. A true flag therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityExperienceCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_experience_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a throw from bind leaves the root inside parent.
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry the eleven ids. The root itself is never matched by
   * the lookups and must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityExperienceCourseBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.experience_course_desc;
      View experienceCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (experienceCourseDesc == null) {
        break missingId;
      }
      // Built straight after the include is found, so the nested bind runs before iv_back and the
      // rest are checked.
      IncludeExperienceCourseDescBinding binding_experienceCourseDesc = IncludeExperienceCourseDescBinding.bind(experienceCourseDesc);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fish;
      LottieAnimationView ivFish = ViewBindings.findChildViewById(rootView, id);
      if (ivFish == null) {
        break missingId;
      }

      id = R.id.iv_star;
      View ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached once all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityExperienceCourseBinding((ConstraintLayout) rootView,
          binding_experienceCourseDesc, ivBack, ivFish, ivStar, ivTeacher, llContainer,
          rvRecycleView, tvCourseStartTime, tvStarValue, vStarBg, vTeacherBg);
    }
    // For a tree missing rv_recycle_view and v_teacher_bg, the message names rv_recycle_view, the
    // earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
