/*
 * Inflates or wraps the home_ad_list_item layout, binding its root ConstraintLayout and one
 * RoundLottieView child, img. Both inflate overloads lead into bind, which throws a
 * NullPointerException naming img if it is absent; otherwise the private constructor stores both
 * views.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

public final class HomeAdListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLottieView img;

  /**
   * Private; bind calls it only after img has been found.
   */
  private HomeAdListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLottieView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left unattached with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_ad_list_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdListItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // img is the only required child, so it is the only id this error can name.
      id = R.id.img;
      RoundLottieView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast only after img is found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new HomeAdListItemBinding((ConstraintLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
