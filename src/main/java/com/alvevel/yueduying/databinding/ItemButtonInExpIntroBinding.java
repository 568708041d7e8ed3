/*
 * Binds the item_button_in_exp_intro layout: a ConstraintLayout root holding an icon, three star
 * views, a name text and a number text. The inflate overloads create the view tree and hand it to
 * bind. bind looks up each child by id under the root and stops at the first one missing, throwing
 * with its resource name. Otherwise it returns an instance whose public fields give direct typed
 * access to those children.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemButtonInExpIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root; clRoot is the id of the layout's root element,
   * so bind reuses the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivButtonIcon;

  /**
   * Typed as plain View, so any view class in the layout satisfies the binding for the three
   * stars; only the icon must be an ImageView.
   */
  @NonNull
  public final View ivStarCenter;

  @NonNull
  public final View ivStarLeft;

  @NonNull
  public final View ivStarRight;

  @NonNull
  public final TextView tvButtonName;

  @NonNull
  public final TextView tvButtonNum;

  private ItemButtonInExpIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivButtonIcon,
      @NonNull View ivStarCenter, @NonNull View ivStarLeft, @NonNull View ivStarRight,
      @NonNull TextView tvButtonName, @NonNull TextView tvButtonNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivButtonIcon = ivButtonIcon;
    this.ivStarCenter = ivStarCenter;
    this.ivStarLeft = ivStarLeft;
    this.ivStarRight = ivStarRight;
    this.tvButtonName = tvButtonName;
    this.tvButtonNum = tvButtonNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonInExpIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonInExpIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below with addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_button_in_exp_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonInExpIntroBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_button_icon;
      ImageView ivButtonIcon = (ImageView) rootView.findViewById(id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_center;
      View ivStarCenter = rootView.findViewById(id);
      if (ivStarCenter == null) {
        break missingId;
      }

      id = R.id.iv_star_left;
      View ivStarLeft = rootView.findViewById(id);
      if (ivStarLeft == null) {
        break missingId;
      }

      id = R.id.iv_star_right;
      View ivStarRight = rootView.findViewById(id);
      if (ivStarRight == null) {
        break missingId;
      }

      id = R.id.tv_button_name;
      TextView tvButtonName = (TextView) rootView.findViewById(id);
      if (tvButtonName == null) {
        break missingId;
      }

      id = R.id.tv_button_num;
      TextView tvButtonNum = (TextView) rootView.findViewById(id);
      if (tvButtonNum == null) {
        break missingId;
      }

      return new ItemButtonInExpIntroBinding((ConstraintLayout) rootView, clRoot, ivButtonIcon,
          ivStarCenter, ivStarLeft, ivStarRight, tvButtonName, tvButtonNum);
    }
    // Only reached via break; id still holds the last id tried, for example iv_star_left when both
    // the left and right stars are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
