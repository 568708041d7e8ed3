/*
 * Wraps the item_in_switch_course_menu layout, a RelativeLayout root with two TextViews, in a
 * binding object. inflate builds the tree and bind looks up both text views by id. It either
 * returns the instance or throws NullPointerException naming the first id it could not find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ItemInSwitchCourseMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePb;

  private ItemInSwitchCourseMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCourseName, @NonNull TextView tvCoursePb) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvCoursePb = tvCoursePb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInSwitchCourseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInSwitchCourseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the item root is returned; the parent only provides layout params,
    // and attaching happens next if requested.
    View root = inflater.inflate(R.layout.item_in_switch_course_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInSwitchCourseMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // tv_course_name is checked before tv_course_pb, so if both are missing the error names
      // tv_course_name. id keeps the last id tried for the failure path.
      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_pb;
      TextView tvCoursePb = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemInSwitchCourseMenuBinding((RelativeLayout) rootView, tvCourseName, tvCoursePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
