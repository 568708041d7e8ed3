/*
 * Binds the include_base_loading layout: a FrameLayout root holding a BaseLoadingView. The root is
 * exposed twice, through getRoot and through the public flBg field. bind needs only the
 * blv_loading child and throws if it is missing; the inflate overloads feed their result into
 * bind.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;
import com.alvevel.base.widget.BaseLoadingView;

public final class IncludeBaseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseLoadingView blvLoading;

  /**
   * An alias of rootView, assigned in the constructor, so both names refer to the same FrameLayout
   * instance.
   */
  @NonNull
  public final FrameLayout flBg;

  /**
   * flBg takes no parameter of its own, since it is the root view.
   */
  private IncludeBaseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull BaseLoadingView blvLoading) {
    this.rootView = rootView;
    this.blvLoading = blvLoading;
    this.flBg = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It receives the view only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blv_loading;
      // A null result breaks to the throw with id still set to blv_loading.
      BaseLoadingView blvLoading = ViewBindings.findChildViewById(rootView, id);
      if (blvLoading == null) {
        break missingId;
      }

      return new IncludeBaseLoadingBinding((FrameLayout) rootView, blvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
