/*
 * Wraps the views of the include_main_right_button_part layout, whose root is a ConstraintLayout,
 * so code can reach its banners, progress views, lecture labels and the three RoundLottieView
 * items through final fields. The inflate overloads create the view tree and pass it to bind,
 * which looks up each required child by ID in a fixed order and then calls the private
 * constructor. If any lookup returns null, bind abandons the work and throws a
 * NullPointerException carrying that view's resource name, so a binding never holds a missing
 * view.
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
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class IncludeMainRightButtonPartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bottomLeftBanner;

  @NonNull
  public final ConstraintLayout clLearningContainer;

  /**
   * Same object as rootView, taken from the cast root rather than from a lookup by ID.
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
  public final MarqueeTextView tvCurrentLectureName;

  @NonNull
  public final TextView tvIsLearning;

  @NonNull
  public final TextView tvPercent;

  /**
   * Declared as a plain View, so any view type with the ID v_pb_bg satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View vPbBg;

  /**
   * Private; bind is the only caller and passes it only views that were actually found.
   */
  private IncludeMainRightButtonPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bottomLeftBanner, @NonNull ConstraintLayout clLearningContainer,
      @NonNull ConstraintLayout clParent, @NonNull SelectableRoundedImageView ivCurrentLecturePic,
      @NonNull ImageView ivLeadPic, @NonNull RoundLottieView ivParentMeeting,
      @NonNull RoundLottieView ivTecCamp, @NonNull RoundLottieView ivTineCamp,
      @NonNull ProgressBar pbPercent, @NonNull Banner topAdBanner,
      @NonNull MarqueeTextView tvCurrentLectureName, @NonNull TextView tvIsLearning,
      @NonNull TextView tvPercent, @NonNull View vPbBg) {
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
    this.tvCurrentLectureName = tvCurrentLectureName;
    this.tvIsLearning = tvIsLearning;
    this.tvPercent = tvPercent;
    this.vPbBg = vPbBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainRightButtonPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainRightButtonPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root for bind; a
    // parent, if given, only supplies layout parameters until addView below, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.include_main_right_button_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainRightButtonPartBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it always holds the ID of the most recent attempt, which is
    // the missing one after a break.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and reaches the throw.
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

      // This cast comes after bottom_left_banner and cl_learning_container were found, so a root
      // of the wrong type gives ClassCastException only once those two exist.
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

      id = R.id.tv_current_lecture_name;
      MarqueeTextView tvCurrentLectureName = rootView.findViewById(id);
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

      // Last lookup in the sequence; a failure here still reports v_pb_bg because id was set just
      // before.
      id = R.id.v_pb_bg;
      View vPbBg = rootView.findViewById(id);
      if (vPbBg == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root appears twice in the call, as rootView
      // and as clParent.
      return new IncludeMainRightButtonPartBinding((ConstraintLayout) rootView, bottomLeftBanner,
          clLearningContainer, clParent, ivCurrentLecturePic, ivLeadPic, ivParentMeeting,
          ivTecCamp, ivTineCamp, pbPercent, topAdBanner, tvCurrentLectureName, tvIsLearning,
          tvPercent, vPbBg);
    }
    // getResourceName yields package:type/entry, so a missing tv_percent produces a message ending
    // with ":id/tv_percent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
