/*
 * Binds the fragment_mrd_play_list layout: a ConstraintLayout root with an included layout,
 * wrapped as a nested IncludeRvLayoutBinding, and a no-data text view. inflate builds the layout
 * and calls bind. bind resolves i_refresh_view and then tvNoData, and throws naming the first id
 * it cannot find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class FragmentMrdPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  /**
   * Looked up with the camel-case id tvNoData, unlike i_refresh_view, so the layout must declare
   * that exact spelling.
   */
  @NonNull
  public final TextView tvNoData;

  private FragmentMrdPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRvLayoutBinding iRefreshView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMrdPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMrdPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mrd_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMrdPlayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = rootView.findViewById(id);
      if (iRefreshView == null) {
        break missingId;
      }
      // The nested bind runs before tvNoData is looked up, so any failure it raises comes ahead of
      // a missing-tvNoData error.
      IncludeRvLayoutBinding binding_iRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentMrdPlayListBinding((ConstraintLayout) rootView, binding_iRefreshView,
          tvNoData);
    }
    // Only reached through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
