/*
 * Binds rank_img_item_pad, a layout made of one ImageView root, by wrapping that root directly.
 * Apart from the layout it inflates, it works like RankImgItemBinding.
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

public final class RankImgItemPadBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same view as rootView; there are no child views to look up.
   */
  @NonNull
  public final ImageView imgRoot;

  private RankImgItemPadBinding(@NonNull ImageView rootView, @NonNull ImageView imgRoot) {
    this.rootView = rootView;
    this.imgRoot = imgRoot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankImgItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankImgItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_img_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankImgItemPadBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imgRoot = (ImageView) rootView;

    return new RankImgItemPadBinding((ImageView) rootView, imgRoot);
  }
}
