/*
 * Binds the book shelf layout. inflate builds the view tree, and bind looks up each required child
 * by id, wrapping the included horizontal-list layout in its own binding. Lookups run in order
 * inside a labelled block, and the first missing id breaks out to throw a NullPointerException
 * carrying that id's resource name. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvHorizontalLayoutBinding;
import com.alvevel.base.widget.NormalBackView;
import com.alvevel.yueduying.R;

/**
 * A view binding for {@code R.layout.activity_book_shelf} layout.
 */
public final class ActivityBookShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeRvHorizontalLayoutBinding iRefreshView;

  @NonNull
  public final ImageView ivReadingShow;

  @NonNull
  public final NormalBackView vBack;

  private ActivityBookShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRvHorizontalLayoutBinding iRefreshView, @NonNull ImageView ivReadingShow,
      @NonNull NormalBackView vBack) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
    this.ivReadingShow = ivReadingShow;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and then added by hand, so the result is the
    // inflated root rather than the parent; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookShelfBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.i_refresh_view;
      View iRefreshView = rootView.findViewById(id);
      if (iRefreshView == null) {
        break missingId;
      }
      // The include's own bind checks its inner views and can throw on its own before the later
      // lookups run.
      IncludeRvHorizontalLayoutBinding binding_iRefreshView = IncludeRvHorizontalLayoutBinding.bind(iRefreshView);

      id = R.id.ivReadingShow;
      ImageView ivReadingShow = rootView.findViewById(id);
      if (ivReadingShow == null) {
        break missingId;
      }

      id = R.id.vBack;
      NormalBackView vBack = rootView.findViewById(id);
      if (vBack == null) {
        break missingId;
      }

      return new ActivityBookShelfBinding((ConstraintLayout) rootView, binding_iRefreshView,
          ivReadingShow, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
