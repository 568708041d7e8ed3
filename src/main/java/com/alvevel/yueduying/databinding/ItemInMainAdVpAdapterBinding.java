/*
 * Binds the item_in_main_ad_vp_adapter layout, whose root is itself a RoundLottieView with no
 * named children, so the binding holds only that root. inflate creates the view, and bind checks
 * it for null and casts it.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class ItemInMainAdVpAdapterBinding implements ViewBinding {
  @NonNull
  private final RoundLottieView rootView;

  private ItemInMainAdVpAdapterBinding(@NonNull RoundLottieView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundLottieView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMainAdVpAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMainAdVpAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_main_ad_vp_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMainAdVpAdapterBinding bind(@NonNull View rootView) {
    // With no id lookups there is nothing else to fail, so a null root is the only case reported
    // with the message rootView; a root that is not a RoundLottieView fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInMainAdVpAdapterBinding((RoundLottieView) rootView);
  }
}
