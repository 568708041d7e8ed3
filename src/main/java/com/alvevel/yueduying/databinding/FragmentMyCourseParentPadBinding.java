/*
 * Binds the fragment_my_course_parent_pad tree, a LinearLayout root holding a TabLayout and a
 * ViewPager, to typed final fields. Both inflate overloads build the tree and pass it to bind.
 * bind looks up each child by ID, then either builds the binding or throws naming the first
 * missing ID.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.yueduying.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyCourseParentPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tbContainer;

  @NonNull
  public final ViewPager vpContainer;

  private FragmentMyCourseParentPadBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tbContainer, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.tbContainer = tbContainer;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCourseParentPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCourseParentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs. The
    // parent only supplies layout params here, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_my_course_parent_pad, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCourseParentPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so a break carries the ID that failed, and because lookups
      // run in order the first missing view is the one reported.
      id = R.id.tb_container;
      TabLayout tbContainer = ViewBindings.findChildViewById(rootView, R.id.tb_container);
      if (tbContainer == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, R.id.vp_container);
      if (vpContainer == null) {
        break missingId;
      }

      return new FragmentMyCourseParentPadBinding((LinearLayout) rootView, tbContainer,
          vpContainer);
    }
    // Example: if vp_container is absent, id holds R.id.vp_container and the message ends with its
    // full resource name, of the form package:id/vp_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
