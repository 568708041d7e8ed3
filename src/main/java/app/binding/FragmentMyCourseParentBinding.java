/*
 * Holds the TabLayout and ViewPager of the fragment_my_course_parent layout under a LinearLayout
 * root. inflate creates the layout and passes it to bind, which requires both views and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by
   * addView after inflation.
   */
  @NonNull
  public static FragmentMyCourseParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_course_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tab strip is looked up before the pager, so when both are absent only tb_container is
   * named in the error. The root must be a LinearLayout for the cast in the return.
   */
  @NonNull
  public static FragmentMyCourseParentBinding bind(@NonNull View rootView) {
    int id;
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

      // Only stores the references. Pairing the tabs with the pager and giving the pager an
      // adapter happen outside this class.
      return new FragmentMyCourseParentBinding((LinearLayout) rootView, tbContainer, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
