/*
 * Binds a layout whose root is a SmartRefreshHorizontal holding a RecyclerView, and exposes both
 * through typed final fields. inflate builds the tree, and bind casts the root and finds the
 * single required child.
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
import com.alvevel.base.horizontal.SmartRefreshHorizontal;

public final class IncludeRvHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final SmartRefreshHorizontal horiRefreshView;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludeRvHorizontalLayoutBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull SmartRefreshHorizontal horiRefreshView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.horiRefreshView = horiRefreshView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRvHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRvHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.include_rv_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRvHorizontalLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException even if
    // recycler_view is present.
    SmartRefreshHorizontal horiRefreshView = (SmartRefreshHorizontal) rootView;

    int id = R.id.recycler_view;
    // With only one required child there is no labeled block, and a null result throws straight
    // away.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same object is passed as both rootView and horiRefreshView.
    return new IncludeRvHorizontalLayoutBinding((SmartRefreshHorizontal) rootView,
        horiRefreshView, recyclerView);
  }
}
