/*
 * Binds the activity_exp_class_prepare_pad layout to typed final fields, mirroring
 * ActivityExpClassPrepareBinding field for field. It differs by inflating the pad layout and
 * wrapping the five button includes in ItemInExpPrepButtonPadBinding. inflate builds the tree and
 * passes its root to bind, which looks up all seventeen ids in a fixed order and nests the include
 * bindings as it goes. bind calls the private constructor only when every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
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

public final class ActivityExpClassPreparePadBinding implements ViewBinding {
  /**
   * Private root of the bound tree; getRoot returns it typed as ConstraintLayout, the type bind
   * casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clButtonContainer;

  @NonNull
  public final ScrollView hsvContainer;

  /**
   * Typed as the pad button binding, so these fields are not interchangeable with the same-named
   * fields of the phone binding.
   */
  @NonNull
  public final ItemInExpPrepButtonPadBinding iAddCal;

  @NonNull
  public final ItemInExpPrepButtonPadBinding iAddTeacher;

  @NonNull
  public final ItemInExpPrepButtonPadBinding iReserveLive;

  @NonNull
  public final ItemInExpPrepButtonPadBinding iSubTips;

  @NonNull
  public final ItemInExpPrepButtonPadBinding iWatchVideo;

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
   * Reachable only from bind, which supplies arguments it has already checked for null.
   */
  private ActivityExpClassPreparePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clButtonContainer, @NonNull ScrollView hsvContainer,
      @NonNull ItemInExpPrepButtonPadBinding iAddCal,
      @NonNull ItemInExpPrepButtonPadBinding iAddTeacher,
      @NonNull ItemInExpPrepButtonPadBinding iReserveLive,
      @NonNull ItemInExpPrepButtonPadBinding iSubTips,
      @NonNull ItemInExpPrepButtonPadBinding iWatchVideo, @NonNull ImageView ivBack,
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
   * Shortcut for inflating with no parent and no attach. The root's layout_ attributes from the
   * XML are not turned into layout params, and the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityExpClassPreparePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only shapes the root's layout params inside the inflater. Attaching is done
   * afterwards by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityExpClassPreparePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exp_class_prepare_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so if it throws, the root is already in parent.
    return bind(root);
  }

  /**
   * rootView need not come from inflate. Any view whose descendants hold the seventeen ids binds,
   * provided the root is itself a ConstraintLayout.
   */
  @NonNull
  public static ActivityExpClassPreparePadBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Every failed check breaks to the throw below with id still naming that check's view, e.g.
    // R.id.hsv_container when the scroll container is absent.
    missingId: {
      id = R.id.cl_button_container;
      // Searches rootView's descendants only. The generic result is cast to LinearLayout at
      // assignment, so a view of another type under this id throws ClassCastException.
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
      // Each include is bound as soon as it is found, before the next id is looked up, keeping
      // checks and nested binds in the listed order.
      ItemInExpPrepButtonPadBinding binding_iAddCal = ItemInExpPrepButtonPadBinding.bind(iAddCal);

      id = R.id.i_add_teacher;
      View iAddTeacher = ViewBindings.findChildViewById(rootView, id);
      if (iAddTeacher == null) {
        break missingId;
      }
      ItemInExpPrepButtonPadBinding binding_iAddTeacher = ItemInExpPrepButtonPadBinding.bind(iAddTeacher);

      id = R.id.i_reserve_live;
      View iReserveLive = ViewBindings.findChildViewById(rootView, id);
      if (iReserveLive == null) {
        break missingId;
      }
      ItemInExpPrepButtonPadBinding binding_iReserveLive = ItemInExpPrepButtonPadBinding.bind(iReserveLive);

      id = R.id.i_sub_tips;
      View iSubTips = ViewBindings.findChildViewById(rootView, id);
      if (iSubTips == null) {
        break missingId;
      }
      ItemInExpPrepButtonPadBinding binding_iSubTips = ItemInExpPrepButtonPadBinding.bind(iSubTips);

      id = R.id.i_watch_video;
      View iWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (iWatchVideo == null) {
        break missingId;
      }
      ItemInExpPrepButtonPadBinding binding_iWatchVideo = ItemInExpPrepButtonPadBinding.bind(iWatchVideo);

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

      // All lookups have passed here; what remains is the ConstraintLayout cast, which throws
      // ClassCastException for any other root type.
      return new ActivityExpClassPreparePadBinding((ConstraintLayout) rootView, clButtonContainer,
          hsvContainer, binding_iAddCal, binding_iAddTeacher, binding_iReserveLive,
          binding_iSubTips, binding_iWatchVideo, ivBack, ivFish, ivStar, ivVideoCover, llContainer,
          tvCourseStartTime, tvStarValue, vStarBg, vTvBg, vVideoPlay);
    }
    // Resolves the id to its package:id/entry name. With iv_fish and tv_star_value both missing,
    // iv_fish is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps nulls out of the @NonNull fields instead of failing later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
