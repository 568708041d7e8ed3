/*
 * Binds the pad variant of the other-ad item, whose layout root is a single RoundLottieView rather
 * than the two-view ConstraintLayout of the non-pad item, so only getRoot is offered. bind rejects
 * a null view and casts the rest.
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

public final class ItemInMainOtherAdRvPadAdapterBinding implements ViewBinding {
  @NonNull
  private final RoundLottieView rootView;

  private ItemInMainOtherAdRvPadAdapterBinding(@NonNull RoundLottieView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundLottieView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMainOtherAdRvPadAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMainOtherAdRvPadAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_main_other_ad_rv_pad_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMainOtherAdRvPadAdapterBinding bind(@NonNull View rootView) {
    // The null check is the only validation; a root of another type fails with ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInMainOtherAdRvPadAdapterBinding((RoundLottieView) rootView);
  }
}
