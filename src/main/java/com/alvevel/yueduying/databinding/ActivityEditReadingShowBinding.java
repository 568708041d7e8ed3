/*
 * Binds the edit reading show layout. It nests two included layouts, a title bar and an edit
 * section, each wrapped in its own generated binding, beside a FrameLayout and a ClickScrollView.
 * bind looks up the four ids in order, stops at the first one missing and reports its resource
 * name in a NullPointerException. Included layouts are found as plain Views and passed to their
 * bindings' bind, which check their own children.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeTitleBarBinding;
import com.alvevel.base.widget.ClickScrollView;
import com.alvevel.yueduying.R;

/**
 * A view binding for {@code R.layout.activity_edit_reading_show} layout.
 */
public final class ActivityEditReadingShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeEditReadingShowBinding iEditShow;

  /**
   * Although named like the includes, this one is held as a bare FrameLayout with no nested
   * binding.
   */
  @NonNull
  public final FrameLayout iSuccessShow;

  @NonNull
  public final IncludeTitleBarBinding iTitleBar;

  @NonNull
  public final ClickScrollView svEditContainer;

  private ActivityEditReadingShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeEditReadingShowBinding iEditShow, @NonNull FrameLayout iSuccessShow,
      @NonNull IncludeTitleBarBinding iTitleBar, @NonNull ClickScrollView svEditContainer) {
    this.rootView = rootView;
    this.iEditShow = iEditShow;
    this.iSuccessShow = iSuccessShow;
    this.iTitleBar = iTitleBar;
    this.svEditContainer = svEditContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReadingShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReadingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_reading_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditReadingShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_edit_show;
      View iEditShow = rootView.findViewById(id);
      if (iEditShow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside this include is
      // reported before a missing sibling that comes later in the order.
      IncludeEditReadingShowBinding binding_iEditShow = IncludeEditReadingShowBinding.bind(iEditShow);

      id = R.id.i_success_show;
      FrameLayout iSuccessShow = rootView.findViewById(id);
      if (iSuccessShow == null) {
        break missingId;
      }

      id = R.id.i_title_bar;
      View iTitleBar = rootView.findViewById(id);
      if (iTitleBar == null) {
        break missingId;
      }
      // Same pattern as the edit include: a bare View is found first, then checked and wrapped by
      // the title bar binding.
      IncludeTitleBarBinding binding_iTitleBar = IncludeTitleBarBinding.bind(iTitleBar);

      id = R.id.sv_edit_container;
      ClickScrollView svEditContainer = rootView.findViewById(id);
      if (svEditContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type raises ClassCastException here
      // rather than the missing-view error.
      return new ActivityEditReadingShowBinding((ConstraintLayout) rootView, binding_iEditShow,
          iSuccessShow, binding_iTitleBar, svEditContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
