/*
 * Binds the include_base_round_loading_layout layout to typed fields for a BaseLoadingView and a
 * tips TextView under a LinearLayout root. Both inflate overloads hand their view to bind. bind
 * requires both children and returns a holder only when both are found. This layout reuses the
 * blv_loading id that IncludeBaseLoadingBinding also looks up, but each binding only searches
 * inside its own root.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;
import com.alvevel.base.widget.BaseLoadingView;

public final class IncludeBaseRoundLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseLoadingView blvLoading;

  @NonNull
  public final TextView tvLoadingTips;

  private IncludeBaseRoundLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseLoadingView blvLoading, @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.blvLoading = blvLoading;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseRoundLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseRoundLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The view is attached below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_base_round_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseRoundLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order. If blv_loading is found but tv_loading_tips is not, the
    // break leaves id on tv_loading_tips and the exception names it.
    missingId: {
      id = R.id.blv_loading;
      BaseLoadingView blvLoading = ViewBindings.findChildViewById(rootView, id);
      if (blvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new IncludeBaseRoundLoadingLayoutBinding((LinearLayout) rootView, blvLoading,
          tvLoadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
