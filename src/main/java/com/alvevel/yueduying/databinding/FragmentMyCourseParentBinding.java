/*
 * Binds fragment_my_course_parent, whose LinearLayout root holds a TabLayout and a ViewPager, so
 * callers get both widgets as typed fields. inflate creates the tree and passes its root to bind.
 * bind requires both children and otherwise throws. The fields are final, so a binding keeps these
 * references for its lifetime.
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

public final class FragmentMyCourseParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tbContainer;

  @NonNull
  public final ViewPager vpContainer;

  private FragmentMyCourseParentBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMyCourseParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCourseParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_course_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCourseParentBinding bind(@NonNull View rootView) {
    int id;
    // tb_container is checked first, so if both children are absent the error names tb_container.
    // id is updated before each lookup to make that possible.
    missingId: {
      id = R.id.tb_container;
      TabLayout tbContainer = ViewBindings.findChildViewById(rootView, id);
      if (tbContainer == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new FragmentMyCourseParentBinding((LinearLayout) rootView, tbContainer, vpContainer);
    }
    // The numeric ID is mapped back to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
