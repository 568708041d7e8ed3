/*
 * Maps the icon, star and text views of the item_in_exp_prep_button layout to typed fields.
 * inflate builds the layout and passes it to bind. bind casts the root, then finds six children in
 * order; it builds the binding only when all of them exist and otherwise throws naming the first
 * missing id. clRoot and the value returned by getRoot are the same view, so either can be used
 * for the whole item.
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

public final class ItemInExpPrepButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id but taken from the root itself in bind, so it can never be the reason for
   * a missing-view error.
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

  private ItemInExpPrepButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivStarIcon,
      @NonNull TextView tvActionButton, @NonNull TextView tvButtonDesc,
      @NonNull TextView tvButtonName, @NonNull TextView tvStarCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivStarIcon = ivStarIcon;
    this.tvActionButton = tvActionButton;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonName = tvButtonName;
    this.tvStarCount = tvStarCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInExpPrepButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params, then adds the view
    // by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_in_exp_prep_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInExpPrepButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails at once with
      // ClassCastException instead of the missing-view exception.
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

      // The order of these checks fixes the reported id. For example, if tv_action_button and
      // tv_star_count are both absent, only tv_action_button is named.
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

      return new ItemInExpPrepButtonBinding((ConstraintLayout) rootView, clRoot, ivIcon, ivStarIcon,
          tvActionButton, tvButtonDesc, tvButtonName, tvStarCount);
    }
    // Reached only by a break, so id holds the first view not found; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
