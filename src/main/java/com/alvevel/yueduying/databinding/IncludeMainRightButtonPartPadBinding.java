/*
 * Wraps the views of the include_main_right_button_part_pad layout, a ConstraintLayout root used
 * for the right-hand part in the pad button container. Compared with the other right part it also
 * holds tvCurrentBookName, shows the lecture name in an AutofitTextView, and has no v_pb_bg view.
 * The inflate overloads create the tree and call bind, which looks up each required child by ID
 * and calls the private constructor, or throws a NullPointerException naming the first ID it
 * cannot find. IncludeMainButtonContainerPadBinding.bind also calls bind here on the root of its
 * nested include.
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

public final class IncludeMainRightButtonPartPadBinding implements ViewBinding {
  /**
   * The layout root; bind casts to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bottomLeftBanner;

  @NonNull
  public final ConstraintLayout clLearningContainer;

  /**
   * Not a separate child: bind fills this with the cast root, so it is the same object that
   * getRoot returns.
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

  /**
   * Typed as AutofitTextView, so the lookup for tv_current_lecture_name expects that class in this
   * layout.
   */
  @NonNull
  public final AutofitTextView tvCurrentLectureName;

  @NonNull
  public final TextView tvIsLearning;

  @NonNull
  public final TextView tvPercent;

  /**
   * Private; only bind calls it, and only after all fourteen child lookups have returned views.
   */
  private IncludeMainRightButtonPartPadBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static IncludeMainRightButtonPartPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainRightButtonPartPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root itself comes back for bind; attaching is done
    // below with addView, and a true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.include_main_right_button_part_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainRightButtonPartPadBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break it identifies the view that was
    // absent.
    int id;
    // A break from this labeled block means a lookup failed and leads straight to the throw that
    // follows it.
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

      // When the enclosing pad container binds this include, the view cast here is the one it
      // found under i_right_part.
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

      // Pad-only view; a layout given to this binding without tv_current_book_name fails here even
      // if every other ID is present.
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

      // All lookups succeeded at this point; the root is passed both as rootView and as clParent.
      return new IncludeMainRightButtonPartPadBinding((ConstraintLayout) rootView, bottomLeftBanner,
          clLearningContainer, clParent, ivCurrentLecturePic, ivLeadPic, ivParentMeeting,
          ivTecCamp, ivTineCamp, pbPercent, topAdBanner, tvCurrentBookName, tvCurrentLectureName,
          tvIsLearning, tvPercent);
    }
    // Because id still holds the failed lookup, a missing tv_is_learning gives a message ending
    // with ":id/tv_is_learning", and the same exception reaches callers of the pad button
    // container's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
