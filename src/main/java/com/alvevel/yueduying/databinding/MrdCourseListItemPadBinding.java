/*
 * Binds the mrd_course_list_item_pad layout, a LinearLayout with a single required TextView under
 * id tvName. bind is reached through inflate or called directly on an existing view, and it fails
 * with an exception if that child cannot be found.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class MrdCourseListItemPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind constructs this, after confirming tvName is present; nothing is checked here.
   */
  private MrdCourseListItemPadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdCourseListItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() and the item starts without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdCourseListItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a later addView handles attaching
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.mrd_course_list_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdCourseListItemPadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MrdCourseListItemPadBinding((LinearLayout) rootView, tvName);
    }
    // Only a missing tvName leads here, so the message names that id, ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
