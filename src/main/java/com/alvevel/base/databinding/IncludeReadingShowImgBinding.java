/*
 * Exposes the RelativeLayout root and two image views of one inflated layout as typed final
 * references. inflate produces the tree, and bind looks up both ids in order, building the binding
 * only when both are found.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class IncludeReadingShowImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivShowItemImg;

  /**
   * bind is the sole caller, so both image fields are non-null in every instance.
   */
  private IncludeReadingShowImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayButton, @NonNull ImageView ivShowItemImg) {
    this.rootView = rootView;
    this.ivPlayButton = ivPlayButton;
    this.ivShowItemImg = ivShowItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReadingShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReadingShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_reading_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReadingShowImgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_play_button;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      // Reached only if iv_play_button was found. Otherwise id already names that view and this
      // lookup is skipped.
      id = R.id.iv_show_item_img;
      ImageView ivShowItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowItemImg == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so missing children are reported before a wrong root
      // type.
      return new IncludeReadingShowImgBinding((RelativeLayout) rootView, ivPlayButton,
          ivShowItemImg);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
