/*
 * Binds the fragment_mrd_list layout, a LinearLayout root whose only bound child is an included
 * layout exposed as a nested IncludeRvLayoutBinding. inflate builds the layout and calls bind.
 * bind finds the view under i_refresh_view, wraps it and returns the binding, or throws naming
 * i_refresh_view when it is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class FragmentMrdListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  private FragmentMrdListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeRvLayoutBinding iRefreshView) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mrd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMrdListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = rootView.findViewById(id);
      if (iRefreshView == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's own bind, so its children are reached
      // through iRefreshView, not through this class.
      IncludeRvLayoutBinding binding_iRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

      // The root must be a LinearLayout; otherwise the cast here throws ClassCastException after
      // the lookup has succeeded.
      return new FragmentMrdListBinding((LinearLayout) rootView, binding_iRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
