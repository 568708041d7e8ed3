/*
 * Binds the fragment_my_sug tree, a LinearLayout root with one included layout, and exposes that
 * include through its own nested binding. inflate builds the tree and calls bind. bind finds the
 * include by ID and binds the views inside it, or throws naming the ID when the include is absent.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class FragmentMySugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRvLayoutBinding iRefreshView;

  private FragmentMySugBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMySugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_sug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySugBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.i_refreshView;
      // The include is found as a plain View because its type comes from the included layout;
      // IncludeRvLayoutBinding.bind below then checks the views inside it.
      View iRefreshView = ViewBindings.findChildViewById(rootView, R.id.i_refreshView);
      if (iRefreshView == null) {
        break missingId;
      }
      // A failure inside the nested bind is raised there, not through this method's missingId
      // path.
      IncludeRvLayoutBinding binding_iRefreshView = IncludeRvLayoutBinding.bind(iRefreshView);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMySugBinding((LinearLayout) rootView, binding_iRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
