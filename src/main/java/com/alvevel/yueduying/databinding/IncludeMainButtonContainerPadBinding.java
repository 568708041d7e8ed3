/*
 * Wraps the views of the include_main_button_container_pad layout, a HorizontalScrollView root
 * with the same child IDs as the other button container, but whose nested i_right_part include is
 * bound with IncludeMainRightButtonPartPadBinding. The inflate overloads create the tree and call
 * bind; bind looks up the children in a fixed order, stops at the first one missing, and otherwise
 * builds the binding through the private constructor. Callers then use the public final fields and
 * getRoot without any further lookups.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.NoScrollRecyclerView;
import com.alvevel.yueduying.R;

public final class IncludeMainButtonContainerPadBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the incoming view to HorizontalScrollView, so any other root
   * type fails binding.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Holds the root view again, not a separate child, because bind assigns it from the cast root.
   */
  @NonNull
  public final HorizontalScrollView hsvContainer;

  /**
   * Pad variant of the right-hand part; its own bind checks every view inside the include before
   * this binding is created.
   */
  @NonNull
  public final IncludeMainRightButtonPartPadBinding iRightPart;

  @NonNull
  public final ImageView ivIconMrd;

  @NonNull
  public final ImageView ivMyCourse;

  @NonNull
  public final ImageView ivPublishCard;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final ConstraintLayout rlMrd;

  @NonNull
  public final ConstraintLayout rlMyCourse;

  @NonNull
  public final ConstraintLayout rlPublishHistory;

  @NonNull
  public final NoScrollRecyclerView rvOtherAd;

  @NonNull
  public final TextView tvMrd;

  @NonNull
  public final TextView tvMyCourse;

  @NonNull
  public final TextView tvPublishCard;

  /**
   * Only bind calls this constructor, and only after all fifteen views were found, which is what
   * the non-null fields rely on.
   */
  private IncludeMainButtonContainerPadBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clParent, @NonNull HorizontalScrollView hsvContainer,
      @NonNull IncludeMainRightButtonPartPadBinding iRightPart, @NonNull ImageView ivIconMrd,
      @NonNull ImageView ivMyCourse, @NonNull ImageView ivPublishCard,
      @NonNull LinearLayout llButtonContainer, @NonNull ConstraintLayout rlMrd,
      @NonNull ConstraintLayout rlMyCourse, @NonNull ConstraintLayout rlPublishHistory,
      @NonNull NoScrollRecyclerView rvOtherAd, @NonNull TextView tvMrd, @NonNull TextView tvMyCourse,
      @NonNull TextView tvPublishCard) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.hsvContainer = hsvContainer;
    this.iRightPart = iRightPart;
    this.ivIconMrd = ivIconMrd;
    this.ivMyCourse = ivMyCourse;
    this.ivPublishCard = ivPublishCard;
    this.llButtonContainer = llButtonContainer;
    this.rlMrd = rlMrd;
    this.rlMyCourse = rlMyCourse;
    this.rlPublishHistory = rlPublishHistory;
    this.rvOtherAd = rvOtherAd;
    this.tvMrd = tvMrd;
    this.tvMyCourse = tvMyCourse;
    this.tvPublishCard = tvPublishCard;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainButtonContainerPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainButtonContainerPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the returned view is the layout root that bind
    // expects; addView below does the attaching, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.include_main_button_container_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainButtonContainerPadBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that a break can report which view was absent.
    int id;
    // Leaving this block through break means a required view is missing, and control falls through
    // to the throw after it.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      // A wrong root type throws ClassCastException here, after cl_parent was already found.
      HorizontalScrollView hsvContainer = (HorizontalScrollView) rootView;

      id = R.id.i_right_part;
      View iRightPart = rootView.findViewById(id);
      if (iRightPart == null) {
        break missingId;
      }
      // IncludeMainRightButtonPartPadBinding.bind throws its own NullPointerException for a view
      // missing inside the include; that exception leaves this method unchanged, so its message
      // names the inner ID, e.g. ":id/tv_current_book_name".
      IncludeMainRightButtonPartPadBinding binding_iRightPart = IncludeMainRightButtonPartPadBinding.bind(iRightPart);

      id = R.id.iv_icon_mrd;
      ImageView ivIconMrd = rootView.findViewById(id);
      if (ivIconMrd == null) {
        break missingId;
      }

      id = R.id.iv_my_course;
      ImageView ivMyCourse = rootView.findViewById(id);
      if (ivMyCourse == null) {
        break missingId;
      }

      id = R.id.iv_publish_card;
      ImageView ivPublishCard = rootView.findViewById(id);
      if (ivPublishCard == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = rootView.findViewById(id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.rl_mrd;
      ConstraintLayout rlMrd = rootView.findViewById(id);
      if (rlMrd == null) {
        break missingId;
      }

      id = R.id.rl_my_course;
      ConstraintLayout rlMyCourse = rootView.findViewById(id);
      if (rlMyCourse == null) {
        break missingId;
      }

      id = R.id.rl_publish_history;
      ConstraintLayout rlPublishHistory = rootView.findViewById(id);
      if (rlPublishHistory == null) {
        break missingId;
      }

      id = R.id.rv_other_ad;
      NoScrollRecyclerView rvOtherAd = rootView.findViewById(id);
      if (rvOtherAd == null) {
        break missingId;
      }

      id = R.id.tv_mrd;
      TextView tvMrd = rootView.findViewById(id);
      if (tvMrd == null) {
        break missingId;
      }

      id = R.id.tv_my_course;
      TextView tvMyCourse = rootView.findViewById(id);
      if (tvMyCourse == null) {
        break missingId;
      }

      id = R.id.tv_publish_card;
      TextView tvPublishCard = rootView.findViewById(id);
      if (tvPublishCard == null) {
        break missingId;
      }

      // The cast root is passed as both rootView and hsvContainer.
      return new IncludeMainButtonContainerPadBinding((HorizontalScrollView) rootView, clParent,
          hsvContainer, binding_iRightPart, ivIconMrd, ivMyCourse, ivPublishCard, llButtonContainer,
          rlMrd, rlMyCourse, rlPublishHistory, rvOtherAd, tvMrd, tvMyCourse, tvPublishCard);
    }
    // For a missing rl_mrd, id still holds R.id.rl_mrd, so the message ends with ":id/rl_mrd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
