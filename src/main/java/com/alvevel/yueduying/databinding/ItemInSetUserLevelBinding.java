/*
 * Binds the item_in_set_user_level layout, a ConstraintLayout with two ImageViews, iv_cur_tag and
 * iv_user_level. The layout's root element carries the id rootView, which clashes with the usual
 * private root field. The private field is therefore named rootView_, and the public field
 * rootView refers to the same object.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemInSetUserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivCurTag;

  @NonNull
  public final ImageView ivUserLevel;

  /**
   * Public alias of the root; getRoot returns rootView_, which holds the same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemInSetUserLevelBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivCurTag, @NonNull ImageView ivUserLevel,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivCurTag = ivCurTag;
    this.ivUserLevel = ivUserLevel;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemInSetUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInSetUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_set_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInSetUserLevelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cur_tag;
      ImageView ivCurTag = (ImageView) rootView.findViewById(id);
      if (ivCurTag == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = (ImageView) rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      // Both constructor arguments for the root come from the same cast: the first parameter,
      // rootView_, receives the inline cast and the last, rootView, receives this local, so the
      // two fields are identical.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ItemInSetUserLevelBinding((ConstraintLayout) rootView, ivCurTag, ivUserLevel,
          rootView_);
    }
    // Reached via break with id set to the failing lookup, e.g. iv_cur_tag if it is absent, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
