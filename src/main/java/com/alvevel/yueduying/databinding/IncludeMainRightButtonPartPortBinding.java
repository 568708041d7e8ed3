/*
 * Wraps a view tree built from the layout include_main_right_button_part_port and gives callers
 * typed, final references to its fourteen public view fields, so they don't have to look views up
 * again. A caller either calls inflate, which builds the layout and passes its root to bind, or
 * calls bind directly on a tree it inflated elsewhere. bind resolves every id in a fixed order and
 * calls the private constructor only after all of them are found, so an instance never has a null
 * field. The root itself is stored as clParent, so rootView and clParent always hold the same
 * ConstraintLayout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

public final class IncludeMainRightButtonPartPortBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot, and bind sets it to the same object that it stores
   * in clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bottomLeftBanner;

  @NonNull
  public final ConstraintLayout clLearningContainer;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it is the same
   * reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final SelectableRoundedImageView ivCurrentLecturePic;

  @NonNull
  public final ImageView ivLeadPic;

  @NonNull
  public final RoundLottieView ivParentMeeting;

  @NonNull
  public final RoundLottieView ivTecCamp;

  @NonNull
  public final RoundLottieView ivTineCamp;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final Banner topAdBanner;

  @NonNull
  public final TextView tvCurrentBookName;

  @NonNull
  public final AutofitTextView tvCurrentLectureName;

  @NonNull
  public final TextView tvIsLearning;

  @NonNull
  public final TextView tvPercent;

  /**
   * The constructor is private, so bind is the only way in, and bind passes each argument only
   * after that argument's null check has passed.
   */
  private IncludeMainRightButtonPartPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bottomLeftBanner, @NonNull ConstraintLayout clLearningContainer,
      @NonNull ConstraintLayout clParent, @NonNull SelectableRoundedImageView ivCurrentLecturePic,
      @NonNull ImageView ivLeadPic, @NonNull RoundLottieView ivParentMeeting,
      @NonNull RoundLottieView ivTecCamp, @NonNull RoundLottieView ivTineCamp,
      @NonNull ProgressBar pbPercent, @NonNull Banner topAdBanner,
      @NonNull TextView tvCurrentBookName, @NonNull AutofitTextView tvCurrentLectureName,
      @NonNull TextView tvIsLearning, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.bottomLeftBanner = bottomLeftBanner;
    this.clLearningContainer = clLearningContainer;
    this.clParent = clParent;
    this.ivCurrentLecturePic = ivCurrentLecturePic;
    this.ivLeadPic = ivLeadPic;
    this.ivParentMeeting = ivParentMeeting;
    this.ivTecCamp = ivTecCamp;
    this.ivTineCamp = ivTineCamp;
    this.pbPercent = pbPercent;
    this.topAdBanner = topAdBanner;
    this.tvCurrentBookName = tvCurrentBookName;
    this.tvCurrentLectureName = tvCurrentLectureName;
    this.tvIsLearning = tvIsLearning;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout params from a container and
   * stays detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static IncludeMainRightButtonPartPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainRightButtonPartPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build the
    // root's layout params; the view is added separately below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_main_right_button_part_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root checks that the layout holds every expected id. A mismatch shows up
    // here as an exception rather than later as a null field.
    return bind(root);
  }

  @NonNull
  public static IncludeMainRightButtonPartPortBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. Any break skips the constructor and
    // falls through to the throw, with id still holding the id that failed. Lookups stop at the
    // first missing view, so only that one is reported even if several are absent.
    missingId: {
      id = R.id.bottom_left_banner;
      Banner bottomLeftBanner = rootView.findViewById(id);
      if (bottomLeftBanner == null) {
        break missingId;
      }

      id = R.id.cl_learning_container;
      ConstraintLayout clLearningContainer = rootView.findViewById(id);
      if (clLearningContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_current_lecture_pic;
      SelectableRoundedImageView ivCurrentLecturePic = rootView.findViewById(id);
      if (ivCurrentLecturePic == null) {
        break missingId;
      }

      id = R.id.iv_lead_pic;
      ImageView ivLeadPic = rootView.findViewById(id);
      if (ivLeadPic == null) {
        break missingId;
      }

      id = R.id.iv_parent_meeting;
      RoundLottieView ivParentMeeting = rootView.findViewById(id);
      if (ivParentMeeting == null) {
        break missingId;
      }

      id = R.id.iv_tec_camp;
      RoundLottieView ivTecCamp = rootView.findViewById(id);
      if (ivTecCamp == null) {
        break missingId;
      }

      id = R.id.iv_tine_camp;
      RoundLottieView ivTineCamp = rootView.findViewById(id);
      if (ivTineCamp == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      ProgressBar pbPercent = rootView.findViewById(id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.top_ad_banner;
      Banner topAdBanner = rootView.findViewById(id);
      if (topAdBanner == null) {
        break missingId;
      }

      id = R.id.tv_current_book_name;
      TextView tvCurrentBookName = rootView.findViewById(id);
      if (tvCurrentBookName == null) {
        break missingId;
      }

      id = R.id.tv_current_lecture_name;
      AutofitTextView tvCurrentLectureName = rootView.findViewById(id);
      if (tvCurrentLectureName == null) {
        break missingId;
      }

      id = R.id.tv_is_learning;
      TextView tvIsLearning = rootView.findViewById(id);
      if (tvIsLearning == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups returned non-null. The root is cast again
      // for rootView, which gives rootView and clParent the same reference.
      return new IncludeMainRightButtonPartPortBinding((ConstraintLayout) rootView, bottomLeftBanner,
          clLearningContainer, clParent, ivCurrentLecturePic, ivLeadPic, ivParentMeeting, ivTecCamp,
          ivTineCamp, pbPercent, topAdBanner, tvCurrentBookName, tvCurrentLectureName, tvIsLearning,
          tvPercent);
    }
    // id holds the last value assigned before the break. For example, if iv_lead_pic is absent,
    // getResourceName turns that int back into a package-qualified name ending in id/iv_lead_pic
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
