/*
 * Finds the two custom views of view_reading_along_page under a ConstraintLayout root:
 * vBottomContainer typed as SyleVikReadView and vTopContainer as SyleVikBookView. inflate inflates
 * the layout and forwards the root to bind. bind checks the bottom view first, then the top one,
 * and throws NullPointerException naming the first ID not found.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.view.SyleVikBookView;
import com.alvevel.yueduying.view.SyleVikReadView;

/**
 * Binds view_reading_along_page, whose two children are the custom SyleVikReadView and
 * SyleVikBookView.
 */
public final class ViewReadingAlongPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SyleVikReadView vBottomContainer;

  @NonNull
  public final SyleVikBookView vTopContainer;

  private ViewReadingAlongPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SyleVikReadView vBottomContainer, @NonNull SyleVikBookView vTopContainer) {
    this.rootView = rootView;
    this.vBottomContainer = vBottomContainer;
    this.vTopContainer = vTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingAlongPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout params; when attachToParent is true, parent
   * must be non-null for the explicit addView.
   */
  @NonNull
  public static ViewReadingAlongPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reading_along_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingAlongPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vBottomContainer;
      // The view under vBottomContainer must actually be a SyleVikReadView, or the generic
      // lookup fails with ClassCastException at this assignment.
      SyleVikReadView vBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContainer == null) {
        break missingId;
      }

      // A view with this ID that is not a SyleVikBookView causes ClassCastException here rather
      // than the missing-view exception.
      id = R.id.vTopContainer;
      SyleVikBookView vTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTopContainer == null) {
        break missingId;
      }

      // Both views have been found at this point; the root itself must be a ConstraintLayout for
      // the cast to succeed.
      return new ViewReadingAlongPageBinding((ConstraintLayout) rootView, vBottomContainer,
          vTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
