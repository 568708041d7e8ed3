/*
 * Binds the fragment_my_course_parent_pad layout, a LinearLayout root holding a TabLayout and a
 * ViewPager, to final fields. Both inflate overloads end in bind. bind finds tb_container and then
 * vp_container, and builds the holder only when both exist. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

public final class MyCourseParentPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tbContainer;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private: only bind creates instances, and only after both lookups succeed.
   */
  private MyCourseParentPadBinding(@NonNull LinearLayout rootView,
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
  public static MyCourseParentPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters. The root is attached by hand when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static MyCourseParentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_course_parent_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseParentPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tb_container;
      TabLayout tbContainer = ViewBindings.findChildViewById(rootView, id);
      if (tbContainer == null) {
        break missingId;
      }

      // Checked after tb_container, so if both are absent the error names tb_container.
      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new MyCourseParentPadBinding((LinearLayout) rootView, tbContainer, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
