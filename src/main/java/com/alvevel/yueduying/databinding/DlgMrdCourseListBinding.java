/*
 * Binds the dlg_mrd_course_list layout: a LinearLayout root containing one RecyclerView. The
 * inflate overloads inflate the layout and pass it to bind. bind returns a binding once
 * recyclerView is found and otherwise throws, naming the missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class DlgMrdCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DlgMrdCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMrdCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMrdCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be built. Attaching happens through
    // addView, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_mrd_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMrdCourseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the ConstraintLayout-rooted bindings, the root is cast only in the return. A
      // missing recyclerView is therefore reported before any check of the root's type.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DlgMrdCourseListBinding((LinearLayout) rootView, recyclerView);
    }
    // id still holds R.id.recyclerView here, because that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
