/*
 * Wraps the activity_experience_course_pad layout so callers reach its children through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds every required child by ID under the root and hands them all to the private
 * constructor. bind also works on a tree inflated elsewhere. A missing child stops binding with a
 * NullPointerException that names the resource.
 */
package app.binding;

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

import com.palfish.reading.camp.R;

public final class ActivityExperienceCoursePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included description block, not the raw include view, so that
   * block's children are reached through this object.
   */
  @NonNull
  public final IncludeExperienceCourseDescBinding experienceCourseDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFish;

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
    // Passes no parent and no attachment, so the root's XML layout params are not applied; use the
    // three-argument overload when a parent should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceCoursePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies layout params here, and attaching
    // is done by the addView below. This keeps root as the layout's own view: inflate with
    // attachToRoot true would return the parent, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_experience_course_pad, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceCoursePadBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one aborts with its ID.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the ID that failed. For
      // example, if iv_back is absent, id equals R.id.iv_back when control reaches
      // getResourceName.
      id = R.id.experience_course_desc;
      View experienceCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (experienceCourseDesc == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ten lookups, so any exception it raises surfaces
      // before a later missing ID could be reported.
      IncludeExperienceCourseDescBinding binditExperienceCourseDesc = IncludeExperienceCourseDescBinding.bind(experienceCourseDesc);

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

      // The cast to ConstraintLayout happens only after all eleven children are found, so a root
      // of another type shows up as a ClassCastException only when every ID was present.
      return new ActivityExperienceCoursePadBinding((ConstraintLayout) rootView,
          binditExperienceCourseDesc, ivBack, ivFish, ivStar, ivTeacher, llContainer, rvRecycleView,
          tvCourseStartTime, tvStarValue, vStarBg, vTeacherBg);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form so the message names the view, and it throws Resources.NotFoundException instead if
    // these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
