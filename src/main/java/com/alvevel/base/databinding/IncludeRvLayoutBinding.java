/*
 * Exposes the SmartRefreshLayout root and its RecyclerView child of one inflated layout as typed
 * final fields. inflate builds the tree, and bind checks for the one required child before casting
 * the root.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class IncludeRvLayoutBinding implements ViewBinding {
  /**
   * Same object as refreshView.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  private IncludeRvLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attachment is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRvLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    // Null means no view with id recycler_view exists under the root, and the exception message
    // then carries its resource name.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the child is found, so a missing recycler_view is reported before a
    // wrong root type. The same root object fills both rootView and refreshView.
    SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

    return new IncludeRvLayoutBinding((SmartRefreshLayout) rootView, recyclerView, refreshView);
  }
}
