/*
 * Binds the item_in_main_other_ad_rv_adapter layout, a ConstraintLayout holding two
 * RoundLottieView children, top and bottom. Both inflate overloads end in bind, which looks up the
 * two ids under the root. It returns an instance only when both are present and otherwise throws
 * with the resource name of the first absent one.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class ItemInMainOtherAdRvAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLottieView ivBottomAd;

  @NonNull
  public final RoundLottieView ivTopAd;

  private ItemInMainOtherAdRvAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLottieView ivBottomAd, @NonNull RoundLottieView ivTopAd) {
    this.rootView = rootView;
    this.ivBottomAd = ivBottomAd;
    this.ivTopAd = ivTopAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMainOtherAdRvAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMainOtherAdRvAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_in_main_other_ad_rv_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMainOtherAdRvAdapterBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The bottom view is looked up before the top one, so when neither is present the error
      // names iv_bottom_ad.
      id = R.id.iv_bottom_ad;
      RoundLottieView ivBottomAd = (RoundLottieView) rootView.findViewById(id);
      if (ivBottomAd == null) {
        break missingId;
      }

      id = R.id.iv_top_ad;
      RoundLottieView ivTopAd = (RoundLottieView) rootView.findViewById(id);
      if (ivTopAd == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces here as
      // ClassCastException, not as a missing-view error.
      return new ItemInMainOtherAdRvAdapterBinding((ConstraintLayout) rootView, ivBottomAd,
          ivTopAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
