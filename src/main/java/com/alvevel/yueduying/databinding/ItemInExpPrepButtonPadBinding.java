/*
 * Binds the views of the item_in_exp_prep_button_pad layout, which has the same children as
 * item_in_exp_prep_button plus a divider. inflate builds the layout and hands it to bind. bind
 * casts the root to ConstraintLayout, finds seven children in order, and either returns a binding
 * holding all of them or throws naming the first id it could not find. The constructor is private,
 * so every instance comes from bind with all fields non-null.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ItemInExpPrepButtonPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view cast to ConstraintLayout, identical to what getRoot returns; it is never
   * searched for by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStarIcon;

  @NonNull
  public final TextView tvActionButton;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvButtonName;

  @NonNull
  public final TextView tvStarCount;

  /**
   * A plain View, so any view type in the layout with this id satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private ItemInExpPrepButtonPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivStarIcon,
      @NonNull TextView tvActionButton, @NonNull TextView tvButtonDesc,
      @NonNull TextView tvButtonName, @NonNull TextView tvStarCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivStarIcon = ivStarIcon;
    this.tvActionButton = tvActionButton;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonName = tvButtonName;
    this.tvStarCount = tvStarCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInExpPrepButtonPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInExpPrepButtonPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; it is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_exp_prep_button_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInExpPrepButtonPadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any child
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_icon;
      ImageView ivStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStarIcon == null) {
        break missingId;
      }

      id = R.id.tv_action_button;
      TextView tvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButton == null) {
        break missingId;
      }

      id = R.id.tv_button_desc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tv_button_name;
      TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonName == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      // Checked last, so the divider is reported only when all six other views are present.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemInExpPrepButtonPadBinding((ConstraintLayout) rootView, clRoot, ivIcon,
          ivStarIcon, tvActionButton, tvButtonDesc, tvButtonName, tvStarCount, vDivider);
    }
    // id holds the first missing view's id when control arrives here, because each break leaves
    // the block right after that id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
