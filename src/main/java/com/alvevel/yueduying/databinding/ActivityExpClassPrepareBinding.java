/*
 * Binds the views of the activity_exp_class_prepare layout to typed final fields so callers can
 * reach them without their own lookups. Either inflate overload builds the tree and hands its root
 * to bind. bind finds each required id under the root, wraps the five button includes in
 * ItemInExpPrepButtonBinding objects, and passes everything to the private constructor. A missing
 * view stops bind with a NullPointerException naming the first absent id, so a partial binding is
 * never returned.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class ActivityExpClassPrepareBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clButtonContainer;

  @NonNull
  public final ScrollView hsvContainer;

  /**
   * These five fields hold bindings for included button layouts, not the raw include views; bind
   * builds them from the views found under i_add_cal, i_add_teacher, i_reserve_live, i_sub_tips
   * and i_watch_video.
   */
  @NonNull
  public final ItemInExpPrepButtonBinding iAddCal;

  @NonNull
  public final ItemInExpPrepButtonBinding iAddTeacher;

  @NonNull
  public final ItemInExpPrepButtonBinding iReserveLive;

  @NonNull
  public final ItemInExpPrepButtonBinding iSubTips;

  @NonNull
  public final ItemInExpPrepButtonBinding iWatchVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFish;

  @NonNull
  public final View ivStar;

  @NonNull
  public final SelectableRoundedImageView ivVideoCover;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCourseStartTime;

  @NonNull
  public final TextView tvStarValue;

  @NonNull
  public final View vStarBg;

  @NonNull
  public final View vTvBg;

  @NonNull
  public final View vVideoPlay;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityExpClassPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clButtonContainer, @NonNull ScrollView hsvContainer,
      @NonNull ItemInExpPrepButtonBinding iAddCal, @NonNull ItemInExpPrepButtonBinding iAddTeacher,
      @NonNull ItemInExpPrepButtonBinding iReserveLive,
      @NonNull ItemInExpPrepButtonBinding iSubTips,
      @NonNull ItemInExpPrepButtonBinding iWatchVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivFish, @NonNull View ivStar,
      @NonNull SelectableRoundedImageView ivVideoCover, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCourseStartTime, @NonNull TextView tvStarValue, @NonNull View vStarBg,
      @NonNull View vTvBg, @NonNull View vVideoPlay) {
    this.rootView = rootView;
    this.clButtonContainer = clButtonContainer;
    this.hsvContainer = hsvContainer;
    this.iAddCal = iAddCal;
    this.iAddTeacher = iAddTeacher;
    this.iReserveLive = iReserveLive;
    this.iSubTips = iSubTips;
    this.iWatchVideo = iWatchVideo;
    this.ivBack = ivBack;
    this.ivFish = ivFish;
    this.ivStar = ivStar;
    this.ivVideoCover = ivVideoCover;
    this.llContainer = llContainer;
    this.tvCourseStartTime = tvCourseStartTime;
    this.tvStarValue = tvStarValue;
    this.vStarBg = vStarBg;
    this.vTvBg = vTvBg;
    this.vVideoPlay = vVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params,
   * and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityExpClassPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false, so parent only supplies layout params. The root is
   * then added by hand, which dereferences parent, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityExpClassPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exp_class_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any tree holding the seventeen ids below, not only one inflated here. The root itself
   * must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityExpClassPrepareBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the id that failed, and
    // the single throw after the block can report it.
    missingId: {
      id = R.id.cl_button_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      LinearLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.hsv_container;
      ScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.i_add_cal;
      View iAddCal = ViewBindings.findChildViewById(rootView, id);
      if (iAddCal == null) {
        break missingId;
      }
      // The include's binding is made before the remaining ids are looked up, so lookups and
      // nested binds run strictly in the listed order.
      ItemInExpPrepButtonBinding binding_iAddCal = ItemInExpPrepButtonBinding.bind(iAddCal);

      id = R.id.i_add_teacher;
      View iAddTeacher = ViewBindings.findChildViewById(rootView, id);
      if (iAddTeacher == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binding_iAddTeacher = ItemInExpPrepButtonBinding.bind(iAddTeacher);

      id = R.id.i_reserve_live;
      View iReserveLive = ViewBindings.findChildViewById(rootView, id);
      if (iReserveLive == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binding_iReserveLive = ItemInExpPrepButtonBinding.bind(iReserveLive);

      id = R.id.i_sub_tips;
      View iSubTips = ViewBindings.findChildViewById(rootView, id);
      if (iSubTips == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binding_iSubTips = ItemInExpPrepButtonBinding.bind(iSubTips);

      id = R.id.i_watch_video;
      View iWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (iWatchVideo == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binding_iWatchVideo = ItemInExpPrepButtonBinding.bind(iWatchVideo);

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

      id = R.id.iv_video_cover;
      SelectableRoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.v_tv_bg;
      View vTvBg = ViewBindings.findChildViewById(rootView, id);
      if (vTvBg == null) {
        break missingId;
      }

      id = R.id.v_video_play;
      View vVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlay == null) {
        break missingId;
      }

      return new ActivityExpClassPrepareBinding((ConstraintLayout) rootView, clButtonContainer,
          hsvContainer, binding_iAddCal, binding_iAddTeacher, binding_iReserveLive,
          binding_iSubTips, binding_iWatchVideo, ivBack, ivFish, ivStar, ivVideoCover, llContainer,
          tvCourseStartTime, tvStarValue, vStarBg, vTvBg, vVideoPlay);
    }
    // Converts the numeric id to its resource name in package:id/entry form. If both iv_back and
    // v_video_play are absent, only iv_back is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a null out of the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
