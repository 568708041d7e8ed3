/*
 * Binds a layout whose root is itself a single ImageView. Here the root and ivAchieveIcon are the
 * same object, so no child lookup can fail.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.yueduying.R;

public final class ItemAchieveImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAchieveIcon;

  private ItemAchieveImageBinding(@NonNull ImageView rootView, @NonNull ImageView ivAchieveIcon) {
    this.rootView = rootView;
    this.ivAchieveIcon = ivAchieveIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchieveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchieveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the ImageView itself is
    // returned; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_achieve_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchieveImageBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException labeled rootView, since no lookup runs
    // that would otherwise report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the icon field, so a root that is not an ImageView fails this cast
    // with a ClassCastException.
    ImageView ivAchieveIcon = (ImageView) rootView;

    return new ItemAchieveImageBinding((ImageView) rootView, ivAchieveIcon);
  }
}
