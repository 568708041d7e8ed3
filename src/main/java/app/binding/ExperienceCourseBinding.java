/*
 * Binds the course screen layout to typed fields: inflate creates the view tree and hands its root
 * to bind, which looks up eleven required children by ID in a fixed order and returns a binding
 * holding them with the root. One child is wrapped in a nested IncludeExperienceCourseDescBinding
 * rather than kept as a raw View. The first lookup that finds nothing ends the search with an
 * exception, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.palfish.reading.camp.R;

public final class ExperienceCourseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncludeExperienceCourseDescBinding experienceCourseDesc;

  public final ImageView ivBack;

  public final LottieAnimationView ivFish;

  public final View ivStar;

  public final ImageView ivTeacher;

  public final LinearLayout llContainer;

  public final RecyclerView rvRecycleView;

  public final TextView tvCourseStartTime;

  public final TextView tvStarValue;

  public final View vStarBg;

  public final View vTeacherBg;

  private ExperienceCourseBinding(ConstraintLayout rootView,
      IncludeExperienceCourseDescBinding experienceCourseDesc, ImageView ivBack,
      LottieAnimationView ivFish, View ivStar, ImageView ivTeacher, LinearLayout llContainer,
      RecyclerView rvRecycleView, TextView tvCourseStartTime, TextView tvStarValue, View vStarBg,
      View vTeacherBg) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExperienceCourseBinding inflate(LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ExperienceCourseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when supplied, only lends layout params; false keeps the inflater from
    // attaching, and addView attaches only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_experience_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExperienceCourseBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception;
    // finishing every lookup returns from inside the block.
    missingId: {
      id = R.id.experience_course_desc;
      View experienceCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (experienceCourseDesc == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining checks, so it runs
      // even when a later view turns out to be missing.
      IncludeExperienceCourseDescBinding binding_experienceCourseDesc = IncludeExperienceCourseDescBinding.bind(experienceCourseDesc);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fish;
      // Assigning the generic result to a typed local inserts a cast, so a view with this ID but
      // another type throws ClassCastException instead of reaching the null check.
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

      return new ExperienceCourseBinding((ConstraintLayout) rootView, binding_experienceCourseDesc,
          ivBack, ivFish, ivStar, ivTeacher, llContainer, rvRecycleView, tvCourseStartTime,
          tvStarValue, vStarBg, vTeacherBg);
    }
    // Example: if iv_fish is absent, id still equals R.id.iv_fish, and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
