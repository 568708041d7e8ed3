/*
 * Wraps the include_achieve_vp_item layout, whose root is itself a Banner, so the binding exposes
 * that single view both as the root and as vpAchieve. The inflate methods inflate the layout and
 * pass its root to bind.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.page2banner.Banner;
import com.alvevel.yueduying.R;

public final class IncludeAchieveVpItemBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner vpAchieve;

  private IncludeAchieveVpItemBinding(@NonNull Banner rootView, @NonNull Banner vpAchieve) {
    this.rootView = rootView;
    this.vpAchieve = vpAchieve;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAchieveVpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAchieveVpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_achieve_vp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAchieveVpItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is cast to Banner, which throws ClassCastException for any
    // other view type, and the same object fills both fields.
    Banner vpAchieve = (Banner) rootView;

    return new IncludeAchieveVpItemBinding((Banner) rootView, vpAchieve);
  }
}
