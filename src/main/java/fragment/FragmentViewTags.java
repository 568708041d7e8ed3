/*
 * Non-instantiable holder that re-exports three R.id values from the app's generated R class under
 * the same names.
 */
package fragment;

import com.alvevel.yueduying.R;

public final class FragmentViewTags {

  private FragmentViewTags() {

  }

  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
  public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
  public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
}
