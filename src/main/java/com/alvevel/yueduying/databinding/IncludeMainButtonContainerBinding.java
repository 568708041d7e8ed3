/*
 * Wraps the views of the include_main_button_container layout, whose root is a
 * HorizontalScrollView, so callers reach its children through final fields instead of repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind, which finds each
 * required child by ID, hands the nested i_right_part include to
 * IncludeMainRightButtonPartPortBinding.bind, and feeds everything to the private constructor. An
 * instance exists only after every lookup succeeded; the first absent ID stops binding with a
 * NullPointerException that names it.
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

public final class IncludeMainButtonContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives, so the layout's root must be a
   * HorizontalScrollView or binding fails with ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * ID.
   */
  @NonNull
  public final HorizontalScrollView hsvContainer;

  /**
   * Binding for the nested include, created from the view found at i_right_part; this class only
   * checks that the include's root exists.
   */
  @NonNull
  public final IncludeMainRightButtonPartPortBinding iRightPart;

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
   * Private, so bind is the sole way to get an instance, which guarantees every argument came from
   * a successful lookup.
   */
  private IncludeMainButtonContainerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clParent, @NonNull HorizontalScrollView hsvContainer,
      @NonNull IncludeMainRightButtonPartPortBinding iRightPart, @NonNull ImageView ivIconMrd,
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
  public static IncludeMainButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without a container's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back, not the parent;
    // passing parent still lets the inflater create matching layout parameters. Attaching happens
    // by hand below, and calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_main_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainButtonContainerBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup, so after a break this still holds the ID of the
    // view that was not found.
    int id;
    // A missing view jumps out of this labeled block with break, skipping the return and landing
    // on the throw; a complete set of lookups returns from inside.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      // The cast runs only after cl_parent was found, so a root of the wrong type is reported as
      // ClassCastException rather than a missing ID.
      HorizontalScrollView hsvContainer = (HorizontalScrollView) rootView;

      id = R.id.i_right_part;
      View iRightPart = rootView.findViewById(id);
      if (iRightPart == null) {
        break missingId;
      }
      IncludeMainRightButtonPartPortBinding binding_iRightPart = IncludeMainRightButtonPartPortBinding.bind(iRightPart);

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

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as hsvContainer.
      return new IncludeMainButtonContainerBinding((HorizontalScrollView) rootView, clParent,
          hsvContainer, binding_iRightPart, ivIconMrd, ivMyCourse, ivPublishCard, llButtonContainer,
          rlMrd, rlMyCourse, rlPublishHistory, rvOtherAd, tvMrd, tvMyCourse, tvPublishCard);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_my_course ends the
    // message with ":id/iv_my_course".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
