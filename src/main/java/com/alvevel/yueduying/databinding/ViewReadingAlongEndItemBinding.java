/*
 * Binds the view_reading_along_end_item layout: bind resolves its two image views by ID and
 * exposes them together with the ConstraintLayout root, and inflate inflates the layout and then
 * delegates to bind.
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
import androidx.viewbinding.ViewBindings;

import com.alvevel.business.widget.CornerImageView;
import com.alvevel.yueduying.R;

public final class ViewReadingAlongEndItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CornerImageView ivImg;

  private ViewReadingAlongEndItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull CornerImageView ivImg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingAlongEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the view is inflated without
   * attaching and then added with addView.
   */
  @NonNull
  public static ViewReadingAlongEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reading_along_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingAlongEndItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the ID of the missing view; ivBg
    // is checked before ivImg.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivImg;
      CornerImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new ViewReadingAlongEndItemBinding((ConstraintLayout) rootView, ivBg, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
