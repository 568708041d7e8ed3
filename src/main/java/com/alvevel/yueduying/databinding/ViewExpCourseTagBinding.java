/*
 * Holds typed references to the view_exp_course_tag layout: an ExpandableListView, a RadioGroup, a
 * plain View and a HorizontalScrollView under a ConstraintLayout root. The inflate overloads
 * create the tree and call bind, which fetches the four children by ID in order and throws on the
 * first one absent, so every public field is non-null once a holder exists.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ViewExpCourseTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expList;

  @NonNull
  public final RadioGroup rgBig;

  /**
   * Declared as plain View, so any widget class with ID vBg passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final HorizontalScrollView vHorContainer;

  private ViewExpCourseTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expList, @NonNull RadioGroup rgBig, @NonNull View vBg,
      @NonNull HorizontalScrollView vHorContainer) {
    this.rootView = rootView;
    this.expList = expList;
    this.rgBig = rgBig;
    this.vBg = vBg;
    this.vHorContainer = vHorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpCourseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpCourseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_exp_course_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpCourseTagBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // The order is expList, rgBig, vBg, vHorContainer; with rgBig missing, id stays R.id.rgBig and
    // vBg and vHorContainer are not searched.
    missingId: {
      id = R.id.expList;
      ExpandableListView expList = ViewBindings.findChildViewById(rootView, id);
      if (expList == null) {
        break missingId;
      }

      id = R.id.rgBig;
      RadioGroup rgBig = ViewBindings.findChildViewById(rootView, id);
      if (rgBig == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vHorContainer;
      HorizontalScrollView vHorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vHorContainer == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only when all four children exist.
      return new ViewExpCourseTagBinding((ConstraintLayout) rootView, expList, rgBig, vBg,
          vHorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
