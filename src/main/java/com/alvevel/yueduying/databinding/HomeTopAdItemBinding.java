/*
 * Wraps the home_top_ad_item tree, a ConstraintLayout root holding a single RoundLottieView, and
 * exposes that view through a final field. inflate creates the tree, adds it to a parent only when
 * asked, and calls bind. bind looks up the one child by id and either returns the binding or
 * throws a NullPointerException naming that id.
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

@SuppressWarnings("all")
public final class HomeTopAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLottieView img;

  /**
   * Only bind calls this, after confirming img is non-null.
   */
  private HomeTopAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLottieView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only attach, and the root is never
    // added twice.
    View root = inflater.inflate(R.layout.home_top_ad_item, parent, false);
    // A null parent with true leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopAdItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the error path can only report R.id.img.
    missingId: {
      id = R.id.img;
      RoundLottieView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new HomeTopAdItemBinding((ConstraintLayout) rootView, img);
    }
    // The id's resource name makes the failure readable instead of reporting a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
