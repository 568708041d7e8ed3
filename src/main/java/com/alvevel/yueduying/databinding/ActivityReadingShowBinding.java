/*
 * Binds the activity_reading_show layout: a ConstraintLayout root, a LinearLayout, a
 * NormalBackView and an included layout. The included layout is wrapped in its own
 * IncludeRvHorizontalLayoutBinding. bind looks the views up in order, stops at the first absent id
 * and reports it by resource name.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvHorizontalLayoutBinding;
import com.alvevel.base.widget.NormalBackView;
import com.alvevel.yueduying.R;

public final class ActivityReadingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the included layout's views are reached through
   * this object's own fields.
   */
  @NonNull
  public final IncludeRvHorizontalLayoutBinding iRefreshView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NormalBackView vBack;

  private ActivityReadingShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRvHorizontalLayoutBinding iRefreshView, @NonNull LinearLayout llContainer,
      @NonNull NormalBackView vBack) {
    this.rootView = rootView;
    this.iRefreshView = iRefreshView;
    this.llContainer = llContainer;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attachToRoot is false so bind receives
    // the new root, not the parent.
    View root = inflater.inflate(R.layout.activity_reading_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_refresh_view;
      // Only the include's root is looked up here, as a plain View. It is then passed to
      // IncludeRvHorizontalLayoutBinding.bind, and any failure inside that call comes from that
      // class, not from this block.
      View iRefreshView = rootView.findViewById(id);
      if (iRefreshView == null) {
        break missingId;
      }
      IncludeRvHorizontalLayoutBinding binding__iRefreshView = IncludeRvHorizontalLayoutBinding.bind(iRefreshView);

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.vBack;
      NormalBackView vBack = rootView.findViewById(id);
      if (vBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a different
      // root class throws ClassCastException here.
      return new ActivityReadingShowBinding((ConstraintLayout) rootView, binding__iRefreshView, llContainer,
          vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
