/*
 * Holds the views of a screen layout in which five included button items are each wrapped in an
 * ItemInExpPrepButtonBinding, alongside containers, images, text views and plain background views.
 * Both inflate overloads funnel into bind. bind looks children up in a fixed order, binds each
 * included item as soon as it is found, and throws on the first missing id. Only after every check
 * passes does the private constructor build an object whose fields are final.
 */
package app.binding;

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
import com.palfish.reading.camp.R;

/**
 * Holds the views of activity_exp_class_prepare_pad; the five i* fields are nested
 * ItemInExpPrepButtonBinding objects for included layouts, not plain views.
 */
public final class ExpClassPrepareBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so any other root type
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clButtonContainer;

  @NonNull
  public final ScrollView hsvContainer;

  /**
   * Built by ItemInExpPrepButtonBinding.bind from the view found under the matching id. It
   * therefore gives access to that included layout's children, not to a single view.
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

  /**
   * Typed as plain View, so callers must cast before making image-specific calls. The same holds
   * for vStarBg, vTvBg and vVideoPlay.
   */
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
   * Private, so bind is the only way to create an instance, and every argument it receives has
   * already been found or bound.
   */
  private ExpClassPrepareBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clButtonContainer, @NonNull ScrollView hsvContainer,
      @NonNull ItemInExpPrepButtonBinding iAddCal,
      @NonNull ItemInExpPrepButtonBinding iAddTeacher,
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

  @NonNull
  public static ExpClassPrepareBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpClassPrepareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, which bind requires.
    // Attaching is done afterwards by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exp_class_prepare_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpClassPrepareBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Any break jumps past the return to the throw below, carrying the id assigned most recently.
    // The block completes normally only by returning the finished binding.
    missingId: {
      id = R.id.cl_button_container;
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
      // Found as a plain View because it is handed to ItemInExpPrepButtonBinding.bind rather than
      // stored directly.
      View iAddCal = ViewBindings.findChildViewById(rootView, id);
      if (iAddCal == null) {
        break missingId;
      }
      // ItemInExpPrepButtonBinding.bind checks its own children, so a missing view inside this
      // item fails there and is not reported through id here.
      ItemInExpPrepButtonBinding binditAddCal = ItemInExpPrepButtonBinding.bind(iAddCal);

      // Items are bound the moment they are found. An exception from inside an earlier item
      // therefore surfaces before later ids such as iv_back are even looked up.
      id = R.id.i_add_teacher;
      View iAddTeacher = ViewBindings.findChildViewById(rootView, id);
      if (iAddTeacher == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binditAddTeacher = ItemInExpPrepButtonBinding.bind(iAddTeacher);

      id = R.id.i_reserve_live;
      View iReserveLive = ViewBindings.findChildViewById(rootView, id);
      if (iReserveLive == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binditReserveLive = ItemInExpPrepButtonBinding.bind(iReserveLive);

      id = R.id.i_sub_tips;
      View iSubTips = ViewBindings.findChildViewById(rootView, id);
      if (iSubTips == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binditSubTips = ItemInExpPrepButtonBinding.bind(iSubTips);

      id = R.id.i_watch_video;
      View iWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (iWatchVideo == null) {
        break missingId;
      }
      ItemInExpPrepButtonBinding binditWatchVideo = ItemInExpPrepButtonBinding.bind(iWatchVideo);

      // From here on, only direct view lookups remain; no more nested bindings are built.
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
      // The declared type is View, so any view type under this id is accepted without a cast
      // failure.
      View ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      // The assignment casts the found view to SelectableRoundedImageView, so a different class
      // under this id throws ClassCastException rather than breaking to the missing-id path.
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

      // The five item bindings share one type, so swapping their order here would compile and
      // silently give the fields the wrong items. Keep this order matched to the constructor
      // parameters.
      return new ExpClassPrepareBinding2((ConstraintLayout) rootView, clButtonContainer, hsvContainer,
          binditAddCal, binditAddTeacher, binditReserveLive, binditSubTips, binditWatchVideo, ivBack,
          ivFish, ivStar, ivVideoCover, llContainer, tvCourseStartTime, tvStarValue, vStarBg, vTvBg,
          vVideoPlay);
    }
    // Reached only through a break. getResourceName converts the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
