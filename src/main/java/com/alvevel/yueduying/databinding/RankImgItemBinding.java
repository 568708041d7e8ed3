/*
 * Binds rank_img_item, whose whole layout is a single ImageView, so bind needs no child lookups
 * and simply wraps the root.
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

public final class RankImgItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, exposed under its own name because the root is the only view.
   */
  @NonNull
  public final ImageView imgRoot;

  private RankImgItemBinding(@NonNull ImageView rootView, @NonNull ImageView imgRoot) {
    this.rootView = rootView;
    this.imgRoot = imgRoot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankImgItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the cast and
    // produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView imgRoot = (ImageView) rootView;

    return new RankImgItemBinding((ImageView) rootView, imgRoot);
  }
}
